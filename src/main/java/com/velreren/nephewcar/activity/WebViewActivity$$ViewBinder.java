/*
 * Binds WebViewActivity's back button, title and web view to its fields, and sends back-button
 * taps to onClick, which finishes the screen.
 */
package com.velreren.nephewcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    view = finder.findRequiredView(source,R.id.ib_back,"field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view,R.id.ib_back,"field 'ib_back'");
    // Debounced, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override public void doClick(View clicked) {target.onClick(clicked);}
    });
    // The title and web view only need their references here; init sets their content.
    target.tv_title = finder.castView(finder.findRequiredView(source,R.id.tv_title,"field 'tv_title'"),R.id.tv_title,"field 'tv_title'");
    target.web_view = finder.castView(finder.findRequiredView(source,R.id.web_view,"field 'web_view'"),R.id.web_view,"field 'web_view'");
  }

  /**
   * Releases the three views once the activity is destroyed.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.web_view = null;
  }
}
