/*
 * Binds PaiHangModule.ListBean entries in the same way as TeamAdapter, but inflates rows from
 * ItemTeamallBinding. Each row shows a head image with the ivheadall placeholder, a nickname, and
 * a creation time formatted by JsonUtils.formatDate. The row root gets the base adapter's click
 * and long-click handling.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemTeamallBinding;
import com.landavan.juhuang.utils.JsonUtils;
import com.landavan.lib_base.model.PaiHangModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class TeamAllAdapter extends BaseRVAdapter<PaiHangModule.ListBean, TeamAllAdapter.Holder> {
    protected OnItemDelectListener mOnItemClickListener;
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.ivheadall)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    Gson gson = new Gson();
    public String selectId;


    @Override
    public void onBindHolder(final Holder holder, final PaiHangModule.ListBean item, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());

        // Every bind sets the head, name and time again, so a recycled row never shows the
        // previous entry's values.
        ImageLoader.load(holder.binding.ivhead,item.getHeaderImg(),glideOptions);
        holder.binding.tvName.setText(item.getNickName());
        holder.binding.tvTime.setText(JsonUtils.formatDate(item.getCreatedAt()));
    }





    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {

        return new Holder(ItemTeamallBinding.inflate(mLayoutInflater, parent, false));
    }
    /**
     * Stores the listener and replaces any earlier one.
     */
    public void setOnItemDelectListener(OnItemDelectListener listener) {
        mOnItemClickListener = listener;
    }
    /**
     * The callback receives only the adapter position of the row.
     */
    public interface OnItemDelectListener {
        void onItemClick(int position);
    }

    /**
     * The holder keeps the ItemTeamallBinding so that binding can reach its views.
     */
    class Holder extends BaseRVHolder {
        ItemTeamallBinding binding;

        public Holder(ItemTeamallBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
