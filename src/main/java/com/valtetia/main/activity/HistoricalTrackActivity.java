/*
 * Runs a street-view address search screen. Typing asks for place suggestions, from AMap Inputtips
 * for the domestic region or from the presenter for overseas, and the replies in onGetInputtips or
 * assistantInputtipsSuccess fill a result list. The type field tracks the visible panel (0 tab
 * pager, 1 history, 2 results), and the watcher, the reply handlers and onBackPressed switch
 * panels and update it together. Picking a history tag or a result stores the place in the
 * CardRuntimeData singleton or, lacking search access and VIP, opens a purchase page, and then
 * finishes. A CountDownTimer meanwhile cycles six avatars through fifteen pictures.
 */
package com.valtetia.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.core.util.SearchDateConverter;
import app.main.street.iview.StreetSearchView;
import app.main.street.presenter.StreetSearchPresenter;
import base.core.common.listener.OnItemClickListener;
import base.core.common.util.BaseUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.app.baseproduct.activity.BaseActivity;
import com.app.baseproduct.fragment.BaseFragment;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.GdInputTipP;
import com.app.baseproduct.model.bean.PosterB;
import com.app.baseproduct.model.bean.SearchDate;
import com.app.baseproduct.model.bean.TopPosterB;
import com.app.baseproduct.model.protocol.AreaStreetsCapesP;
import com.app.baseproduct.model.protocol.HomePosterP;
import com.app.baseproduct.views.CircleImageView;
import com.app.baseproduct.views.PosterView;
import com.app.baseproduct.views.TextEditTextView;
import com.valtetia.main.R;
import com.valtetia.main.adapter.CustomPagerAdapter;
import com.valtetia.main.adapter.FlexSearchAdapter;
import com.valtetia.main.adapter.SearchContentAdapter;
import com.valtetia.main.fragment.GlobalStreetFragment;
import com.valtetia.main.fragment.HometownStreetFragment;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the StreetSearchView that StreetSearchPresenter is built with, as the AMap listener
 * for domestic tips, and as the click listener for the back arrow, the region toggle and the
 * history delete view.
 */
public class HistoricalTrackActivity extends BaseActivity implements StreetSearchView, Inputtips.InputtipsListener, View.OnClickListener {

    public String city = "河南";
    public ImageView ivBack;
    //搜索框
    public  TextEditTextView edit_search_home;
    //搜索记录视图
    public View view_main_search_records;
    //搜索内容视图
    public View view_main_search_content;
    //搜索内容数据
    public SearchContentAdapter searchContentAdapter;
    //搜索记录数据
    public FlexSearchAdapter flexSearchAdapter;
    //清空搜索历史按钮
    public View txt_search_records_delete;
    //搜索内容列表
    public RecyclerView rv_search_content;
    //搜索记录列表
    public RecyclerView rv_search_keyword;
    //国内外切换按钮
    public TextView tvCountry;
    //历史记录
    public TextView tv_search_records;
    //街景列表布局
    public View ll_street_list;

    public TextView tvContent;
    public StreetSearchPresenter presenter;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public CustomPagerAdapter pagerAdapter;
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public PosterView posterView;
    public CircleImageView image_seach_av_one;
    public CircleImageView image_seach_av_two;
    public CircleImageView image_seach_av_three;
    public CircleImageView image_seach_av_four;
    public CircleImageView image_seach_av_five;
    public CircleImageView image_seach_av_six;
    /**
     * Drives the avatar carousel; it is kept in a field so onDestroy can cancel it.
     */
    public CountDownTimer timer;
    /**
     * 头像下面的文字说明
     */
    public TextView txt_seach_look_home_num;
    /**
     * 0 默认， 1：历史记录， 2：搜索结果
     */
    public int type = 0;
    /**
     * Holds the current index into list for each of the six avatar views. startAmin seeds them 0
     * to 5, and setImage unboxes the entry, so any view passed there must already be a key.
     */
    public Map<ImageView,Integer> map = new ArrayMap<>();
    /**
     * Holds the drawable ids the avatars cycle through, fifteen after startAmin; indexes wrap from
     * the last entry back to 0.
     */
    public List<Integer> list = new ArrayList<>();

    /**
     * 国内/国外
     */
    public boolean isChina = true;

    /**
     * Hooks up the search field: text changes drive suggestion requests or the switch back to
     * history, and the first tap while the tab pager shows opens the history panel.
     */
    @Override
    public void addViewAction() {
        super.addViewAction();
        edit_search_home.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = null;
                // Whitespace-only input counts as an empty field.
                if (s.toString().trim().length() > 0) {
                    keyword = s.toString().trim();
                    // Domestic suggestions go through AMap Inputtips with an empty city and city
                    // limiting on; the async reply comes back to onGetInputtips because this
                    // activity is set as the listener before the request.
                    if (isChina) {
                        InputtipsQuery inputquery = new InputtipsQuery(keyword, "");
                        inputquery.setCityLimit(true);
                        Inputtips inputTips = new Inputtips(HistoricalTrackActivity.this, inputquery);
                        inputTips.setInputtipsListener(HistoricalTrackActivity.this);
                        inputTips.requestInputtipsAsyn();
                    } else {
                        //海外街景搜索
                        presenter.requestOverseasTips(keyword);
                    }
                } else {
                    // Clearing the field returns to the history panel without calling
                    // initHistorical, so the tags shown are whatever initHistorical last loaded.
                    ll_street_list.setVisibility(View.GONE);
                    view_main_search_records.setVisibility(View.VISIBLE);
                    view_main_search_content.setVisibility(View.GONE);
                    type = 1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_search_home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the finger lifts and only from the default state, so taps while
                // history or results are showing do nothing here.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    if(type ==0){
                        ll_street_list.setVisibility(View.GONE);
                        view_main_search_records.setVisibility(View.VISIBLE);
                        initHistorical();
                        type = 1;
                    }
                }
                // Returning false leaves the event to the EditText itself, so focus, cursor
                // placement and the keyboard still work.
                return false;
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_historical_track);
        super.onCreateContent(savedInstanceState);
        edit_search_home = findViewById(R.id.edit_search_home);
        view_main_search_records = findViewById(R.id.view_main_search_records);
        view_main_search_content = findViewById(R.id.view_main_search_content);
        tvContent = findViewById(R.id.tv_title_content);
        ivBack = findViewById(R.id.iv_title_back);
        tabLayout = findViewById(R.id.tab_layout_search);
        viewPager = findViewById(R.id.view_pager_search);
        ll_street_list = findViewById(R.id.ll_street_list);
        tvCountry = findViewById(R.id.tv_country_search);
        tv_search_records = findViewById(R.id.tv_search_records);
        tvContent.setText("搜索家乡街景");
        ivBack.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        setViewPager();
        // getPostersSuccess writes to posterView, so the view is found before the poster request
        // goes out.
        posterView = findViewById(R.id.poster_view);
        presenter.loadPosters();
        setViewPadding();
        image_seach_av_one = findViewById(R.id.image_seach_av_one);
        image_seach_av_two = findViewById(R.id.image_seach_av_two);
        image_seach_av_three = findViewById(R.id.image_seach_av_three);
        image_seach_av_four = findViewById(R.id.image_seach_av_four);
        image_seach_av_five = findViewById(R.id.image_seach_av_five);
        image_seach_av_six = findViewById(R.id.image_seach_av_six);
        txt_seach_look_home_num = findViewById(R.id.txt_seach_look_home_num);

        String str= "输入家乡地址，查看家乡街景";

        // Colours characters 9 up to but not including 13, the last four of this 13-character hint
        // (家乡街景), in #2882FF. Changing the hint text means changing these offsets too.
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#2882FF"));
        //设置开始结束位置
        builder.setSpan(greenSpan, 9,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit_search_home.setHint(builder);
        presenter.loadTopPoster();
        // The carousel uses the six avatar views, so it starts only after they are found just
        // above.
        startAmin();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep animating the avatars of a
        // destroyed activity for the timer's whole span.
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * Builds two tabs. Titles and fragments are added in matching order and both are handed to
     * CustomPagerAdapter.
     */
    private void setViewPager() {
        titles.add("网友老家街景");
        titles.add("全球街景推荐");
        fragments.add(new HometownStreetFragment());
        fragments.add(new GlobalStreetFragment());
        pagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count, 2 here, keeps both fragments alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager has just created one tab per page. Each tab gets a custom label view,
        // with getTabAt checked for null.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabCustomView(i));
            }
        }
        // Added after the tabs exist, so it restyles only later changes and the first tab's
        // selected look comes from getTabCustomView. The two branches use the same styles as
        // getTabCustomView: white bold text on the blue rounded background, or gray normal text
        // with no background.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() != null) {
                    TextView tabSingleText = tab.getCustomView().findViewById(R.id.tv_tab_search_label);
                    tabSingleText.setTextColor(getResources().getColor(R.color.white_normal));
                    tabSingleText.setBackgroundResource(R.drawable.shape_blue_shadow_corner_15_bg);
                    tabSingleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabSingleTextNormal = tab.getCustomView().findViewById(R.id.tv_tab_search_label);
                    tabSingleTextNormal.setTextColor(getResources().getColor(R.color.gray_666666));
                    tabSingleTextNormal.setBackgroundResource(0);
                    tabSingleTextNormal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates a tab label and styles it as selected for position 0 and as unselected otherwise. A
     * position past the titles list gets an unlabelled, unstyled view.
     */
    private View getTabCustomView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_street_search_label, null);
        TextView tv = v.findViewById(R.id.tv_tab_search_label);
        if (titles != null && position < titles.size()) {
            tv.setText(titles.get(position));
            // Runs once per tab, so the pager is reset to page 0 each time, matching the selected
            // look given to position 0.
            viewPager.setCurrentItem(0);
            if (position == 0) {
                tv.setTextColor(getResources().getColor(R.color.white_normal));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setBackgroundResource(R.drawable.shape_blue_shadow_corner_15_bg);
            } else {
                tv.setTextColor(getResources().getColor(R.color.gray_666666));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.setBackgroundResource(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        return v;
    }

    /**
     * Back from history (type 1) returns to the tab pager instead of leaving. From the pager or
     * from results it falls through to the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if(type == 2){
            super.onBackPressed();
        }else if(type == 1){
            type = 0;
            ll_street_list.setVisibility(View.VISIBLE);
            view_main_search_records.setVisibility(View.GONE);
            view_main_search_content.setVisibility(View.GONE);
        }else if(type == 0){
            super.onBackPressed();
        }

    }

    /**
     * 地址输入提示
     */
    @Override
    public void onGetInputtips(List<Tip> s, int i) {
        // The field is read again because the reply can arrive after the text changed; if the
        // field is empty by then, history is shown instead of stale suggestions. Unlike the
        // watcher, this check does not trim, so a field holding only spaces counts as non-empty
        // here.
        String keyword = edit_search_home.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ll_street_list.setVisibility(View.GONE);
            view_main_search_records.setVisibility(View.VISIBLE);
            initHistorical();
            view_main_search_content.setVisibility(View.GONE);
            type = 1;
        } else {
            initSearchContent();
            // Only a success code changes anything; on an error the current panel and list stay as
            // they are. A successful but empty reply clears the list without switching panels or
            // type.
            if (i == AMapException.CODE_AMAP_SUCCESS) {
                if (s != null && s.size() > 0) {
                    type = 2;
                    ll_street_list.setVisibility(View.GONE);
                    view_main_search_records.setVisibility(View.GONE);
                    view_main_search_content.setVisibility(View.VISIBLE);
                    if (searchContentAdapter != null) {
                        // Tips are converted to SearchDate items, the type that both adapters and
                        // CardRuntimeData take.
                        List<SearchDate> list = SearchDateConverter.fromTips(s);
                        searchContentAdapter.setData(list);
                    }
                } else {
                    searchContentAdapter.setData(new ArrayList<>());
                }
            }
        }

    }

    /**
     * 初始化历史搜索记录
     */
    private void initHistorical() {
        // The adapter doubles as a once-only flag. The views, the flexbox manager (rows that wrap,
        // at most 6 lines) and the tag click handler are set up on the first call only. The data
        // reload below runs on every call, for whichever region isChina selects.
        if (flexSearchAdapter == null) {
            rv_search_keyword = findViewById(R.id.rv_search_keyword);
            txt_search_records_delete =  findViewById(R.id.txt_search_records_delete);
            txt_search_records_delete.setOnClickListener(this);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setMaxLine(6);
            rv_search_keyword.setLayoutManager(flexboxLayoutManager);
            flexSearchAdapter = new FlexSearchAdapter(this);
            rv_search_keyword.setAdapter(flexSearchAdapter);
            // A history tag goes straight to searchKeywords without being saved again.
            flexSearchAdapter.setOnItemClickListener((position, obj) -> {
                SearchDate date = (SearchDate) obj;
                searchKeywords(date);
            });
        }
        int size = 0;
        if (isChina) {
            size = presenter.getChinaHistory().size();
            flexSearchAdapter.setData(presenter.getChinaHistory());
        } else {
            size = presenter.getOverseasHistory().size();
            flexSearchAdapter.setData(presenter.getOverseasHistory());
        }
        // The delete button shows only when the loaded history has entries; otherwise the header
        // reads as empty.
        if (size > 0) {
            txt_search_records_delete.setVisibility(View.VISIBLE);
            tv_search_records.setText("历史记录");
        } else {
            txt_search_records_delete.setVisibility(View.GONE);
            tv_search_records.setText("暂无搜索记录");
        }

    }

    /**
     * 初始化搜索结果视图
     */
    private void initSearchContent() {
        if (searchContentAdapter == null) {
            rv_search_content = findViewById(R.id.rv_search_content);
            searchContentAdapter = new SearchContentAdapter(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_search_content.setLayoutManager(linearLayoutManager);
            rv_search_content.setNestedScrollingEnabled(false);
            rv_search_content.setAdapter(searchContentAdapter);
            searchContentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object obj) {
                    SearchDate date = (SearchDate) obj;
                    if(isChina){
                        presenter.saveChinaHistory(date);
                    }else{
                        presenter.saveOverseasHistory(date);
                    }
                    if(presenter.hasSearchAccess()||CardRuntimeData.getInstance().getIsVip()){
                        CardRuntimeData.getInstance().setSearchDate(date);
                    }else{
                        //购买查询次数
                        BaseUtils.openUrl("url://m/products/index");
                    }
                    // The activity closes in both branches, and the chosen place is left only in
                    // CardRuntimeData.
                    finish();
                }
            });
        }
    }

    /**
     * 海外输入提示显示
     */
    @Override
    public void assistantInputtipsSuccess(GdInputTipP gdInputTipP) {
        // Follows the same flow as onGetInputtips for the overseas reply. An empty field falls
        // back to history, status 1 is the only value acted on, and an empty converted list clears
        // the results without changing panels or type.
        String keyword = edit_search_home.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ll_street_list.setVisibility(View.GONE);
            view_main_search_records.setVisibility(View.VISIBLE);
            initHistorical();
            view_main_search_content.setVisibility(View.GONE);
            type = 1;
        } else {
            initSearchContent();
            if (gdInputTipP.getStatus() == 1) {
                List<SearchDate> list = SearchDateConverter.fromGdTips(gdInputTipP);
                if (list.size() > 0) {
                    type = 2;
                    ll_street_list.setVisibility(View.GONE);
                    view_main_search_records.setVisibility(View.GONE);
                    view_main_search_content.setVisibility(View.VISIBLE);
                    searchContentAdapter.setData(list);
                } else {
                    searchContentAdapter.setData(new ArrayList<>());
                }
            }
        }
    }

    /**
     * 搜索关键词
     */
    private void searchKeywords(SearchDate date){
        // Uses the same gate as a tapped result: search access or VIP stores the place, otherwise
        // the purchase page opens, and the activity finishes either way.
        if(presenter.hasSearchAccess()||CardRuntimeData.getInstance().getIsVip()){
            CardRuntimeData.getInstance().setSearchDate(date);
        }else{
            //购买查询次数
            BaseUtils.openUrl("url://m/products/index");
        }
        finish();
    }
    /**
     * 点击事件
     * */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_search_records_delete) {
           //删除搜索记录
            if (flexSearchAdapter != null) {
                // Only the current region's history is cleared; the other region's history stays.
                if(isChina){
                    presenter.clearChinaHistory();
                }else{
                    presenter.clearOverseasHistory();
                }
                flexSearchAdapter.setData(new ArrayList<>());
            }
            // This view gets its click listener only inside initHistorical, right after it is
            // found, so it is already set when this branch runs.
            txt_search_records_delete.setVisibility(View.GONE);
            tv_search_records.setText("暂无搜索记录");
        } else if (v.getId() == R.id.iv_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_country_search) {
            // The label is set from the value before the flip, so it names the region being
            // switched to: leaving domestic shows 境外.
            tvCountry.setText(isChina ? "境外" : "境内");
            isChina = !isChina;
            // History is reloaded for the new region whenever history or results are on screen.
            if (view_main_search_records.getVisibility() == View.VISIBLE||view_main_search_content.getVisibility()==View.VISIBLE) {
                initHistorical();
            }
            // With results showing, clearing the field makes the watcher switch to the history
            // panel and set type 1, since the old suggestions belong to the other region.
            if (view_main_search_content.getVisibility() == View.VISIBLE) {
                edit_search_home.setText("");
            }
        }
    }

    @Override
    public void getPostersSuccess(HomePosterP p) {
        // Only the small poster is used; when there is none, the view is hidden.
        PosterB poster = p.getPoster_small();
        if (poster != null) {
            posterView.setVisibility(View.VISIBLE);
            posterView.setData(poster);
        } else {
            posterView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty text leaves the current label unchanged. Otherwise the text is parsed as HTML, with
     * the FROM_HTML_MODE_LEGACY flag on Android N and later and the older one-argument overload
     * before that.
     */
    public void setTopPoster(TopPosterB p) {
        if (!TextUtils.isEmpty(p.getText())) {
            Spanned text = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(p.getText(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                text = Html.fromHtml(p.getText());
            }
            txt_seach_look_home_num.setText(text);
        }
    }

    @Override
    public void getStreetCapesArea(AreaStreetsCapesP p) {

    }

    /**
     * Seeds the carousel before the timer starts, since setImage reads both map and list. The six
     * avatars get pic_1 to pic_6 as backgrounds and indexes 0 to 5, and list gets all fifteen
     * pictures.
     */
    private void startAmin() {
        image_seach_av_one.setBackgroundResource(R.drawable.pic_1);
        image_seach_av_two.setBackgroundResource(R.drawable.pic_2);
        image_seach_av_three.setBackgroundResource(R.drawable.pic_3);
        image_seach_av_four.setBackgroundResource(R.drawable.pic_4);
        image_seach_av_five.setBackgroundResource(R.drawable.pic_5);
        image_seach_av_six.setBackgroundResource(R.drawable.pic_6);
        map.put(image_seach_av_one, 0);
        map.put(image_seach_av_two, 1);
        map.put(image_seach_av_three, 2);
        map.put(image_seach_av_four, 3);
        map.put(image_seach_av_five,4);
        map.put(image_seach_av_six,5);
        list.add(R.drawable.pic_1);
        list.add(R.drawable.pic_2);
        list.add(R.drawable.pic_3);
        list.add(R.drawable.pic_4);
        list.add(R.drawable.pic_5);
        list.add(R.drawable.pic_6);
        list.add(R.drawable.pic_7);
        list.add(R.drawable.pic_8);
        list.add(R.drawable.pic_9);
        list.add(R.drawable.pic_10);
        list.add(R.drawable.pic_11);
        list.add(R.drawable.pic_12);
        list.add(R.drawable.pic_13);
        list.add(R.drawable.pic_14);
        list.add(R.drawable.pic_15);
        startAnimation();
    }


    private void startAnimation() {
        // The timer runs for 600000000 ms, close to a week, and ticks every 1400 ms. Each tick
        // slides the sixth avatar in from 100 px right to 0 over 1000 ms, which leaves 400 ms
        // before the next tick.
        timer = new CountDownTimer(600000000l,1400) {
            @Override
            public void onTick(long l) {
                image_seach_av_six.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(image_seach_av_six,"translationX",100, 0).setDuration(1000);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // At the end of the slide the sixth avatar hides again and every avatar
                        // moves on one picture. For example, after the first tick, indexes 0 to 5
                        // become 1 to 6, showing pic_2 to pic_7.
                        image_seach_av_six.setVisibility(View.INVISIBLE);
                        setImage(image_seach_av_one);
                        setImage(image_seach_av_two);
                        setImage(image_seach_av_three);
                        setImage(image_seach_av_four);
                        setImage(image_seach_av_five);
                        setImage(image_seach_av_six);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
            }
            @Override
            public void onFinish() {

            }
        }.start();

    }

    /**
     * 切换第一个头像并淡出
     */
    private void one() {
        // Advances only the first avatar one picture, with the same wrap as setImage. It fades the
        // avatar from alpha 1 to 0 over 1000 ms and swaps in the new picture; the fade ends at 0,
        // so the view stays transparent afterwards.
        int position = map.get(image_seach_av_one);
        if (position == list.size() - 1) {
            position = 0;
        } else {
            position = position + 1;
        }
        map.put(image_seach_av_one, position);
        ObjectAnimator.ofFloat(image_seach_av_one,"alpha",1, 0).setDuration(1000).start();
        image_seach_av_one.setImageResource(list.get(position));
    }

    /**
     * Moves the view's index one step with wrap-around: index 14 (pic_15) goes back to 0 (pic_1).
     * Avatars one to five also slide from translationX 0 to -35 over 1000 ms. Each call starts
     * again from 0, so the view snaps back before sliding. The sixth only swaps its picture,
     * because startAnimation slides it in on the next tick.
     */
    private void setImage(ImageView imageView) {
        int position = map.get(imageView);
        if (position == list.size() - 1) {
            position = 0;
        } else {
            position = position + 1;
        }
        map.put(imageView, position);
        if(imageView!=image_seach_av_six){
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView,"translationX",0, -35).setDuration(1000);
            imageView.setImageResource(list.get(position));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                }
            });
            animator.start();
        }
        imageView.setImageResource(list.get(position));
    }

    /**
     * Creates the presenter on the first call and returns that instance afterward. Other methods
     * read the presenter field directly, so this must have been called before they run.
     */
    @Override
    public StreetSearchPresenter getPresenter() {
        if (presenter == null) {
            presenter = new StreetSearchPresenter(this);
        }
        return presenter;
    }
}
