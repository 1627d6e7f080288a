/*
 * Shows the same instrument records as ShortnessAdapter, but each row has a content part with
 * title, time and cover, and a menu part with a delete button. A tap on the delete button passes
 * the row's position to the listener set through setOnItemDelectListener. Taps and long presses on
 * the whole row go through the base adapter's listeners.
 */
package com.landavan.juhuang.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemShortnessDelectBinding;
import com.landavan.lib_base.model.instrumentModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class ShortnessV1Adapter extends BaseRVAdapter<instrumentModule.listModule, ShortnessV1Adapter.Holder> {
    private RequestOptions glideOptions = RequestOptions
            .placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    @Override
    public void onBindHolder(Holder holder, instrumentModule.listModule item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());

        holder.binding.itemContent.tvTitle.setText(item.title);
        holder.binding.itemContent.tvTime.setText(item.gmtCreated);
        // The handler captures the position from this bind. The listener must be set before the
        // first tap, because it is called without a null check.
        holder.binding.itemMenu.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        // The cover loads into the content part's view with the shared placeholder and disk-cache
        // options.
        ImageLoader.load(holder.binding.itemContent.ivCover, item.cover, glideOptions);

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemShortnessDelectBinding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemShortnessDelectBinding binding;

        public Holder(ItemShortnessDelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called only by the delete button, never by the row-level click path.
     */
    protected OnItemDelectListener mOnItemClickListener;

    public void setOnItemDelectListener(OnItemDelectListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Carries the position of the row whose delete button was tapped.
     */
    public interface OnItemDelectListener {
        void onItemClick(int position);
    }
}
