/*
 * Fills SearchActivity's back button, keyword field and result list, and sends back-button taps to
 * onClick.
 */
package com.velreren.nephewcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    // findRequiredView makes bind fail when the layout has no such id, and its message names the
    // field.
    view = finder.findRequiredView(source,R.id.ib_back,"field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view,R.id.ib_back,"field 'ib_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override public void doClick(View clicked) {target.onClick(clicked);}
    });
    // The keyword field gets no listener here; init attaches the activity as its TextWatcher.
    target.et_keyword = finder.castView(finder.findRequiredView(source,R.id.et_keyword,"field 'et_keyword'"),R.id.et_keyword,"field 'et_keyword'");
    target.recycle_view = finder.castView(finder.findRequiredView(source,R.id.recycle_view,"field 'recycle_view'"),R.id.recycle_view,"field 'recycle_view'");
  }

  /**
   * Nulls the three fields once the activity is destroyed, so they hold no views.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.et_keyword = null;
    target.recycle_view = null;
  }
}
