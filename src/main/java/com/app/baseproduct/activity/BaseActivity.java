/*
 * Besides the creation order, it offers navigation that passes a form as an intent extra, reads
 * that form back, shows short toasts and pads the content below the status bar. Subclasses
 * override the empty hooks.
 */
package com.app.baseproduct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.baseproduct.form.BaseForm;

import base.core.common.util.BaseUtils;
import base.core.data.FormHelper;
import base.core.presenter.BasePresenter;

/**
 * Every screen: its presenter is made first, then its content, then its view actions.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter();
        onCreateContent(savedInstanceState);
        // A subclass may call finish() while building its content; its view actions are then never
        // wired.
        if (!isFinishing()) {
            addViewAction();
        }
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public BasePresenter getPresenter() {
        return null;
    }

    public void addViewAction() {
    }

    public void goTo(Class<?> activity) {
        goTo(activity, null);
    }

    public void goTo(Class<?> activity, BaseForm form) {
        Intent intent = new Intent(this, activity);
        // With no form, no extra is added, so getParam on the next screen returns null.
        if (form != null) {
            FormHelper.getInstance().putForm(intent, form);
        }
        startActivity(intent);
    }

    public BaseForm getParam() {
        // Returns null when the screen was started without a form.
        return FormHelper.getInstance().getForm(getIntent());
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the content below the status bar.
     */
    public void setViewPadding() {
        ViewGroup content = findViewById(android.R.id.content);
        // It only acts once the content has been set, since it needs the first child of the
        // content frame.
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            // Only the top padding changes; the other three are kept.
            root.setPadding(root.getPaddingLeft(), BaseUtils.getStatusBarHeight(this), root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    public void requestDataFinish() {
    }
}
