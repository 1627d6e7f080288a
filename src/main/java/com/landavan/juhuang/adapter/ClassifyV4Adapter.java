/*
 * Presents star-rating codes "1" to "5" as a multi-select list, where an item counts as selected
 * when the public mListSelect contains it. That membership decides between the accent style and
 * the plain style. Selection lives in the list rather than in the items, so the caller edits
 * mListSelect and rebinds to change what is highlighted.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemClassifyTitlev4Binding;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassifyV4Adapter extends BaseRVAdapter<String, ClassifyV4Adapter.Holder> {

    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    /**
     * Holds the selected codes themselves, compared with equals by contains; duplicates change
     * nothing because a single match already marks the row.
     */
    public List<String> mListSelect = new ArrayList<>();

    @Override
    public void onBindHolder(Holder holder, String item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        if (mListSelect.contains(item)) {
            holder.binding.tvCategory.setTextColor(mContext.getResources().getColor(R.color.color_b50007));
            holder.binding.lienarCategory.setBackgroundResource(R.drawable.bg_class_title_select);
        } else {
            holder.binding.tvCategory.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.binding.lienarCategory.setBackgroundResource(R.drawable.bg_class_title4);
        }

        // Maps each code to a fixed Chinese star label; for example, "3" gives the three-star
        // label. Codes outside 1 to 5 leave the text as the recycled view had it.
        if (item.equals("1")) {
            holder.binding.tvCategory.setText("一星");
        } else if (item.equals("2")) {
            holder.binding.tvCategory.setText("二星");
        } else if (item.equals("3")) {
            holder.binding.tvCategory.setText("三星");
        } else if (item.equals("4")) {
            holder.binding.tvCategory.setText("四星");
        } else if (item.equals("5")) {
            holder.binding.tvCategory.setText("五星");
        }
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemClassifyTitlev4Binding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemClassifyTitlev4Binding binding;

        public Holder(ItemClassifyTitlev4Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
