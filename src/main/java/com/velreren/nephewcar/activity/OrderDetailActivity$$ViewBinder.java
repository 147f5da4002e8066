/*
 * Connects the @Bind fields of OrderDetailActivity to the views of its layout and releases them
 * later. bind finds each view by id in source, casts it to the field's type and stores it on the
 * target. It also sends back-button clicks to target.onClick. unbind sets the same eight fields
 * back to null.
 */
package com.velreren.nephewcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // The back button is looked up once, and that view serves both the field and the click
    // listener. The description string names the field and method in the error ButterKnife raises
    // when the id is missing from the layout.
    view = finder.findRequiredView(source,R.id.ib_back,"field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view,R.id.ib_back,"field 'ib_back'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override public void doClick(View clicked) {target.onClick(clicked);}
    });
    target.tv_sigle_mile = finder.castView(finder.findRequiredView(source,R.id.tv_sigle_mile,"field 'tv_sigle_mile'"),R.id.tv_sigle_mile,"field 'tv_sigle_mile'");
    target.tv_tv_sigle_price = finder.castView(finder.findRequiredView(source,R.id.tv_tv_sigle_price,"field 'tv_tv_sigle_price'"),R.id.tv_tv_sigle_price,"field 'tv_tv_sigle_price'");
    target.rl_over_mile = finder.castView(finder.findRequiredView(source,R.id.rl_over_mile,"field 'rl_over_mile'"),R.id.rl_over_mile,"field 'rl_over_mile'");
    target.tv_over_mile = finder.castView(finder.findRequiredView(source,R.id.tv_over_mile,"field 'tv_over_mile'"),R.id.tv_over_mile,"field 'tv_over_mile'");
    target.tv_over_fee = finder.castView(finder.findRequiredView(source,R.id.tv_over_fee,"field 'tv_over_fee'"),R.id.tv_over_fee,"field 'tv_over_fee'");
    target.tv_times = finder.castView(finder.findRequiredView(source,R.id.tv_times,"field 'tv_times'"),R.id.tv_times,"field 'tv_times'");
    target.tv_money = finder.castView(finder.findRequiredView(source,R.id.tv_money,"field 'tv_money'"),R.id.tv_money,"field 'tv_money'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, so the activity keeps no view references after unbinding.
    // The click listener stays on the view itself.
    target.ib_back = null;
    target.tv_sigle_mile = null;
    target.tv_tv_sigle_price = null;
    target.rl_over_mile = null;
    target.tv_over_mile = null;
    target.tv_over_fee = null;
    target.tv_times = null;
    target.tv_money = null;
  }
}
