/*
 * Keeps a list of FamilyMoudle rows editable in place. Each Holder owns two RowWatcher instances,
 * one for the name field and one for the phone field, and every keystroke goes through
 * onTextChanged into the item at the watcher's position. onBindHolder moves both watchers to the
 * row being shown before it fills the fields. The list from getData() is therefore both the source
 * of the fields and the store of what the user typed, so reading it later yields the edited
 * values.
 */
package com.landavan.juhuang.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.landavan.juhuang.databinding.ItemFamilyeditViewBinding;
import com.landavan.lib_base.model.FamilyMoudle;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

/**
 * Blank family rows of the add form. Text typed into the name and phone fields is written straight
 * back into the matching item of getData().
 */
public class FamilyAddAdater extends BaseRVAdapter<FamilyMoudle, FamilyAddAdater.Holder> {

    @Override
    public void onBindHolder(Holder holder, FamilyMoudle item, int position) {
        // Positions first: setText fires the watchers.
        holder.nameWatcher.position = position;
        holder.phoneWatcher.position = position;
        holder.binding.tvName.setText(item.name);
        holder.binding.tvPhone.setText(item.mobile);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemFamilyeditViewBinding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemFamilyeditViewBinding binding;
        RowWatcher nameWatcher = new RowWatcher(false);
        RowWatcher phoneWatcher = new RowWatcher(true);

        public Holder(ItemFamilyeditViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are added once, when the holder is created, not on each bind, so a
            // recycled row view carries just these two watchers.
            binding.tvName.addTextChangedListener(nameWatcher);
            binding.tvPhone.addTextChangedListener(phoneWatcher);
        }
    }

    private class RowWatcher implements TextWatcher {
        private final boolean phone;
        /**
         * Reassigned on every bind, so after recycling the watchers write into the item the row
         * now shows.
         */
        int position;

        RowWatcher(boolean phone) {
            this.phone = phone;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            FamilyMoudle item = getData().get(position);
            if (phone) {
                item.mobile = s.toString();
            } else {
                item.name = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
