/*
 * Binds category rows: each SupervisorCateModule.DataBean becomes one ItemCategoryBinding row
 * showing its type name and cover image, with the name tinted according to the item's isSelect
 * flag. onCreateHolder inflates the binding once per holder, and onBindHolder refills it on every
 * bind and registers the row root with the base adapter's click and long-click handling.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemCategoryBinding;
import com.landavan.lib_base.model.SupervisorCateModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class CategoryAdapter extends BaseRVAdapter<SupervisorCateModule.DataBean, CategoryAdapter.Holder> {

    /**
     * Shared by every bind: it shows the default background mipmap until the cover image arrives
     * and lets Glide choose disk caching per source.
     */
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(Holder holder, SupervisorCateModule.DataBean item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        // Both branches set a color, so a recycled row never keeps the previous item's highlight;
        // a change to isSelect shows only after the row is bound again.
        if (item.isSelect) {
            holder.binding.tvName.setTextColor(mContext.getResources().getColor(R.color.color_b50007));

        } else {
            holder.binding.tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        holder.binding.tvName.setText(item.getTypeName());
        ImageLoader.load(holder.binding.ivCover, item.getTypeImage(), glideOptions);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemCategoryBinding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemCategoryBinding binding;

        public Holder(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
