/*
 * Connects the four @Bind fields of OrderRecordActivity to its layout views. bind finds and casts
 * each required view by id and sends debounced back-button clicks to target.onClick. unbind clears
 * the same four fields to null.
 */
package com.velreren.nephewcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class OrderRecordActivity$$ViewBinder<T extends OrderRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // A single lookup of the back button supplies both the field and the listener. A missing id
    // makes ButterKnife fail with the given description.
    view = finder.findRequiredView(source,R.id.ib_back,"field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view,R.id.ib_back,"field 'ib_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override public void doClick(View clicked) {target.onClick(clicked);}
    });
    target.ll_nodata_order = finder.castView(finder.findRequiredView(source,R.id.ll_nodata_order,"field 'll_nodata_order'"),R.id.ll_nodata_order,"field 'll_nodata_order'");
    target.swipe_layout = finder.castView(finder.findRequiredView(source,R.id.swipe_layout,"field 'swipe_layout'"),R.id.swipe_layout,"field 'swipe_layout'");
    target.recycle_view = finder.castView(finder.findRequiredView(source,R.id.recycle_view,"field 'recycle_view'"),R.id.recycle_view,"field 'recycle_view'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.ll_nodata_order = null;
    target.swipe_layout = null;
    target.recycle_view = null;
  }
}
