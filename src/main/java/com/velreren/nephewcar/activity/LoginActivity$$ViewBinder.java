/*
 * Connects LoginActivity's five annotated view fields to views found by id in the given source,
 * casting each to the field's type. It routes clicks on the get-code, protocol and login views to
 * the activity's single onClick(View). Each view is required, so bind only works once the layout
 * holding these ids is in place. unbind clears the same five fields so the activity stops holding
 * the views.
 */
package com.velreren.nephewcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class LoginActivity$$ViewBinder<T extends com.velreren.nephewcar.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description naming the field, and ButterKnife puts that text in the
        // error it raises when the id is missing or the view cannot be cast.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
        target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
        // DebouncingOnClickListener ignores clicks that follow too quickly after an accepted one,
        // so a fast double tap is not handled twice. All three listeners forward to the same
        // onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tv_user_protocol' and method 'onClick'");
        target.tv_user_protocol = finder.castView(view, R.id.tv_user_protocol, "field 'tv_user_protocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
        target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to the
        // views.
        target.et_phone = null;
        target.et_code = null;
        target.tv_getCode = null;
        target.tv_user_protocol = null;
        target.tv_login = null;
    }
}
