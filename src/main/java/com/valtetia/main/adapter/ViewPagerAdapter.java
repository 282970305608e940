/*
 * Pages a fixed list of ready-made Views in a ViewPager. Each page is the list's View itself,
 * added to the container when shown and removed when destroyed.
 */
package com.valtetia.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public Context context;
    public List<View> viewdata;

    public ViewPagerAdapter(Context context, List<View> viewdata) {
        this.viewdata = viewdata;
    }

    @Override
    public int getCount() {
        return this.viewdata.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.viewdata.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning the same View as the page key lets isViewFromObject match pages by identity.
        container.addView(this.viewdata.get(position), 0);
        return this.viewdata.get(position);
    }

}
