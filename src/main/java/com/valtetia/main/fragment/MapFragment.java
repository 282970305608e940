/*
 * Shows a satellite map with overlay buttons, a rotating street-scape teaser and poster dialogs,
 * and offers non-VIP users a pay popup when they zoom in close. onCreateView creates the MapView
 * and configures the map in init. onViewCreated then wires the buttons, moves the camera to a
 * start point, starts the location permission flow, loads posters and starts the teaser timer. The
 * camera listeners keep currentZoom in step with the map, so only zoom changes that the code did
 * not preset can open the pay popup; searches and location jumps preset currentZoom to avoid it.
 * The flags isGetPost, isCheckStreetVR and hasSearch carry work from dialogs and other screens to
 * the next onResume or camera finish. Location goes through permission checks, a GPS check and
 * LocationHelper before one position marker is placed.
 */
package com.valtetia.main.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.c.c.ApiManager;
import b.c.n.CacheManager;
import base.core.common.util.BaseUtils;
import base.core.data.RequestDataCallback;
import base.core.presenter.BasePresenter;
import lib.core.common.dialog.ConfirmDialog;
import lib.core.common.listener.OnSelectListener;
import lib.core.common.util.CoordinateUtils;
import lib.core.location.LocationHelper;
import lib.core.tools.LogUtils;
import lib.feature.main.contract.MapViewContract;
import lib.feature.main.presenter.MapPresenter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.app.baseproduct.dialog.NewUserDialog;
import com.app.baseproduct.dialog.PostersDialog;
import com.app.baseproduct.fragment.BaseFragment;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.app.baseproduct.model.bean.ImageListB;
import com.app.baseproduct.model.bean.PosterB;
import com.app.baseproduct.model.bean.SearchDate;
import com.app.baseproduct.model.protocol.HomePosterP;
import com.app.baseproduct.model.protocol.ReturnBoxP;
import com.app.baseproduct.views.PosterView;
import com.valtetia.main.R;
import com.valtetia.main.activity.HistoricalTrackActivity;
import com.valtetia.main.activity.PopularAttractionsActivity;
import com.valtetia.main.adapter.SlidingAdapter;
import com.valtetia.main.dialog.DrawerLayoutFragmentDialog;
import com.valtetia.main.dialog.HotScenicSpotFragmentDialog;
import com.valtetia.main.dialog.PayDialogFragment;
import com.valtetia.main.dialog.PayPopUpDialog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Registers itself in init as the map's camera-change, map-loaded and marker-click listener, and
 * in onViewCreated as click listener for the overlay buttons, so all of those callbacks arrive
 * here.
 */
public class MapFragment extends BaseFragment implements MapViewContract, View.OnClickListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {
    public MapView mapView;
    public AMap aMap;
    public View image_map_layer;
    public View image_map_history;
    public View image_map_hot;
    public View image_map_enlarge;
    public View image_map_narrow;
    public View image_map_location;
    public View image_map_look_home;
    public View iv_map_look_home_btn;
    public View view_look_home;
    public RecyclerView recy_map_sliding;
    public SlidingAdapter slidingAdapter;
    public UiSettings mUiSettings;
    public PosterView posterView;
    public Marker mMarker;
    // 当前缩放级别
    public float currentZoom = 6f;
    public MapPresenter presenter;
    public View view_mark_map_view;
    public View mark_map_view_search;
    public View view_map_search_pos;
    public ImageView image_street_mark;
    public View view_street_mark;
    /**
     * Latest camera state from either camera callback; goToBaiDuVr reads its target and isAbroad
     * flag.
     */
    public CameraPosition cameraPosition;
    public LocationManager lm;
    public static final int PRIVATE_CODE = 1315;// 开启GPS权限返回码
    /**
     * Index for the teaser images, kept in 1..5 by getStreetScapeImage.
     */
    public int post = 0;
    public PayPopUpDialog payPopUpDialog;
    /**
     * Set when a non-VIP user is sent to the product page from the street VR button; the next
     * onResume clears it and offers the retention box.
     */
    public boolean isCheckStreetVR;
    //记录是否要弹出海报
    public int isGetPost = 0;


    /**
     * Creates the presenter lazily on first call and returns the same instance afterwards;
     * onViewCreated and the click handlers use the field directly.
     */
    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new MapPresenter(this);
        }
        return presenter;
    }

    public void getIsVip() {

    }

    /**
     * Only logs; the map needs no setup after loading.
     */
    @Override
    public void onMapLoaded() {
        LogUtils.log("xiaoming", "onMapLoaded()");
    }

    /**
     * Returning false leaves marker taps to the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    /**
     * Request code passed with both permission requests below.
     */
    public static final int REQUEST_CODE_PERMISSION = 18;

    /**
     * The MapView is destroyed together with the fragment view because onCreateView creates a new
     * one each time; init then sees a different map and reapplies the one-time settings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * The MapView must receive the host's lifecycle calls (create, resume, pause, save, destroy)
     * for the map to render and release correctly.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }


        // A search made on another screen is handed over through the CardRuntimeData singleton and
        // consumed here.
        SearchDate searchDate = CardRuntimeData.getInstance().getSearchDate();
        if (searchDate != null) {
            // A search jumps to zoom 16. Because currentZoom is set before the camera moves, the
            // matching finish takes the equal branch: the pay popup is not shown and the search
            // banner survives.
            currentZoom = 16;
            hasSearch = true;
            updateImage(searchDate);
            changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(searchDate.lat, searchDate.lon), currentZoom));
            // Cleared so the same search is not replayed on the next resume.
            CardRuntimeData.getInstance().setSearchDate(null);
        }
        if (isGetPost != 0) {
            // Copied and reset before acting, so a deferred poster action runs at most once even
            // if loadPosters leads back here.
            int action = isGetPost;
            isGetPost = 0;
            if (action == 1) {
                presenter.loadPosters("1");
            } else {
                LocationHelper.getInstance().setPosterEnabled(false);
            }
        }

        // Runs when the user returns from the product page opened by goToBaiDuVr.
        if (isCheckStreetVR) {
            isCheckStreetVR = false;
            showBackPoster();
        }


    }

    private void showBackPoster() {
        // Offers the pay retention dialog with the retention box that the server answers.
        ApiManager.getInstance().get("/api/products/return_box", null, ReturnBoxP.class, new RequestDataCallback<ReturnBoxP>() {
            @Override
            public void dataCallback(ReturnBoxP returnBoxP) {
                // The request answers asynchronously, so the activity may be finishing by then; a
                // missing or error response shows nothing.
                if (returnBoxP == null || !returnBoxP.isErrorNone() || mActivity == null || mActivity.isFinishing()) return;
                new PayDialogFragment().showBigImage(mActivity, mActivity.getSupportFragmentManager(), returnBoxP);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setRootView hands the inflated view to the base class before the map is set up.
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        setRootView(view);
        mapView = view.findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before init calls getMap.
        mapView.onCreate(savedInstanceState);
        init();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        image_map_layer = view.findViewById(R.id.image_map_layer);
        image_map_history = view.findViewById(R.id.image_map_history);
        image_map_hot = view.findViewById(R.id.image_map_hot);
        image_map_enlarge = view.findViewById(R.id.image_map_enlarge);
        image_map_narrow = view.findViewById(R.id.image_map_narrow);
        image_map_location = view.findViewById(R.id.image_map_location);
        image_map_look_home = view.findViewById(R.id.image_map_look_home);
        iv_map_look_home_btn = view.findViewById(R.id.iv_map_look_home_btn);
        view_look_home = view.findViewById(R.id.view_look_home);
        recy_map_sliding = view.findViewById(R.id.recy_map_sliding);
        posterView = view.findViewById(R.id.poster_view);
        view_map_search_pos = view.findViewById(R.id.view_map_search_pos);

        view_mark_map_view = view.findViewById(R.id.view_mark_map_view);
        image_street_mark = view.findViewById(R.id.image_street_mark);
        view_street_mark = view.findViewById(R.id.view_street_mark);
        view_mark_map_view.setOnClickListener(this);
        image_search_bg_one = view.findViewById(R.id.image_search_bg_one);
        image_search_bg_two = view.findViewById(R.id.image_search_bg_two);
        image_search_bg_three = view.findViewById(R.id.image_search_bg_three);
        txt_search_bg_dis = view.findViewById(R.id.txt_search_bg_dis);
        mark_map_view_search = view.findViewById(R.id.mark_map_view_search);
        mark_map_view_search.setOnClickListener(this);


        image_map_layer.setOnClickListener(this);
        image_map_history.setOnClickListener(this);
        image_map_hot.setOnClickListener(this);
        image_map_enlarge.setOnClickListener(this);
        image_map_narrow.setOnClickListener(this);
        image_map_location.setOnClickListener(this);
        image_map_look_home.setOnClickListener(this);
        iv_map_look_home_btn.setOnClickListener(this);
        view_map_search_pos.setOnClickListener(this);
        // init has already run in onCreateView, so aMap exists here. The camera moves to this
        // fixed point at currentZoom 6; the finish zoom then equals currentZoom, so
        // updateImage(null) shows the default layout rather than the pay popup.
        changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.908821, 116.397469), currentZoom));
        // First-launch permission path: it prompts at most once per cached flag and then looks up
        // the location without the GPS check.
        requestPermissionsIfAboveM();
        // State "0" is the first poster stage; getPostersSuccess chains the second stage with "1".
        presenter.loadPosters("0");
        initShotAnim(iv_map_look_home_btn);
        startAnimation();
    }

    // 按钮循环缩放的呼吸动画
    private void initShotAnim(View view) {
        // Pulses the button's scale 0.98 to 1.1 and back over 800 ms; a repeat count of -1 repeats
        // forever, on both axes together.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.98f, 1.1f, 0.98f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.98f, 1.1f, 0.98f);
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(800).start();
    }

    /**
     * Drives the street-scape teaser; cancelled in onDestroy.
     */
    public CountDownTimer timer;

    /**
     * 开启动画
     */
    private void startAnimation() {
        // A total of 600000000 ms, roughly 6.9 days, with a tick every 2000 ms; onFinish does
        // nothing.
        timer = new CountDownTimer(600000000L, 2000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                setAnimation();
                LogUtils.log("xiaoming", "millisUntilFinished=" + millisUntilFinished);
            }

            @Override
            public void onFinish() {

            }
        }.start();

    }


    //阶段性变化推荐地点背景
    private void setAnimation() {
        // Each tick swaps in the next background and fades the overlay view from opaque to clear
        // over 1900 ms, just under the 2000 ms tick, so each fade ends before the next image
        // appears.
        if (image_street_mark != null && view_street_mark != null) {
            image_street_mark.setBackgroundResource(getStreetScapeImage());
            AlphaAnimation animationAlphaImg = new AlphaAnimation(1f, 0f);
            animationAlphaImg.setDuration(1900);
            view_street_mark.startAnimation(animationAlphaImg);
        }

    }

    /**
     * Advances post before choosing, wrapping 5 back to 0 first. Starting from 0 the sequence is
     * 1,2,3,4,5,1,...; the default branch covers 1 and shows image one.
     */
    private int getStreetScapeImage() {
        if (post == 5) post = 0;
        post++;
        switch (post) {
            case 2:
                return R.drawable.image_streetscape_image_two;
            case 3:
                return R.drawable.image_streetscape_image_three;
            case 4:
                return R.drawable.image_streetscape_image_fuor;
            case 5:
                return R.drawable.image_streetscape_image_five;
            default:
                return R.drawable.image_streetscape_image_one;
        }

    }

    public ImageView image_search_bg_one;
    public ImageView image_search_bg_two;
    public ImageView image_search_bg_three;
    public TextView txt_search_bg_dis;

    /**
     * Index for the search banner image sets, kept in 1..4 by getStreetScapeSearchImage.
     */
    public int postSearch = 0;

    /**
     * Same wrap as getStreetScapeImage but over 4: postSearch runs 1,2,3,4,1,... Set 1 shows vague
     * 1-3, 2 shows 4-6, 3 shows 7-9 and 4 shows 10-12. It is called once per search in
     * updateImage, so each search shows the next set.
     */
    private void getStreetScapeSearchImage() {
        if (postSearch == 4) postSearch = 0;
        postSearch++;
        switch (postSearch) {
            case 2:
                image_search_bg_one.setImageResource(R.drawable.icon_vague_4);
                image_search_bg_two.setImageResource(R.drawable.icon_vague_5);
                image_search_bg_three.setImageResource(R.drawable.icon_vague_6);

                return;
            case 3:
                image_search_bg_one.setImageResource(R.drawable.icon_vague_7);
                image_search_bg_two.setImageResource(R.drawable.icon_vague_8);
                image_search_bg_three.setImageResource(R.drawable.icon_vague_9);

                return;
            case 4:
                image_search_bg_one.setImageResource(R.drawable.icon_vague_10);
                image_search_bg_two.setImageResource(R.drawable.icon_vague_11);
                image_search_bg_three.setImageResource(R.drawable.icon_vague_12);

                return;
            default:
                image_search_bg_one.setImageResource(R.drawable.icon_vague_1);
                image_search_bg_two.setImageResource(R.drawable.icon_vague_2);
                image_search_bg_three.setImageResource(R.drawable.icon_vague_3);

        }
    }


    @Override
    public void getStreetsCapesHotSuccess(List<AreaStreetsCapesB> areaData) {
        // The dialog needs a live activity's fragment manager; the result is dropped if the
        // activity is gone.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        HotScenicSpotFragmentDialog dialog = new HotScenicSpotFragmentDialog();
        dialog.setStreetCapesHot(areaData);
        dialog.show(fm);
    }

    @Override
    public void getStreetCapesArea(List<AreaStreetsCapesB> areaData) {

    }

    @Override
    public void getMapSlidingScu(List<ImageListB> list) {
        // The list is dropped while no adapter is set.
        if (slidingAdapter != null)
            slidingAdapter.setData(list);
    }

    /**
     * Two-stage poster flow. State "0" may show the new-user dialog and then asks for stage "1".
     * Any other state may show the big poster dialog and ends by disabling posters in
     * LocationHelper. The small poster is updated in both stages.
     */
    @Override
    public void getPostersSuccess(HomePosterP homePosterP, String state) {
        // Response arrives asynchronously; nothing is shown without the view or a live activity.
        if (posterView == null || homePosterP == null) return;
        if (mActivity == null || mActivity.isFinishing()) return;
        PosterB poster = homePosterP.getPoster_small();
        if (poster != null) {
            posterView.setLeft(true);
            posterView.setVisibility(View.VISIBLE);
            posterView.setData(poster);

        } else {
            posterView.setVisibility(View.GONE);
        }

        if (TextUtils.equals("0", state)) {
            // The new-user dialog appears only when the big poster has a non-empty collection
            // list; otherwise stage "1" is requested at once.
            if (homePosterP.getPoster_big() != null && homePosterP.getPoster_big().getCollection_list() != null
                    && homePosterP.getPoster_big().getCollection_list().size() > 0) {
                NewUserDialog newUserDialog = new NewUserDialog(mActivity);
                newUserDialog.setCollectionList(homePosterP.getPoster_big().getCollection_list());
                newUserDialog.setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int type, Object data) {

                        // Type 0 continues to stage "1" immediately; any other choice defers it to
                        // the next onResume through isGetPost = 1.
                        if (type == 0) {
                            presenter.loadPosters("1");
                        } else {
                            isGetPost = 1;
                        }
                    }
                });
                newUserDialog.show();
            } else {
                presenter.loadPosters("1");
            }

        } else {
            // 判断是否需要弹出大海报
            if (homePosterP != null
                    && homePosterP.getPoster_big() != null
                    && !TextUtils.isEmpty(homePosterP.getPoster_big().getImage_url())) {
                PostersDialog postersDialog = new PostersDialog(mActivity);
                postersDialog.setPosterData(homePosterP);
                postersDialog.setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int type, Object data) {
                        // Type 0 disables posters now; any other choice defers that to the next
                        // onResume through isGetPost = 2.
                        if (type == 0) {
                            LocationHelper.getInstance().setPosterEnabled(false);
                        } else {
                            isGetPost = 2;
                        }
                    }
                });
                postersDialog.show();
            } else {
                LocationHelper.getInstance().setPosterEnabled(false);
            }
        }
    }

    /**
     * Set in onResume when a search moves the camera; the next matching camera finish reads it to
     * keep the search banner and then clears it.
     */
    public boolean hasSearch = false;
    public int height;
    public int width;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        // Exact float comparison. Zoom values the code presets (6, 12, 14, 16) are matched exactly
        // by the finished camera, while a pinch or zoom button gives a new value. Example: a pinch
        // to 15.3 stores 15.3 and calls showPayPopUp.
        if (currentZoom == cameraPosition.zoom) {
            // On an unchanged zoom the default layout is restored, except once right after a
            // search so its banner stays.
            if (!hasSearch) updateImage(null);
            hasSearch = false;
            LogUtils.log("xiaoming", "cameraPosition:" + cameraPosition.isAbroad);
        } else {
            // A real zoom change is stored before showPayPopUp reads it, because the popup
            // compares currentZoom against its threshold.
            currentZoom = cameraPosition.zoom;
            LogUtils.logInfo("jt--->", currentZoom + "");
            showPayPopUp();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the target current while the camera moves, so a street VR tap mid-animation uses
        // the latest position.
        this.cameraPosition = cameraPosition;
    }

    /**
     * 进入百度，高德的VR
     * isAbroad 是否在国外
     */
    private void goToBaiDuVr() {
        // Non-VIP users are sent to the product page and flagged for the retention box on return.
        if (!CardRuntimeData.getInstance().getIsVip()) {
            isCheckStreetVR = true;
            BaseUtils.openUrl("url://m/products/index");
            return;
        }
        // VIP users still need the presenter's permission; the map centre, not the user's
        // position, picks the street view.
        if (presenter.canOpenStreetVr()) {
            if (cameraPosition == null || cameraPosition.target == null) return;

            double lat = cameraPosition.target.latitude;
            double lng = cameraPosition.target.longitude;
            // Abroad positions are converted with convertToGg and domestic ones with convertToBd,
            // and each opens its own street view page; a null conversion opens nothing. The result
            // carries latitude at index 0 and longitude at index 1.
            if (cameraPosition.isAbroad) {
                double[] a = CoordinateUtils.convertToGg(lat, lng);
                if (a != null)
                    BaseUtils.openUrl("url://m/streetscapes/gg_map?latitude=" + a[0] + "&longitude=" + a[1]);
            } else {
                double[] a = CoordinateUtils.convertToBd(lat, lng);
                if (a != null)
                    BaseUtils.openUrl("url://m/streetscapes/bd_map?latitude=" + a[0] + "&longitude=" + a[1]);
            }
        }

    }


    /**
     * A non-null search switches the overlay to the search banner, titled with the search name
     * plus a suffix, and hides the search-position, home and layer buttons. Null switches back to
     * the default layout.
     */
    private void updateImage(SearchDate date) {
        if (date != null) {
            view_mark_map_view.setVisibility(View.GONE);
            mark_map_view_search.setVisibility(View.VISIBLE);
            txt_search_bg_dis.setText(date.name + "街景");
            view_map_search_pos.setVisibility(View.GONE);
            view_look_home.setVisibility(View.GONE);
            image_map_layer.setVisibility(View.GONE);
            getStreetScapeSearchImage();
        } else {
            // Restores the default views only if the search layout hid one of them, so repeated
            // calls with null change nothing.
            if (view_mark_map_view.getVisibility() == View.GONE || view_map_search_pos.getVisibility() == View.GONE) {
                view_mark_map_view.setVisibility(View.VISIBLE);
                mark_map_view_search.setVisibility(View.GONE);
                view_map_search_pos.setVisibility(View.VISIBLE);
                image_map_layer.setVisibility(View.VISIBLE);
                view_look_home.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Several buttons share a target: iv_map_look_home_btn, image_map_look_home,
        // image_map_history and view_map_search_pos all open HistoricalTrackActivity.
        switch (v.getId()) {
            case R.id.image_map_layer:
                showLayer();
                break;
            case R.id.iv_map_look_home_btn:
                goTo(HistoricalTrackActivity.class);
                break;
            case R.id.mark_map_view_search:
            case R.id.view_mark_map_view:
                goToBaiDuVr();
                break;
            case R.id.image_map_hot:
                goTo(PopularAttractionsActivity.class);
                break;
            case R.id.image_map_enlarge:
                changeCamera(1);
                break;
            case R.id.image_map_narrow:
                changeCamera(2);
                break;
            case R.id.image_map_location:
                // Preset before the location lookup so setMyLocation zooms to 14. The camera
                // finish then compares equal, and 14 stays below the 14.2 popup threshold anyway.
                currentZoom = 14f;
                // Click path: it prompts for every missing permission on each tap and checks GPS
                // before locating.
                requestPermissionsIfAboveM(true);
                break;
            case R.id.image_map_look_home:
            case R.id.image_map_history:
            case R.id.view_map_search_pos:
                goTo(HistoricalTrackActivity.class);
                break;
        }
    }

    /**
     * Animates over 1000 ms; moves requested before the map exists are skipped.
     */
    private void changeCamera(CameraUpdate update) {
        if (aMap != null) {
            aMap.animateCamera(update, 1000, null);
        }
    }

    /**
     * 1 zooms in one level and any other value zooms out, over 500 ms. The finish differs from
     * currentZoom and can open the pay popup, e.g. going from 14 to 15 with the zoom-in button.
     */
    private void changeCamera(int f) {
        if (f == 1) {
            aMap.animateCamera(CameraUpdateFactory.zoomIn(), 500, null);
        } else {
            aMap.animateCamera(CameraUpdateFactory.zoomOut(), 500, null);
        }

    }


    /**
     * Missing permissions mapped to their hint labels; filled by the request methods and read by
     * onRequestPermissionsResultMain to name denials.
     */
    public Map<String, String> permissionHintMap = new HashMap<>();

    private void requestPermissionsIfAboveM() {
        permissionHintMap.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissionCodes = new HashMap<>();
            permissionCodes.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionCodes.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
            // Storage is included only until the cached "requestPermissions" flag exists.
            if (!CacheManager.getInstance().contains("requestPermissions")) {
                permissionCodes.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写");
            }
            for (String keyPermission : permissionCodes.keySet()) {
                if (getActivity().checkSelfPermission(keyPermission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(keyPermission, permissionCodes.get(keyPermission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                // The system prompt is shown only while the flag is absent, and the flag is stored
                // right after. Once it is set, a still-missing permission leads to neither a
                // prompt nor a location lookup on this path.
                if (!CacheManager.getInstance().contains("requestPermissions")) {
                    String[] permissions = permissionHintMap.keySet().toArray(new String[0]);
                    requestPermissions(permissions, REQUEST_CODE_PERMISSION);
                    CacheManager.getInstance().put("requestPermissions", true);
                }
            } else {
                getUserLocation();
            }
        } else {
            getUserLocation();
        }
    }

    /**
     * Unlike the first-launch path, this ignores the cached flag, always includes storage, and
     * goes through checkLocationLock instead of locating directly.
     */
    private void requestPermissionsIfAboveM(boolean isFromClick) {
        permissionHintMap.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissionCodes = new HashMap<>();
            permissionCodes.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionCodes.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
            permissionCodes.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写");
            for (String keyPermission : permissionCodes.keySet()) {
                if (getActivity().checkSelfPermission(keyPermission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(keyPermission, permissionCodes.get(keyPermission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                String[] permissions = permissionHintMap.keySet().toArray(new String[0]);
                requestPermissions(permissions, REQUEST_CODE_PERMISSION);

            } else {
                checkLocationLock();
            }
        } else {
            checkLocationLock();
        }
    }

    /**
     * android6.0以上版本权限申请的结果回调,包括权限名
     */
    public void onRequestPermissionsResultMain(int requestCode, String[] permissions,
                                               int[] grantResults) {
        List<String> deniedPermissions = new LinkedList<>();
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (!deniedPermissions.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String permissionName : deniedPermissions) {
                stringBuilder.append(permissionHintMap.get(permissionName)).append("、");
            }
            // Removes the trailing separator; the list is non-empty here, so there is always one
            // to remove.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String hint = "未授予必要权限: " + stringBuilder.toString() + "，请前往设置页面开启权限";
            new AlertDialog.Builder(getContext()).setMessage(hint)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Location is still attempted after a denial; coarse location or an
                            // earlier grant may still give a result.
                            getUserLocation();
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "com.valtetia.main", null);
                            intent.setData(uri);
                            startActivity(intent);
                            // The settings screen is opened and location is attempted in the same
                            // step, without waiting for the user to return.
                            getUserLocation();
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            // With every requested permission granted, GPS is checked before locating.
            checkLocationLock();
        }
    }

    private void getUserLocation() {// 获取定位
        LocationHelper.getInstance().requestLocation(new RequestDataCallback<double[]>() {
            @Override
            public void dataCallback(double[] loc) {
                super.dataCallback(loc);
                // Only a non-null result stops updates and places the marker.
                if (loc != null) {
                    LocationHelper.getInstance().stopLocation();
                    setMyLocation(loc);
                }
            }
        });
    }

    /**
     * Asks for location right away when the GPS provider is on. Otherwise a dialog offers the
     * location settings or continues without GPS.
     */
    private void checkLocationLock() {
        lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getUserLocation();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), true,
                    "定位服务已关闭", "开启定位，更好的享受安全保障",
                    "暂不", "去设置");
            confirmDialog.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                @Override
                public void onPositiveClick(Dialog dialog) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Started on the activity, so the result arrives at the activity with
                    // PRIVATE_CODE.
                    getActivity().startActivityForResult(intent, PRIVATE_CODE);
                    confirmDialog.dismiss();
                }

                @Override
                public void onNegativeClick(Dialog dialog) {
                    confirmDialog.dismiss();
                    // Declining still tries to locate with whatever providers are available.
                    getUserLocation();
                }
            });
            confirmDialog.show();
        }
    }


    /**
     * The array holds latitude at index 0 and longitude at index 1, as LocationHelper returns it.
     */
    private void setMyLocation(double[] doubles) {
        LatLng latLng = new LatLng(doubles[0], doubles[1]);
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.image_my_position));
        if (myMarker != null) {
            // The previous marker is removed, so at most one position marker is on the map.
            myMarker.remove();
        }
        myMarker = aMap.addMarker(options);
        // Uses currentZoom: 14 after the location button, otherwise whatever the last
        // zoom was.
        changeCamera(CameraUpdateFactory.newLatLngZoom(latLng, currentZoom));
        updateImage(null);
    }

    /**
     * The position marker placed by setMyLocation.
     */
    public Marker myMarker;

    private void init() {
        // World style and network settings are applied only when the map of a new map view is
        // first fetched. Map type, listeners and UI settings are applied again on every call.
        if (aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            // 设置世界地图样式，目前仅提供：简体中文版、英文版两个版本
            // 设置世界地图、3D_AR_VR地图中文展示时样式，可选值：style_zh_cn（世界地图中文版）、style_en（世界地图英文版）
            aMap.setWorldVectorMapStyle("style_zh_cn");
            // 开启矢量底图的中文，海外加速
            aMap.accelerateNetworkInChinese(true);
            mUiSettings = aMap.getUiSettings();// 实例化UiSettings类对象
        }
        // Reset to satellite on each call, so a type picked in showLayer lasts only until the view
        // is recreated.
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        mUiSettings.setGestureScaleByMapCenter(true);
    }


    /**
     * 显示Layer
     */
    private void showLayer() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DrawerLayoutFragmentDialog layoutDialog = new DrawerLayoutFragmentDialog();
        // The dialog starts on the current map type; the selected position is used directly as the
        // AMap map type constant.
        layoutDialog.setType(aMap.getMapType());
        layoutDialog.setOnClickListener(new OnSelectListener() {
            @Override
            public void onSelect(int position, Object data) {
                aMap.setMapType(position);
            }
        });
        layoutDialog.show(fm);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the teaser timer, which otherwise keeps ticking for its whole span; it is nulled
        // so it is not cancelled twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    // 显示支付
    private void showPayPopUp() {
        // VIP users never see the popup, and an already visible popup is not stacked.
        if (CardRuntimeData.getInstance().getIsVip()) return;
        if (payPopUpDialog != null && payPopUpDialog.isShowing()) return;
        // Only zooms above 14.2 trigger the popup, so the 14 set by the location button never
        // does. The zoom is then forced back to 12 and currentZoom is set first. The camera finish
        // for that animation then compares equal and cannot reopen the popup.
        if (currentZoom > 14.2f) {
            payPopUpDialog = new PayPopUpDialog(getContext());
            // Paying opens the product page and closes the popup.
            payPopUpDialog.setOnPayClickListener(new PayPopUpDialog.OnPayClickListener() {
                @Override
                public void onPayClick(Dialog dialog) {
                    BaseUtils.openUrl("url://m/products/index");
                    dialog.dismiss();
                }
            });
            payPopUpDialog.show();
            currentZoom = 12f;
            aMap.animateCamera(CameraUpdateFactory.zoomTo(currentZoom), 200, null);
        }
    }
}
