/*
 * Shows a list of service entries, each with an icon, a title and a background image taken from
 * resource ids on the item. Row clicks and long presses go through the base adapter's listeners,
 * and the binding in Holder gives direct access to the row's views.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.bean.ServiceModule;
import com.landavan.juhuang.databinding.ItemServiceBgBinding;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class ServiceAdapter extends BaseRVAdapter<ServiceModule, ServiceAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions
            .placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(Holder holder, ServiceModule item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());

        // getImg and getImgBg go to setImageResource, so both must be drawable resource ids rather
        // than URLs.
        holder.binding.iv01.setImageResource(item.getImg());
        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.ivCover.setImageResource(item.getImgBg());
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemServiceBgBinding.inflate(mLayoutInflater, parent, false));
    }

    /**
     * Holds the inflated binding so binds can reach views without findViewById.
     */
    class Holder extends BaseRVHolder {
        ItemServiceBgBinding binding;

        public Holder(ItemServiceBgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
