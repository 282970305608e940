/*
 * Base for the app's pages. It casts the host to BaseActivity on attach, calls the getPresenter
 * hook during creation and calls the addViewAction hook once the view exists. Subclasses override
 * these hooks instead of the lifecycle methods, and navigation goes through the host activity.
 */
package com.app.baseproduct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.baseproduct.activity.BaseActivity;

import base.core.common.util.BaseUtils;
import base.core.presenter.BasePresenter;

/**
 * Every page: its presenter is made when it is created, its view actions once its view exists.
 */
public class BaseFragment extends Fragment {
    public BaseActivity mActivity;
    public View mRootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity; goTo depends on this field.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only for its side effect; the returned presenter is not kept here.
        getPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned a view, so subclasses can look up views and start
        // loads here, as FreeVRFragment does.
        addViewAction();
    }

    public BasePresenter getPresenter() {
        // By default a page has no presenter.
        return null;
    }

    public void addViewAction() {
    }

    public void setRootView(View view) {
        mRootView = view;
    }

    /**
     * Keeps the view below the status bar.
     */
    public void setStateBarTop(View view) {
        // Replaces only the top padding with the status bar height and keeps the other three, so
        // calling it twice does not add the height twice.
        view.setPadding(view.getPaddingLeft(), BaseUtils.getStatusBarHeight(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void goTo(Class<?> activity) {
        mActivity.goTo(activity);
    }
}
