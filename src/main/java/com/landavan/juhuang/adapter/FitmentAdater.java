/*
 * Binds a list of strings to fitment rows that each show a cover image loaded through ImageLoader.
 * onCreateHolder inflates the row binding that Holder keeps, and onBindHolder wires the row's
 * click handling and loads the image. The bound string is not read, so every row loads the same
 * fixed image.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemFitmentBinding;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class FitmentAdater extends BaseRVAdapter<String, FitmentAdater.Holder> {
    /**
     * Built once and shared by every bind: shows the default background while an image loads and
     * lets Glide choose how to cache on disk.
     */
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    public boolean isLike = false;
    public boolean isCollect=false;
    @Override
    public void onBindHolder(final Holder holder, String info, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        ImageLoader.load(holder.binding.ivCover, "https://img2.baidu.com/it/u=2064684749,2471246240&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=282", glideOptions);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemFitmentBinding.inflate(mLayoutInflater, parent, false));
    }


    /**
     * Keeps the generated binding so that binds reach the row's views directly.
     */
    class Holder extends BaseRVHolder {

        ItemFitmentBinding binding;

        public Holder(ItemFitmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
