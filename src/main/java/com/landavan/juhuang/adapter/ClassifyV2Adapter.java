/*
 * Renders the second-level ClassifyModule children as selectable chips. The public select field,
 * set by the caller, chooses both which name field is shown and which background marks the
 * selected chip. Each chip's own isSelect flag decides between the selected style and the plain
 * style.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemClassifyTitlev2Binding;
import com.landavan.lib_base.model.ClassifyModule;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class ClassifyV2Adapter extends BaseRVAdapter<ClassifyModule.DataBean.ChildrenBean, ClassifyV2Adapter.Holder> {

    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    /**
     * Uses the same coding as ClassifyAdapter.select: 0 for the instrument type name, 2 for the
     * knowledge type name, and anything else for the plain type name.
     */
    public int select = 0;

    @Override
    public void onBindHolder(Holder holder, ClassifyModule.DataBean.ChildrenBean item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        if (select == 0) {
            holder.binding.tvContent.setText(item.getInstrumentTypeName());
        } else if (select == 2) {
            holder.binding.tvContent.setText(item.getKnowledgeTypeName());
        } else {
            holder.binding.tvContent.setText(item.getTypeName());
        }
        if (item.isSelect) {
            holder.binding.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_b50007));
            // In both branches a selected chip's text takes the accent color. With select 0 the
            // chip gets the bg_class_title_none background; in any other mode it gets
            // bg_class_title_b5.
            if (select == 0) {
                holder.binding.tvContent.setBackgroundResource(R.drawable.bg_class_title_none);
            } else {
                holder.binding.tvContent.setBackgroundResource(R.drawable.bg_class_title_b5);
            }

        } else {
            // Unselected chips reset both background and color, so recycled chips drop any earlier
            // selection style.
            holder.binding.tvContent.setBackgroundResource(R.drawable.bg_class_title);
            holder.binding.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemClassifyTitlev2Binding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemClassifyTitlev2Binding binding;

        public Holder(ItemClassifyTitlev2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
