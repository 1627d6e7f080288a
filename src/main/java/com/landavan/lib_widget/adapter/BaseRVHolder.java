/*
 * Caches each view a row looks up by id, so repeated lookups on a recycled row skip the view tree
 * search.
 */
package com.landavan.lib_widget.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseRVAdapter}; caches the views it has looked up.
 */
public class BaseRVHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. It holds only lookups made through getView on this holder.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRVHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        // SparseArray returns null both for a missing key and for a stored null, so an id not in
        // the layout is searched again on every call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }
}
