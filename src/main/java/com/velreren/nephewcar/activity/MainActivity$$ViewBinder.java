/*
 * Connects MainActivity's six view fields to views found by id in the given source, casting each
 * to the field's declared type. The contact, add-order and pay views are wired to the activity's
 * shared onClick(View). The tab strip, pager and dot only get their fields set and have no
 * listener. unbind sets all six fields back to null, so binding must be done again before they are
 * used.
 */
package com.velreren.nephewcar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gxz.PagerSlidingTabStrip;
import com.velreren.nephewcar.R;

public class MainActivity$$ViewBinder<T extends com.velreren.nephewcar.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field, not the id, because several fields differ from their
        // ids: mTabStrip is bound to tabs and pager to viewPager. ButterKnife shows this text in
        // its error if the view is missing.
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.tabs, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'pager'");
        target.pager = finder.castView(view, R.id.viewPager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.tv_contact_customer, "field 'tv_contact_customer' and method 'onClick'");
        target.tv_contact_customer = finder.castView(view, R.id.tv_contact_customer, "field 'tv_contact_customer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_add_order, "field 'ib_add_order' and method 'onClick'");
        target.ib_add_order = finder.castView(view, R.id.ib_add_order, "field 'ib_add_order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
        target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
        // Each view gets its own debouncing listener, yet all of them forward to the same method,
        // which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dot, "field 'tv_dot'");
        target.tv_dot = finder.castView(view, R.id.tv_dot, "field 'tv_dot'");
    }

    @Override
    public void unbind(T target) {
        target.mTabStrip = null;
        target.pager = null;
        target.tv_contact_customer = null;
        target.ib_add_order = null;
        target.tv_pay = null;
        target.tv_dot = null;
    }
}
