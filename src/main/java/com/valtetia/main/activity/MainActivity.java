/*
 * Switches between three pages in one container by hiding and showing them, so each page keeps its
 * state once it has been added. onCreateContent clears pages restored by the system, creates the
 * three pages, shows the map first and opens the url of any start parameter. Tab clicks go to
 * showFragment, which also updates which tab looks selected, and permission results are passed on
 * to the map page.
 */
package com.valtetia.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.baseproduct.activity.BaseActivity;
import com.app.baseproduct.form.BaseForm;
import com.valtetia.main.R;
import com.valtetia.main.fragment.MapFragment;
import com.valtetia.main.fragment.PopularAttractionsFragment;
import com.valtetia.main.fragment.VRFragment;

import base.core.common.util.BaseUtils;

/**
 * The main screen: the map, VR and popular-attractions pages, one shown at a time.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public MapFragment mapFragment;
    public VRFragment vrFragment;
    public PopularAttractionsFragment popularAttractionsFragment;
    public Fragment currentFragment;
    public View txt_main_map, txt_main_vr, txt_main_hot;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        txt_main_map = findViewById(R.id.txt_main_map);
        txt_main_vr = findViewById(R.id.txt_main_vr);
        txt_main_hot = findViewById(R.id.txt_main_hot);
        txt_main_map.setOnClickListener(this);
        txt_main_vr.setOnClickListener(this);
        txt_main_hot.setOnClickListener(this);
        // Pages that the system kept for a screen made again are dropped: the screen adds its own.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.view_main_content) restored.remove(page);
        }
        // commitNow finishes the removal before the new pages are added, so restored and new pages
        // never share the container.
        restored.commitNow();
        mapFragment = new MapFragment();
        vrFragment = new VRFragment();
        popularAttractionsFragment = new PopularAttractionsFragment();
        // currentFragment is still null here, so nothing is hidden and the map page is added.
        showFragment(mapFragment, txt_main_map);
        // getParam comes from BaseActivity; without a parameter the screen only shows the map.
        BaseForm form = getParam();
        if (form != null) {
            BaseUtils.openUrl(form.getUrl());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_main_map) {
            showFragment(mapFragment, v);
        } else if (v.getId() == R.id.txt_main_vr) {
            showFragment(vrFragment, v);
        } else if (v.getId() == R.id.txt_main_hot) {
            showFragment(popularAttractionsFragment, v);
        }
    }

    private void showFragment(Fragment fragment, View tab) {
        // Tapping the tab that is already shown does nothing.
        if (fragment == currentFragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // The first visit adds a page and later visits only show it; for example map, then VR,
        // then map gives: add map, then hide map and add VR, then hide VR and show map.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.view_main_content, fragment);
        }
        // Committed at once, so isAdded is already true at the next switch.
        transaction.commitNow();
        currentFragment = fragment;
        // Exactly one tab ends up selected, the one passed in.
        txt_main_map.setSelected(tab == txt_main_map);
        txt_main_vr.setSelected(tab == txt_main_vr);
        txt_main_hot.setSelected(tab == txt_main_hot);
    }

    /**
     * The map asks for its permissions; their results go on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called after the activity's own handling, whichever page is showing.
        mapFragment.onRequestPermissionsResultMain(requestCode, permissions, grantResults);
    }
}
