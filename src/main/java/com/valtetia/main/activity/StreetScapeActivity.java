/*
 * Shows a detail page: a header with title, description and background image above a two-column
 * grid of scenery images. onCreateContent reads a CoordinateForm passed in by the caller, asks the
 * presenter for the detail by its id, and sets the page title. The detail arrives in
 * getDateSuccess, which fills the header and hands the image list to the adapter. The back icon in
 * the title bar closes the page.
 */
package com.valtetia.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.f.a.e.StreetScapeView;
import b.f.a.f.VRDetailPresenter;
import base.core.common.util.ImageUtils;

import com.app.baseproduct.activity.BaseActivity;
import com.app.baseproduct.form.CoordinateForm;
import com.app.baseproduct.model.protocol.HandpickDetailP;
import com.valtetia.main.R;
import com.valtetia.main.adapter.VRDetailAdapter;

public class StreetScapeActivity extends BaseActivity implements StreetScapeView, View.OnClickListener {
    public CoordinateForm coordinateForm;
    public VRDetailPresenter presenter;
    public VRDetailAdapter vrDetailAdapter;
    public RecyclerView recyclerView;
    public TextView tvName, tvDesc;
    public ImageView ivBack, image_vr_detail_bg;
    public TextView tvTitle;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_street_scape);
        recyclerView = findViewById(R.id.rv_street_scape);
        // Two columns scrolling vertically, in normal (not reversed) order.
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        vrDetailAdapter = new VRDetailAdapter(this);
        // The header views must be bound before any result arrives, because getDateSuccess writes
        // into them.
        setHeadView();
        setViewPadding();
        recyclerView.setAdapter(vrDetailAdapter);
        // Without a CoordinateForm, no request is made and the page stays empty.
        coordinateForm = (CoordinateForm) getParam();
        if (coordinateForm != null) {
            // Uses the presenter field, which getPresenter fills lazily.
            presenter.requestDetail(coordinateForm.getId());
            setTitle(coordinateForm.getTitle());
            presenter.setRefresh(true);
        }
    }

    private void setHeadView() {
        tvName = findViewById(R.id.tv_vr_detail_name);
        tvDesc = findViewById(R.id.tv_vr_detail_desc);
        ivBack = findViewById(R.id.iv_title_back);
        tvTitle = findViewById(R.id.tv_title_content);
        image_vr_detail_bg = findViewById(R.id.image_vr_detail_bg);
        ivBack.setImageResource(R.drawable.icon_title_bar_back);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    @Override
    public VRDetailPresenter getPresenter() {
        if (presenter == null) {
            presenter = new VRDetailPresenter(this);
        }
        return presenter;
    }

    @Override
    public void getDateSuccess(HandpickDetailP result) {
        // Calls the overload that takes a result, not the view-binding setHeadView used during
        // creation.
        setHeadView(result);
        // A null image list leaves the adapter's current data as it is.
        if (result.getScenery_images() != null) {
            vrDetailAdapter.setData(result.getScenery_images());
        }
    }

    @Override
    public void getDateNull() {

    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void setHeadView(HandpickDetailP handpickDetailP) {
        tvName.setText(handpickDetailP.getTitle());
        tvDesc.setText(handpickDetailP.getDescribe());
        // The background is loaded only for a non-empty URL. Otherwise the image view keeps what
        // the layout gives it.
        if (!TextUtils.isEmpty(handpickDetailP.getBackground_url())) {
            ImageUtils.loadImage(this, handpickDetailP.getBackground_url(), image_vr_detail_bg);
        }
    }
}
