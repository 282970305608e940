/*
 * Shows menu entries, each a title and an icon, in a RecyclerView, and tapping a row opens that
 * entry's URL through BaseUtils.openUrl. Holders are created from item_mine_menu, and the adapter
 * reaches their views through static getters.
 */
package com.valtetia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.util.BaseUtils;
import base.core.common.util.ImageUtils;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.bean.MenuB;
import com.valtetia.main.R;

public class MineMenuAdapter extends BasicRecycleAdapter<MenuB> {

    public MineMenuAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_menu, parent, false);
        return new MineMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //把当前得holder强转成子类得holder
        MineMenuViewHolder viewHolder = (MineMenuViewHolder) holder;
        //取出当前位置所对于得item数据
        final MenuB menuB = getItem(position);
        //设置数据
        MineMenuViewHolder.getTitleView(viewHolder).setText(menuB.getTitle());
        // The icon URL is passed as is, with no placeholder drawable, unlike the other image loads
        // in these adapters.
        ImageUtils.loadImage(mContext, menuB.getIcon(), MineMenuViewHolder.getIconView(viewHolder));
        //设置itemVIew的点击事件,
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtils.openUrl(menuB.getUrl());
            }
        });
    }

    /**
     * Static nested holder that keeps no adapter reference. The static getters just return its
     * public fields.
     */
    public static class MineMenuViewHolder extends RecyclerView.ViewHolder {

        //定义该item布局中的视图控件
        public TextView titleView;

        public ImageView iconView;

        //构造方法中给item布局中的控件进行赋值
        public MineMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            //赋值 初始化
            titleView = itemView.findViewById(R.id.tv_mine_menu_name);
            iconView = itemView.findViewById(R.id.iv_mine_menu);
        }

        //提供获取控件的静态方法
        public static TextView getTitleView(MineMenuViewHolder holder) {
            return holder.titleView;
        }

        public static ImageView getIconView(MineMenuViewHolder holder) {
            return holder.iconView;
        }
    }
}
