/*
 * Binds IssueOrderActivity's views from a source by resource id and later clears those references.
 * bind looks up each required view and casts it into the matching target field. For the back
 * button, the submit label and the four row layouts, it also attaches a debouncing listener that
 * passes the clicked view to target.onClick, where the id picks the action. unbind only nulls the
 * ten fields, so bind must run before the activity touches them and unbind after it stops using
 * them.
 */
package com.velreren.nephewcar.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class IssueOrderActivity$$ViewBinder<T extends com.velreren.nephewcar.activity.IssueOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is assigned to its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with the given description if the id is missing from the source, so a
    // layout lacking any of these ids stops binding there instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_depart_date, "field 'll_depart_date' and method 'onClick'");
    target.ll_depart_date = finder.castView(view, R.id.ll_depart_date, "field 'll_depart_date'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The value labels get no listener; taps land on the enclosing row layouts, which open the
    // pickers.
    view = finder.findRequiredView(source, R.id.tv_depart_date, "field 'tv_depart_date'");
    target.tv_depart_date = finder.castView(view, R.id.tv_depart_date, "field 'tv_depart_date'");
    view = finder.findRequiredView(source, R.id.ll_depart_time, "field 'll_depart_time' and method 'onClick'");
    target.ll_depart_time = finder.castView(view, R.id.ll_depart_time, "field 'll_depart_time'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_depart_time, "field 'tv_depart_time'");
    target.tv_depart_time = finder.castView(view, R.id.tv_depart_time, "field 'tv_depart_time'");
    view = finder.findRequiredView(source, R.id.ll_depart_place, "field 'll_depart_place' and method 'onClick'");
    target.ll_depart_place = finder.castView(view, R.id.ll_depart_place, "field 'll_depart_place'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_depart_place, "field 'tv_depart_place'");
    target.tv_depart_place = finder.castView(view, R.id.tv_depart_place, "field 'tv_depart_place'");
    view = finder.findRequiredView(source, R.id.ll_arrive_place, "field 'll_arrive_place' and method 'onClick'");
    target.ll_arrive_place = finder.castView(view, R.id.ll_arrive_place, "field 'll_arrive_place'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_arrive_place, "field 'tv_arrive_place'");
    target.tv_arrive_place = finder.castView(view, R.id.tv_arrive_place, "field 'tv_arrive_place'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the activity's references are cleared.
    target.ib_back = null;
    target.tv_submit = null;
    target.ll_depart_date = null;
    target.tv_depart_date = null;
    target.ll_depart_time = null;
    target.tv_depart_time = null;
    target.ll_depart_place = null;
    target.tv_depart_place = null;
    target.ll_arrive_place = null;
    target.tv_arrive_place = null;
  }
}
