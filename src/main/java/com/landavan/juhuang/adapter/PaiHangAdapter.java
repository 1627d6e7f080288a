/*
 * Renders ranking rows with an avatar, a nickname, a count text and a rank number. onBindHolder
 * reads each ListBean through its getters and loads the avatar with a head placeholder. The rank
 * shown is the adapter position plus an offset, so the first row of this list reads 4. A position
 * listener can be stored through setOnItemDelectListener.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemPaiBinding;
import com.landavan.lib_base.model.PaiHangModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class PaiHangAdapter extends BaseRVAdapter<PaiHangModule.ListBean, PaiHangAdapter.Holder> {
    public String selectId;
    /**
     * The avatar placeholder is the head image, unlike the default background used by the other
     * adapters.
     */
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.ivheadall)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    Gson gson = new Gson();

    @Override
    public void onBindHolder(final Holder holder, PaiHangModule.ListBean info, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        ImageLoader.load(holder.binding.iv01, info.getHeaderImg(), glideOptions);
        holder.binding.tvName.setText(info.getNickName());
        holder.binding.tvTime.setText(info.getInCountStr());
        // Position 0 shows 4 and position 6 shows 10. The text is rebuilt on every bind, so it
        // follows the row's current position.
        holder.binding.tvnumer.setText(String.valueOf(position + 4));
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemPaiBinding.inflate(mLayoutInflater, parent, false));
    }


    class Holder extends BaseRVHolder {

        ItemPaiBinding binding;

        public Holder(ItemPaiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    protected OnItemDelectListener mOnItemClickListener;

    public void setOnItemDelectListener(OnItemDelectListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemDelectListener {
        void onItemClick(int position);
    }
}
