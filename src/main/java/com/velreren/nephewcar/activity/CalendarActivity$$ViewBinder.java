/*
 * Connects CalendarActivity's views to its fields and routes taps on the back button and 确定 to its
 * onClick; unbind clears the fields again.
 */
package com.velreren.nephewcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and its message names the field.
    view = finder.findRequiredView(source,R.id.ib_back,"field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view,R.id.ib_back,"field 'ib_back'");
    // DebouncingOnClickListener ignores further taps until its re-enable has run on the main
    // thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override public void doClick(View clicked) {target.onClick(clicked);}
    });
    // The calendar gets no listener here; its selection is handled by the SelectionManager set in
    // init.
    target.calendar_view = finder.castView(finder.findRequiredView(source,R.id.calendar_view,"field 'calendar_view'"),R.id.calendar_view,"field 'calendar_view'");
    view = finder.findRequiredView(source,R.id.tv_confirm,"field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = finder.castView(view,R.id.tv_confirm,"field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override public void doClick(View clicked) {target.onClick(clicked);}
    });
  }

  /**
   * ButterKnife.unbind in BaseActivity.onDestroy reaches this, so the destroyed activity no longer
   * holds its views.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.calendar_view = null;
    target.tv_confirm = null;
  }
}
