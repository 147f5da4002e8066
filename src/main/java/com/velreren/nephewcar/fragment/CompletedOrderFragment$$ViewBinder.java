/*
 * Looks up the swipe layout, the list and the empty-state view by id in the source view and stores
 * them in the fragment's package-access fields, which is why this class sits in the same package;
 * unbind sets all three back to null.
 */
package com.velreren.nephewcar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velreren.nephewcar.R;

public class CompletedOrderFragment$$ViewBinder<T extends CompletedOrderFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source view, and the string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.ll_nodata_order, "field 'll_nodata_order'");
    target.ll_nodata_order = finder.castView(view, R.id.ll_nodata_order, "field 'll_nodata_order'");
  }

  @Override public void unbind(T target) {
    target.swipe_layout = null;
    target.recycle_view = null;
    target.ll_nodata_order = null;
  }
}
