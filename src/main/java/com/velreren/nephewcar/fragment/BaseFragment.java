/*
 * Base for pager fragments: onCreateView inflates getResourceId, binds views, then calls init and
 * then initView. The view-created callback and the visibility hint can arrive in either order, so
 * both lead to firstVisible, which guards the one-time hook.
 */
package com.velreren.nephewcar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the subclass's layout and binds it. onFragmentFirstVisible runs once, the first time the
 * pager shows the fragment to the user.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set once the view exists and cleared in onDestroyView, so a hint arriving without a view
     * does nothing.
     */
    private boolean isViewCreated;
    /**
     * Never reset, not even when the view is destroyed, so a recreated view does not run the hook
     * again.
     */
    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResourceId(), container, false);
        // Binding comes before init and initView so both can use the bound fields.
        ButterKnife.bind(this, view);
        init();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Covers a hint set to visible before the view existed, which setUserVisibleHint had to
        // skip.
        if (getUserVisibleHint()) {
            firstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            firstVisible();
        }
    }

    private void firstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        ButterKnife.unbind(this);
    }

    protected void onFragmentFirstVisible() {
    }

    public abstract int getResourceId();

    public abstract void init();

    public abstract void initView(View view);
}
