/*
 * Declares an activity on BaseActivity that implements View.OnClickListener with an empty click
 * handler.
 */
package com.valtetia.main.activity;

import android.view.View;

import com.app.baseproduct.activity.BaseActivity;

public class BecomeMemberActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
