/*
 * Attaches PayOrderActivity's list, empty-state text and total label to its fields. Taps on back,
 * Alipay and WeChat go through one shared listener to onClick.
 */
package com.velreren.nephewcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // The two pay buttons only get this listener; onClick tells them apart by view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
    @Override public void doClick(View clicked) {target.onClick(clicked);}
    };
    view = finder.findRequiredView(source,R.id.ib_back,"field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view,R.id.ib_back,"field 'ib_back'");
    view.setOnClickListener(click);
    ((View) finder.findRequiredView(source,R.id.btn_alipay,"method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source,R.id.btn_wxpay,"method 'onClick'")).setOnClickListener(click);
    // castView checks the found view against the field's type, so a wrong view type fails during
    // bind at start-up, not at first use.
    target.recycle_view = finder.castView(finder.findRequiredView(source,R.id.recycle_view,"field 'recycle_view'"),R.id.recycle_view,"field 'recycle_view'");
    target.tv_nodata = finder.castView(finder.findRequiredView(source,R.id.tv_nodata,"field 'tv_nodata'"),R.id.tv_nodata,"field 'tv_nodata'");
    target.tv_total = finder.castView(finder.findRequiredView(source,R.id.tv_total,"field 'tv_total'"),R.id.tv_total,"field 'tv_total'");
  }

  /**
   * Clears each field that bind set, so the destroyed activity's views can be collected.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.recycle_view = null;
    target.tv_nodata = null;
    target.tv_total = null;
  }
}
