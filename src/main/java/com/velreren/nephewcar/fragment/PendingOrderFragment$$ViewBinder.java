/*
 * Connects the three layout views of a PendingOrderFragment to its fields and clears them again:
 * bind finds each id in the source, failing if a view is absent, and casts it to the field's type,
 * while unbind sets the same three fields back to null.
 */
package com.velreren.nephewcar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velreren.nephewcar.R;

public class PendingOrderFragment$$ViewBinder<T extends PendingOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.ll_nodata_order, "field 'll_nodata_order'");
    target.ll_nodata_order = finder.castView(view, R.id.ll_nodata_order, "field 'll_nodata_order'");
  }

  /**
   * After this runs, the fragment must not use these fields until bind is called again.
   */
  @Override
  public void unbind(T target) {
    target.swipe_layout = null;
    target.recycle_view = null;
    target.ll_nodata_order = null;
  }
}
