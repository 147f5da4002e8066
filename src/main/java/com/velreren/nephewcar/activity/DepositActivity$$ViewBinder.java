/*
 * Wires DepositActivity's back button, both pay buttons and the deposit text. All three buttons
 * share one listener that calls onClick.
 */
package com.velreren.nephewcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class DepositActivity$$ViewBinder<T extends DepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
    @Override public void doClick(View clicked) {target.onClick(clicked);}
    };
    view = finder.findRequiredView(source,R.id.ib_back,"field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view,R.id.ib_back,"field 'ib_back'");
    view.setOnClickListener(click);
    ((View) finder.findRequiredView(source,R.id.btn_alipay,"method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source,R.id.btn_wxpay,"method 'onClick'")).setOnClickListener(click);
    target.tv_deposit = finder.castView(finder.findRequiredView(source,R.id.tv_deposit,"field 'tv_deposit'"),R.id.tv_deposit,"field 'tv_deposit'");
  }

  /**
   * Only the two bound fields are cleared, because the pay buttons were never stored.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_deposit = null;
  }
}
