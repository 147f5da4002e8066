/*
 * Binds DriverInformationActivity's annotated view fields to the views with matching ids, and
 * clears them again. bind finds each required id in the source, casts it to the field's declared
 * type and stores it on the target. Only the back button also gets a click listener, which
 * forwards to target.onClick. unbind sets all fifteen fields back to null, so the fields are
 * usable only between the two calls.
 */
package com.velreren.nephewcar.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class DriverInformationActivity$$ViewBinder<T extends com.velreren.nephewcar.activity.DriverInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when ib_back is absent from the source. The
    // message names both the field and the click method that depend on the view, and nothing has
    // been assigned on the target at that point.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released. A quick double tap on back therefore reaches onClick once, instead of calling
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining view is found and cast in one expression. castView fails if the layout's view
    // is not of the field's type; for example, tv_driver_name must really be a TextView, and
    // iv_driver_head an ImageView.
    target.iv_driver_head = finder.castView(finder.findRequiredView(source, R.id.iv_driver_head, "field 'iv_driver_head'"), R.id.iv_driver_head, "field 'iv_driver_head'");
    target.tv_driver_name = finder.castView(finder.findRequiredView(source, R.id.tv_driver_name, "field 'tv_driver_name'"), R.id.tv_driver_name, "field 'tv_driver_name'");
    target.tv_sex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
    target.tv_census_register = finder.castView(finder.findRequiredView(source, R.id.tv_census_register, "field 'tv_census_register'"), R.id.tv_census_register, "field 'tv_census_register'");
    target.tv_physical_condition = finder.castView(finder.findRequiredView(source, R.id.tv_physical_condition, "field 'tv_physical_condition'"), R.id.tv_physical_condition, "field 'tv_physical_condition'");
    target.tv_driver_year = finder.castView(finder.findRequiredView(source, R.id.tv_driver_year, "field 'tv_driver_year'"), R.id.tv_driver_year, "field 'tv_driver_year'");
    target.tv_driver_type = finder.castView(finder.findRequiredView(source, R.id.tv_driver_type, "field 'tv_driver_type'"), R.id.tv_driver_type, "field 'tv_driver_type'");
    target.tv_personal_habit = finder.castView(finder.findRequiredView(source, R.id.tv_personal_habit, "field 'tv_personal_habit'"), R.id.tv_personal_habit, "field 'tv_personal_habit'");
    target.tv_model = finder.castView(finder.findRequiredView(source, R.id.tv_model, "field 'tv_model'"), R.id.tv_model, "field 'tv_model'");
    target.tv_use_year = finder.castView(finder.findRequiredView(source, R.id.tv_use_year, "field 'tv_use_year'"), R.id.tv_use_year, "field 'tv_use_year'");
    target.tv_vehicle_inspection = finder.castView(finder.findRequiredView(source, R.id.tv_vehicle_inspection, "field 'tv_vehicle_inspection'"), R.id.tv_vehicle_inspection, "field 'tv_vehicle_inspection'");
    target.tv_driver_accident = finder.castView(finder.findRequiredView(source, R.id.tv_driver_accident, "field 'tv_driver_accident'"), R.id.tv_driver_accident, "field 'tv_driver_accident'");
    target.tv_driver_illegal = finder.castView(finder.findRequiredView(source, R.id.tv_driver_illegal, "field 'tv_driver_illegal'"), R.id.tv_driver_illegal, "field 'tv_driver_illegal'");
    target.tv_note = finder.castView(finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'"), R.id.tv_note, "field 'tv_note'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the views be collected while the target lives on. Any code that
    // reads these fields after unbind gets null. The click listener stays on the view; only the
    // field is cleared.
    target.ib_back = null;
    target.iv_driver_head = null;
    target.tv_driver_name = null;
    target.tv_sex = null;
    target.tv_census_register = null;
    target.tv_physical_condition = null;
    target.tv_driver_year = null;
    target.tv_driver_type = null;
    target.tv_personal_habit = null;
    target.tv_model = null;
    target.tv_use_year = null;
    target.tv_vehicle_inspection = null;
    target.tv_driver_accident = null;
    target.tv_driver_illegal = null;
    target.tv_note = null;
  }
}
