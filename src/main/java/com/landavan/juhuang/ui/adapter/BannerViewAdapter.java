/*
 * Binds TaskBannerBean items into a Banner: onCreateHolder inflates rv_item_task_banner sized to
 * fill the banner, and BannerViewHolder caches its image and title views. onBindView then loads
 * each item's file path with Glide and sets the item's name as the title.
 */
package com.landavan.juhuang.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landavan.juhuang.R;
import com.landavan.juhuang.bean.TaskBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerViewAdapter extends BannerAdapter<TaskBannerBean, BannerViewAdapter.BannerViewHolder> {
    public BannerViewAdapter(List<TaskBannerBean> data) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //item宽高铺满父布局
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With a null parent the layout's root params are not applied, hence the MATCH_PARENT
        // params set next.
        View view = View.inflate(parent.getContext(), R.layout.rv_item_task_banner, null);
        //通过layoutparams设置item的宽高
        view.setLayoutParams(params);
        return new BannerViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(BannerViewHolder holder, TaskBannerBean data, int position, int size) {
        //通过glide加载图片
        if (!TextUtils.isEmpty(data.getFilepath())) {
            // A non-empty path loads with the error drawable as the fallback on failure; a null or
            // empty path shows that drawable directly.
            Glide.with(holder.itemView)
                    .load(data.getFilepath())
                    .error(R.drawable.image_loading_error)
                    .into(holder.ivImg);
        } else {
            Glide.with(holder.itemView)
                    .load(R.drawable.image_loading_error)
                    .into(holder.ivImg);
        }
        holder.tvTitle.setText(data.getName());
    }


    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;
        public TextView tvTitle;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            // Views are looked up once per holder, so binding skips searching the view tree.
            ivImg = view.findViewById(R.id.iv_img);
            tvTitle = view.findViewById(R.id.tv_title);

        }
    }
}
