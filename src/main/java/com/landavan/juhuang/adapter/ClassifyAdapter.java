/*
 * Renders top-level classification titles from ClassifyModule.DataBean and marks each item whose
 * isSelect flag is set with a visible underline, bold text and the accent color. The public select
 * field picks which name field is shown, so the caller sets it before binding and must rebind the
 * list for a change to appear.
 */
package com.landavan.juhuang.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemClassifyTitleBinding;
import com.landavan.lib_base.model.ClassifyModule;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class ClassifyAdapter extends BaseRVAdapter<ClassifyModule.DataBean, ClassifyAdapter.Holder> {

    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    /**
     * 0 shows the instrument type name, 2 the knowledge type name, and any other value the plain
     * type name; for example, select = 2 fills each title from getKnowledgeTypeName().
     */
    public int select = 0;

    @Override
    public void onBindHolder(Holder holder, ClassifyModule.DataBean item, int position) {
        if (item.isSelect) {
            holder.binding.viewLine.setVisibility(View.VISIBLE);
            // Keeps the current typeface family and only adds bold.
            holder.binding.tvTitle.setTypeface(holder.binding.tvTitle.getTypeface(), Typeface.BOLD);
            holder.binding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_b50007));
        } else {
            holder.binding.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            holder.binding.viewLine.setVisibility(View.GONE);
            // Null falls back to the default typeface at normal weight, which undoes the bold set
            // above when a row is recycled as unselected.
            holder.binding.tvTitle.setTypeface(null, Typeface.NORMAL);
        }
        if (select == 0) {
            holder.binding.tvTitle.setText(item.getInstrumentTypeName());
        } else if (select == 2) {
            holder.binding.tvTitle.setText(item.getKnowledgeTypeName());
        } else {
            holder.binding.tvTitle.setText(item.getTypeName());
        }
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemClassifyTitleBinding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemClassifyTitleBinding binding;

        public Holder(ItemClassifyTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
