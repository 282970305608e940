/*
 * Hosts two VR pages, a free area and a curated one, in a ViewPager linked to a TabLayout with
 * custom tab labels, and shows poster content fetched by the presenter. onCreateView inflates the
 * layout only once but binds the view fields on every call. onViewCreated rebuilds the title and
 * page lists, the pager adapter and the tab views, then installs a listener that restyles tabs on
 * selection and finally requests posters. getPostersSuccess shows or hides the small poster view
 * and may open one dialog for the big poster. Tab styling lives both in getTabCustomView (initial
 * state, tab 0 selected) and in the listener (later changes), so the two must stay in step.
 */
package com.valtetia.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import base.core.presenter.BasePresenter;
import base.feature.main.view.VRView;
import base.feature.main.presenter.VRPresenter;

import com.app.baseproduct.dialog.NewUserDialog;
import com.app.baseproduct.dialog.PostersDialog;
import com.app.baseproduct.fragment.BaseFragment;
import com.app.baseproduct.model.bean.PosterB;
import com.app.baseproduct.model.protocol.HomePosterP;
import com.app.baseproduct.views.PosterView;
import com.valtetia.main.R;
import com.valtetia.main.adapter.CustomPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class VRFragment extends BaseFragment implements VRView {
    /**
     * Retained across view recreations, so onCreateView reuses it.
     */
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PosterView posterView;

    public List<String> titles = new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();
    public CustomPagerAdapter pagerAdapter;

    public VRPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vr, container, false);
        }
        tabLayout = rootView.findViewById(R.id.tab_layout_vr);
        viewPager = rootView.findViewById(R.id.view_pager_vr);
        posterView = rootView.findViewById(R.id.poster_view);
        return rootView;
    }

    @Override
    public BasePresenter getPresenter() {
        // Lazily creates one presenter for this view and returns it on every later call.
        if (presenter == null) {
            presenter = new VRPresenter(this);
        }
        return presenter;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // titles and fragments are index-aligned: title i labels fragment i, so add or remove them
        // in pairs. A view made again starts from empty lists.
        titles.clear();
        fragments.clear();
        titles.add("免费专区");
        titles.add("精选体验");

        fragments.add(new FreeVRFragment());
        fragments.add(new GoodVRFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both pages stay alive while off-screen.
        viewPager.setOffscreenPageLimit(titles.size());

        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager creates one tab per adapter page; each tab's content is then replaced
        // by a custom label view, skipping any index that returns null.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabCustomView(i));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_find_label);
                    // Selected style: 16sp, dark gray, bold, the same as position 0 gets in
                    // getTabCustomView.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_find_label);
                    // Unselected style: 14sp, the gray color resource, normal weight. The icon set
                    // when the tab was created is left in place.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(getResources().getColor(R.color.gray_888DA1));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Asked for only after the tabs are ready; the result arrives in getPostersSuccess.
        presenter.getPosters();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private View getTabCustomView(final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_find_goods_label, null);
        TextView textView = view.findViewById(R.id.tv_tab_find_label);
        // A position beyond the titles list leaves the label blank.
        if (titles != null && position < titles.size()) {
            textView.setText(titles.get(position));
            // Each call moves the pager back to page 0, which matches the selected style given to
            // position 0 below.
            viewPager.setCurrentItem(0);
            if (position == 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setCompoundDrawables(null, null, null, null);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(getResources().getColor(R.color.gray_888DA1));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (getContext() != null)
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(R.drawable.img_vr_fire_orange), null);
            }
        }
        return view;
    }

    @Override
    public void getPostersSuccess(HomePosterP homePosterP) {
        // The result is ignored when it is null or the host activity is missing or finishing,
        // since the dialogs below need a live activity.
        if (homePosterP != null && mActivity != null && !mActivity.isFinishing()) {
            PosterB data = homePosterP.getPoster_small();
            if (data != null) {
                posterView.setVisibility(View.VISIBLE);
                posterView.setData(data);
            } else {
                posterView.setVisibility(View.GONE);
            }

            // No big poster means no dialog; the small poster handling above has already run.
            if (homePosterP.getPoster_big() == null) return;
            // A non-empty collection list opens NewUserDialog with that list; otherwise
            // PostersDialog receives the whole response.
            if (homePosterP.getPoster_big().getCollection_list() != null &&
                    homePosterP.getPoster_big().getCollection_list().size() > 0) {
                NewUserDialog dialog = new NewUserDialog(mActivity);
                dialog.setCollectionList(homePosterP.getPoster_big().getCollection_list());
                dialog.show();
            } else {
                PostersDialog dialog = new PostersDialog(mActivity);
                dialog.setPosterData(homePosterP);
                dialog.show();
            }
        }
    }
}
