/*
 * Shows a list of strings as rows inflated from ItemInstrumentBinding. Binding reads nothing from
 * the string and only registers the row root for the base adapter's click and long-click handling.
 * Each row's content therefore comes from the layout alone.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemInstrumentBinding;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class UploadAdapter extends BaseRVAdapter<String, UploadAdapter.Holder> {

    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);



    @Override
    public void onBindHolder(final Holder holder, final String item, final int position) {
        // The row root is registered on every bind, and the item string and position are left as
        // they are.
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());

    }



    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {

        // Passing false leaves the attaching of the inflated row to the list.
        return new Holder(ItemInstrumentBinding.inflate(mLayoutInflater, parent, false));
    }

    /**
     * The holder keeps the binding with its row root view.
     */
    class Holder extends BaseRVHolder {
        ItemInstrumentBinding binding;

        public Holder(ItemInstrumentBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
