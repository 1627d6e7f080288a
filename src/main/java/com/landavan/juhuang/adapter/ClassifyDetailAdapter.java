/*
 * Turns String codes into labelled specialty rows: onBindHolder maps "1" to "5" onto fixed Chinese
 * labels in tvCategory and registers the row root for the base adapter's click and long-click
 * handling.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemClassifyTitledetailBinding;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

/**
 * Items are codes rather than display text, and the label comes from the equals chain in
 * onBindHolder.
 */
public class ClassifyDetailAdapter extends BaseRVAdapter<String, ClassifyDetailAdapter.Holder> {

    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(Holder holder, String item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        // equals is called on the item, so entries must be non-null. A code outside "1" to "5"
        // sets no text, and a recycled row then keeps whatever label it showed before.
        if (item.equals("1")) {
            holder.binding.tvCategory.setText("擅长土建");
        } else if (item.equals("2")) {
            holder.binding.tvCategory.setText("擅长水电");
        } else if (item.equals("3")) {
            holder.binding.tvCategory.setText("擅长电梯");
        } else if (item.equals("4")) {
            holder.binding.tvCategory.setText("擅长建材");
        } else if (item.equals("5")) {
            holder.binding.tvCategory.setText("擅长安全监督");
        }
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemClassifyTitledetailBinding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemClassifyTitledetailBinding binding;

        public Holder(ItemClassifyTitledetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
