/*
 * Shows a list of instrument records, each with a title, a creation time and a cover image. The
 * cover loads from a URL through ImageLoader with a placeholder and automatic disk caching. Row
 * clicks and long presses go to the base adapter's listeners.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemShortnessBinding;
import com.landavan.lib_base.model.instrumentModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class ShortnessAdapter extends BaseRVAdapter<instrumentModule.listModule, ShortnessAdapter.Holder> {
    /**
     * Shared by every bind: the placeholder shows until the cover arrives, and AUTOMATIC lets
     * Glide decide which form of the image to keep on disk.
     */
    private RequestOptions glideOptions = RequestOptions
            .placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(Holder holder, instrumentModule.listModule item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());



        holder.binding. tvTitle.setText(item.title);
        // gmtCreated is displayed exactly as received, with no formatting.
        holder.binding.tvTime.setText(item.gmtCreated);
        ImageLoader.load(holder.binding.ivCover, item.cover, glideOptions);

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemShortnessBinding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemShortnessBinding binding;

        public Holder(ItemShortnessBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
