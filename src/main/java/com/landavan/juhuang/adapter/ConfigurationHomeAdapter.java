/*
 * Binds home-screen entries from kongKimModule.listModule, showing each entry's icon through
 * ImageLoader with the shared Glide options and its kongKimName as the label. The row root is
 * registered for the base adapter's click and long-click handling.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemConfigurationBinding;
import com.landavan.lib_base.model.kongKimModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class ConfigurationHomeAdapter extends BaseRVAdapter<kongKimModule.listModule, ConfigurationHomeAdapter.Holder> {

    /**
     * The default background mipmap shows while an icon loads, and Glide chooses the disk-cache
     * policy from the source.
     */
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(Holder holder, kongKimModule.listModule item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        ImageLoader.load(holder.binding.ivIcon, item.icon, glideOptions);
            holder.binding.tvName.setText(item.kongKimName);
    }

    @Override
    public ConfigurationHomeAdapter.Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own freshly inflated ItemConfigurationBinding and keeps it for
        // reuse by later binds.
        return new ConfigurationHomeAdapter.Holder(ItemConfigurationBinding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemConfigurationBinding binding;

        public Holder(ItemConfigurationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
