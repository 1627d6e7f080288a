/*
 * Edits a list of family members in place: each row has name and phone fields whose typing is
 * written straight back into the matching userFamilyMudle in getData(). Every holder owns two
 * TextWatchers that are attached once in its constructor. onBindHolder gives them the row's
 * current position before filling the fields, and the delete button reports taps to the
 * FamilyAdater.OnItemDelectListener set through setOnItemDelectListener.
 */
package com.landavan.juhuang.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.landavan.juhuang.databinding.ItemFamilyDelectViewBinding;
import com.landavan.lib_base.model.userFamilyMudle;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class FamilyAddEditAdater extends BaseRVAdapter<userFamilyMudle, FamilyAddEditAdater.Holder> {
    protected FamilyAdater.OnItemDelectListener mOnItemClickListener;
    public boolean isLike = false;
    public boolean isCollect = false;

    @Override
    public void onBindHolder(Holder holder, userFamilyMudle item, int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        // These updates must come before the setText calls below. setText fires onTextChanged, so
        // with a stale position a recycled holder would copy the new item's name and phone into
        // the item it showed before.
        holder.myCustomEditTextListener.updatePosition(position);
        holder.myCustomPhoneEditTextListener.updatePosition(position);
        holder.binding.tvName.setText(item.name);
        holder.binding.tvPhone.setText(item.mobile);
        holder.binding.tvDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener without a null check, so it must be set before any delete
                // tap.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Each holder gets new watcher instances, so each watcher tracks only its own holder's
        // position.
        return new Holder(ItemFamilyDelectViewBinding.inflate(mLayoutInflater, parent, false), new FamilyAddEditAdater.MyCustomEditTextListener(), new FamilyAddEditAdater.MyCustomPhoneEditTextListener());
    }

    public void setOnItemDelectListener(FamilyAdater.OnItemDelectListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class Holder extends BaseRVHolder {
        ItemFamilyDelectViewBinding binding;
        MyCustomEditTextListener myCustomEditTextListener;
        MyCustomPhoneEditTextListener myCustomPhoneEditTextListener;
        public Holder(ItemFamilyDelectViewBinding binding, MyCustomEditTextListener myCustomEditTextListener, MyCustomPhoneEditTextListener myCustomPhoneEditTextListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.myCustomEditTextListener = myCustomEditTextListener;
            this.myCustomPhoneEditTextListener=myCustomPhoneEditTextListener;
            // The watchers are added once here rather than on bind, so a holder never collects
            // duplicate watchers as it is recycled.
            binding.tvName.addTextChangedListener(myCustomEditTextListener);
            this.binding.tvPhone.addTextChangedListener(myCustomPhoneEditTextListener);
        }
    }

    private class  MyCustomPhoneEditTextListener implements TextWatcher{
        private int position;
        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change replaces the mobile field of the item at the last bound position with
            // the field's whole current text; for example, typing a digit after "13" stores the
            // full three-character string.
            FamilyAddEditAdater.this.getData().get(position).mobile = s.toString();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //实现接口
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the whole current name text into the item at the bound position; the position
            // must be a valid index into getData() when this runs.
            FamilyAddEditAdater.this.getData().get(position).name = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public interface OnItemDelectListener {
        void onItemClick(int position);

        void onItemEditClick(int position);

    }

}
