/*
 * A RecyclerView adapter that shows a list of case records, with one RecyclerItemNormalHolder per
 * row inflated from item_video. Each bind first gives the holder a reference to this adapter and
 * then passes it the item at that position. setListData replaces the whole list and triggers a
 * full rebind.
 */
package com.landavan.juhuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landavan.juhuang.R;
import com.landavan.lib_base.model.SuperModule;

import java.util.List;

/**
 * RecyclerListView适配器
 */
public class RecyclerNormalAdapter extends RecyclerView.Adapter {

    private static final String TAG = "RecyclerBaseAdapter";

    /**
     * The list is stored by reference and not copied; getItemCount and onBindViewHolder read it
     * directly, so it must not be null.
     */
    private List<SuperModule.casesModule> itemDataList = null;

    private Context context = null;

    public RecyclerNormalAdapter(Context context, List<SuperModule.casesModule> data) {
        itemDataList = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video , parent, false);
        return new RecyclerItemNormalHolder(context, view);

    }

    /**
     * The casts rely on onCreateViewHolder always returning a RecyclerItemNormalHolder. The
     * adapter is set before onBind so the holder can reach it while binding.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((RecyclerItemNormalHolder) holder).setRecyclerBaseAdapter(this);
        ((RecyclerItemNormalHolder) holder).onBind(position, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    /**
     * Swaps in the new list and rebinds every row; no per-item change notifications are sent.
     */
    public void setListData(List<SuperModule.casesModule> data){
        itemDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Every position reports the same view type, so all rows use one holder pool.
     */
    @Override
    public int getItemViewType(int position) {

        return 1;
    }
}
