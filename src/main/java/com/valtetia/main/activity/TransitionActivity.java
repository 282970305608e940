/*
 * Shows a three-page intro pager, which SplashActivity opens on first launch. Each page inflates
 * the same item layout with a different image. Tapping the first or second page moves with
 * animation to the next page, and tapping the third opens MainActivity and closes the pager.
 */
package com.valtetia.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.baseproduct.activity.BaseActivity;
import com.valtetia.main.R;
import com.valtetia.main.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransitionActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_transition);
        super.onCreateContent(savedInstanceState);
        viewPager_all= findViewById(R.id.viewPager_all);
        // Stored before setView runs, because setView inflates every page with it.
        inflater= getLayoutInflater();
        setView();
    }

    public View item_view01,item_view02,item_view03;

    private void setView(){
        item_view01=inflater.inflate(R.layout.item_transtion_page,null);
        ImageView imageView= item_view01.findViewById(R.id.view_image);
        imageView.setImageResource(R.drawable.icon_transtion_page_one);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is the second page, and true makes the move animated.
                viewPager_all.setCurrentItem(1,true);
            }
        });
        item_view02=inflater.inflate(R.layout.item_transtion_page,null);
        ImageView imageView2= item_view02.findViewById(R.id.view_image);
        imageView2.setImageResource(R.drawable.icon_transtion_page_two);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager_all.setCurrentItem(2,true);
            }
        });
        item_view03=inflater.inflate(R.layout.item_transtion_page,null);
        ImageView imageView3= item_view03.findViewById(R.id.view_image);
        imageView3.setImageResource(R.drawable.icon_transtion_page_three);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTo(MainActivity.class);
                // Finishing removes the intro, so Back from MainActivity does not show it again.
                finish();
            }
        });
        // The order of insertion sets the page order, so indices 0, 1 and 2 match the
        // setCurrentItem targets above.
        Mview.add(item_view01);
        Mview.add(item_view02);
        Mview.add(item_view03);

        adapter=new ViewPagerAdapter(this,Mview);
        viewPager_all.setAdapter(adapter);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
    }



    public ViewPagerAdapter adapter;
    public LayoutInflater inflater;

    public ViewPager viewPager_all;
    /**
     * Filled once in setView. Calling setView again would append duplicate pages.
     */
    public List<View> Mview=new ArrayList<>();

    @Override
    public void onClick(View view) {


    }

}
