/*
 * Shows String items as ItemCategoryBinding rows whose cover image is loaded from one fixed
 * address in onBindHolder. The row root is registered for the base adapter's click and long-click
 * handling.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemCategoryBinding;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class CategoryV2Adapter extends BaseRVAdapter<String, CategoryV2Adapter.Holder> {

    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(Holder holder, String item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        // The address is constant, so every row shows the same image, with the default mipmap
        // shown while it loads.
        ImageLoader.load(holder.binding.ivCover,"https://img2.baidu.com/it/u=2064684749,2471246240&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=282", glideOptions);

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params while attachToParent is false, because the
        // RecyclerView attaches the view itself.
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
