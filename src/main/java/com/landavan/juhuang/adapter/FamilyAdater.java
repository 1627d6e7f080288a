/*
 * Lists family members (userFamilyMudle) with name and mobile, and forwards per-row edit and
 * delete taps to an OnItemDelectListener set through setOnItemDelectListener. The listener must be
 * set before any row is tapped, because both click handlers call it without a null check.
 */
package com.landavan.juhuang.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.landavan.juhuang.databinding.ItemFamilyViewBinding;
import com.landavan.lib_base.model.userFamilyMudle;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class FamilyAdater extends BaseRVAdapter<userFamilyMudle, FamilyAdater.Holder> {
    protected OnItemDelectListener mOnItemClickListener;
    public boolean isLike = false;
    public boolean isCollect = false;

    @Override
    public void onBindHolder(Holder holder, userFamilyMudle item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        // The click handlers capture the position passed at bind time, so they report the index
        // the row had at its latest bind.
        holder.binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemEditClick(position);
            }
        });
        holder.binding.tvPhone.setText(item.mobile);
        holder.binding.tvName.setText(item.name);
        holder.binding.tvDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button reports through onItemClick rather than a separate delete
                // callback.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemFamilyViewBinding.inflate(mLayoutInflater, parent, false));
    }
    public void setOnItemDelectListener(OnItemDelectListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    class Holder extends BaseRVHolder {
        ItemFamilyViewBinding binding;

        public Holder(ItemFamilyViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callback for row actions: onItemClick receives delete taps and onItemEditClick receives edit
     * taps, each with the bound position.
     */
    public interface OnItemDelectListener {
        void onItemClick(int position);

        void onItemEditClick(int position);

    }
}
