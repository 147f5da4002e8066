/*
 * Gives each screen one start-up order: the layout from getLayoutResId, then bound views, then
 * init. The bindings are released again in onDestroy.
 */
package com.velreren.nephewcar.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout, binds its views and hands over to init.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Left null here; each subclass in this code assigns it at the start of init.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Must come after setContentView, because the binder looks up its views in the layout just
        // set.
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutResId();

    protected abstract void init(Bundle savedInstanceState);
}
