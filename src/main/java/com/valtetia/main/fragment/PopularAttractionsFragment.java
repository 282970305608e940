/*
 * Shows a vertical list of popular scenic spots under a title bar with its back button hidden, and
 * routes item taps according to VIP status. onCreateView inflates the layout only once and reuses
 * it afterwards, then pushes the title bar view below the status bar. onActivityCreated binds the
 * views, builds the adapter and asks the presenter for data, so getPresenter must already have set
 * the presenter field by then. The presenter answers through getStreetsCapesHotSuccess, which
 * hands the list to the adapter.
 */
package com.valtetia.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.listener.OnItemClickListener;
import base.core.common.util.BaseUtils;
import base.core.presenter.BasePresenter;
import base.feature.main.view.PopularAttractionsView;
import base.feature.main.presenter.PopularAttractionsPresenter;

import com.app.baseproduct.fragment.BaseFragment;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.valtetia.main.R;
import com.valtetia.main.adapter.HotScenicSpotAdapter;

import java.util.List;

public class PopularAttractionsFragment extends BaseFragment implements PopularAttractionsView {

    /**
     * Kept across view recreations, so later onCreateView calls return the same view tree instead
     * of inflating a new one.
     */
    public View rootView;

    public RecyclerView recyclerView;
    public TextView tvTitle;
    public ImageView ivBack;
    public PopularAttractionsPresenter presenter;

    public HotScenicSpotAdapter adapter;

    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params; the caller attaches
        // the returned view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_popular_attractions, container, false);
        }
        setRootView(rootView);
        View view = rootView.findViewById(R.id.view_layout_title);
        setStateBarTop(view);
        return rootView;
    }

    /**
     * 设置状态栏的高度
     */
    @Override
    public void setStateBarTop(View view) {
        // Without a context neither the status bar height nor the dp conversion can be read, so
        // the view keeps its current params.
        if (getContext() == null) return;
        int statusBarHeight = BaseUtils.getStatusBarHeight(getContext());
        // The new params replace the view's own: full width, a fixed 1dp height and a top margin
        // equal to the status bar height, so the view becomes a thin spacer. For example, on a
        // density-3 device with a 72px status bar it is 3px tall, 72px from the top.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseUtils.dp2px(getContext(), 1.0F));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up from the retained rootView here rather than in onCreateView.
        recyclerView = rootView.findViewById(R.id.recy_hot_scenic);
        tvTitle = rootView.findViewById(R.id.tv_title_content);
        ivBack = rootView.findViewById(R.id.iv_title_back);
        ivBack.setVisibility(View.GONE);

        tvTitle.setText("热门景点");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HotScenicSpotAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // The request goes out after the adapter exists, because getStreetsCapesHotSuccess drops
        // data while adapter is null.
        presenter.getStreetsCapesHot();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Non-VIP users reach the products page whichever item they tap; VIP users open
                // the tapped item's own URL, and that cast expects every item to be an
                // AreaStreetsCapesB.
                if (!CardRuntimeData.getInstance().getIsVip()) {
                    BaseUtils.openUrl("url://m/products/index");
                } else {
                    BaseUtils.openUrl(((AreaStreetsCapesB) item).getUrl());
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Creates one presenter bound to this view on the first call and returns that same
        // instance afterwards.
        if (presenter == null) {
            presenter = new PopularAttractionsPresenter(this);
        }
        return presenter;
    }

    @Override
    public void getStreetsCapesHotSuccess(List<AreaStreetsCapesB> data) {
        if (null != adapter) {
            adapter.setData(data);
        }
    }
}
