/*
 * Shows supervisor subcategories (SupervisorCateModule.ChildrenBean) as chips labelled with their
 * type name. The item's isSelect flag switches text color and background between the select style
 * and the plain style, and the row root is wired to the base adapter's click and long-click
 * handling.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemClassifyTitlev3Binding;
import com.landavan.lib_base.model.SupervisorCateModule;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class ClassifyV3Adapter extends BaseRVAdapter<SupervisorCateModule.ChildrenBean, ClassifyV3Adapter.Holder> {

    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(Holder holder, SupervisorCateModule.ChildrenBean item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        holder.binding.tvCategory.setText(item.getTypeName());
        // Color and background are always set together, so a recycled chip shows exactly its
        // current item's state; a change to isSelect appears only after the row is bound again.
        if (item.isSelect) {
            holder.binding.tvCategory.setTextColor(mContext.getResources().getColor(R.color.color_b50007));
            holder.binding.tvCategory.setBackgroundResource(R.drawable.bg_class_title_select);
        } else {
            holder.binding.tvCategory.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.binding.tvCategory.setBackgroundResource(R.drawable.bg_class_titlev2);
        }
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemClassifyTitlev3Binding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemClassifyTitlev3Binding binding;

        public Holder(ItemClassifyTitlev3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
