/*
 * Base for fragments that inflate the layout id a subclass gives and bind its views with
 * ButterKnife in onCreateView. onDestroyView clears the shared disposables and unbinds, so
 * subscriptions added to disposables end with the view rather than the fragment.
 */
package com.evnolin.dictionarycamera.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Parent of the tab fragments: inflates {@link #getLayoutId()}, binds the subclass's views
 * and disposes its subscriptions when the view goes.
 */
public abstract class BaseFragment extends Fragment {

    protected CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose leaves the container usable when the view is created again.
        disposables.clear();
        // The null check and reset make a repeated onDestroyView skip unbinding instead of
        // failing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
