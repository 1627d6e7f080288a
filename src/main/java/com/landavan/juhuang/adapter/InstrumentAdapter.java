/*
 * Renders instrument entries as rows with a name and a cover image. onCreateHolder inflates an
 * item binding that Holder keeps. onBindHolder copies instrumentName and cover from each
 * listModule into that binding and loads the cover through ImageLoader with one shared set of
 * Glide options.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemInstrumentBinding;
import com.landavan.lib_base.model.instrumentModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class InstrumentAdapter extends BaseRVAdapter<instrumentModule.listModule, InstrumentAdapter.Holder> {
    /**
     * Built once per adapter and reused for every row, so each bind shows the default background
     * while its cover loads.
     */
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(final Holder holder, instrumentModule.listModule info, final int position) {
        // Listeners are registered on every bind because a recycled holder is rebound to new
        // positions.
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        holder.binding.tvName.setText(info.instrumentName);
        ImageLoader.load(holder.binding.ivCover, info.cover, glideOptions);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemInstrumentBinding.inflate(mLayoutInflater, parent, false));
    }


    class Holder extends BaseRVHolder {

        ItemInstrumentBinding binding;

        public Holder(ItemInstrumentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
