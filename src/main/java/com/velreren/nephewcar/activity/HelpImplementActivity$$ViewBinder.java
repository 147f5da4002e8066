/*
 * Binds HelpImplementActivity's eight annotated views by id and clears them on unbind. Three of
 * them, the back button, the province/city row and the submit text, also get debounced click
 * listeners. All three listeners call the same target.onClick, which tells them apart by view id.
 * The other five views are only found and cast.
 */
package com.velreren.nephewcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class HelpImplementActivity$$ViewBinder<T extends com.velreren.nephewcar.activity.HelpImplementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view's lookup is held in view, so the same instance is cast into the field
    // and then receives the listener.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_province_city, "field 'll_province_city' and method 'onClick'");
    target.ll_province_city = finder.castView(view, R.id.ll_province_city, "field 'll_province_city'");
    // The listener is debounced like the others, so a fast double tap on the row opens the picker
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are plain lookups. castView fails if a type does not match; for example, et_name,
    // et_phone, et_house_number and et_post_code must be EditText views.
    target.tv_province_tity = finder.castView(finder.findRequiredView(source, R.id.tv_province_tity, "field 'tv_province_tity'"), R.id.tv_province_tity, "field 'tv_province_tity'");
    target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    target.et_house_number = finder.castView(finder.findRequiredView(source, R.id.et_house_number, "field 'et_house_number'"), R.id.et_house_number, "field 'et_house_number'");
    target.et_post_code = finder.castView(finder.findRequiredView(source, R.id.et_post_code, "field 'et_post_code'"), R.id.et_post_code, "field 'et_post_code'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The three click listeners stay attached to their views.
    target.ib_back = null;
    target.ll_province_city = null;
    target.tv_province_tity = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_house_number = null;
    target.et_post_code = null;
    target.tv_submit = null;
  }
}
