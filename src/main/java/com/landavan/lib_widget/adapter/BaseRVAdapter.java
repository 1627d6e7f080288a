package com.landavan.lib_widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavan.lib_util.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T. A tap on a row goes to the item click listener; a tap on a view
 * registered with {@link #addOnClickListener} goes to the child click listener (and, when that view
 * is the row itself, to the item click listener as well). Listeners get the tapped view, the item
 * and its adapter position.
 */
public abstract class BaseRVAdapter<T, VH extends BaseRVHolder> extends RecyclerView.Adapter<VH> {
    /** The application until a list creates rows, then the list's context (subclasses may read it when built). */
    protected Context mContext = Utils.getApp();
    protected LayoutInflater mLayoutInflater;
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> mItemClickListener;
    private OnItemChildClickListener<T> mItemChildClickListener;
    private OnItemLongClickListener<T> mItemLongClickListener;

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, T item, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, mData.get(pos), pos);
                }
            });
        }
        onBindHolder(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The list is kept, not copied: later changes to it show after notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void addOnClickListener(VH holder, View view) {
        view.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (mItemChildClickListener != null) {
                mItemChildClickListener.onItemChildClick(v, mData.get(pos), pos);
            }
            if (v == holder.itemView && mItemClickListener != null) {
                mItemClickListener.onItemClick(v, mData.get(pos), pos);
            }
        });
    }

    public void addOnLongClickListener(VH holder, View view) {
        view.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            return mItemLongClickListener != null && pos != RecyclerView.NO_POSITION
                    && mItemLongClickListener.onItemLongClick(v, mData.get(pos), pos);
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> listener) {
        mItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, T item, int position);
    }
}
