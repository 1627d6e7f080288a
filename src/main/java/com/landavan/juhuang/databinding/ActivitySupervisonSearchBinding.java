/*
 * Binds the activity_supervison_search layout, rooted in a RelativeLayout, to typed references for
 * a search field, clear and search icons, a LinearLayout, a SmartRefreshLayout, a toolbar, a
 * RecyclerView and an included empty-state view. inflate produces the tree and calls bind, which
 * checks the eight ids in order, wraps the include in an ItemEmptyBinding and only then calls the
 * private constructor. The first id that cannot be found ends bind with a NullPointerException
 * naming it.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySupervisonSearchBinding implements ViewBinding {
    /**
     * Root kept private; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edSearch;

    /**
     * Nested ItemEmptyBinding for the include, so its inner views are reached through this field's
     * own members rather than a bare View.
     */
    @NonNull
    public final ItemEmptyBinding includeView;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout linearView;

    @NonNull
    public final SmartRefreshLayout mRefresh;

    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    public final RecyclerView rvInstrument;

    private ActivitySupervisonSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText edSearch, @NonNull ItemEmptyBinding includeView,
            @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
            @NonNull LinearLayout linearView, @NonNull SmartRefreshLayout mRefresh,
            @NonNull Toolbar mToolbar, @NonNull RecyclerView rvInstrument) {
        this.rootView = rootView;
        this.edSearch = edSearch;
        this.includeView = includeView;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.linearView = linearView;
        this.mRefresh = mRefresh;
        this.mToolbar = mToolbar;
        this.rvInstrument = rvInstrument;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySupervisonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySupervisonSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only lends layout params; when attachToParent is
        // true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_supervison_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySupervisonSearchBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // For example, if iv_clear is missing, ed_search and includeView have already been found
        // and the include bound, id is left at R.id.iv_clear, and the later lookups are skipped.
        missingId: {
            id = R.id.ed_search;
            EditText edSearch = rootView.findViewById(id);
            if (edSearch == null) {
                break missingId;
            }

            id = R.id.includeView;
            View includeView = rootView.findViewById(id);
            if (includeView == null) {
                break missingId;
            }
            // Binds the include as soon as it is found; an exception from ItemEmptyBinding.bind
            // propagates before iv_clear is looked up.
            ItemEmptyBinding binding_includeView = ItemEmptyBinding.bind(includeView);

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.linear_view;
            LinearLayout linearView = rootView.findViewById(id);
            if (linearView == null) {
                break missingId;
            }

            id = R.id.mRefresh;
            SmartRefreshLayout mRefresh = rootView.findViewById(id);
            if (mRefresh == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            Toolbar mToolbar = rootView.findViewById(id);
            if (mToolbar == null) {
                break missingId;
            }

            id = R.id.rv_instrument;
            RecyclerView rvInstrument = rootView.findViewById(id);
            if (rvInstrument == null) {
                break missingId;
            }

            // Reached only when every lookup passed; the cast requires the layout root to be a
            // RelativeLayout and throws ClassCastException otherwise.
            return new ActivitySupervisonSearchBinding((RelativeLayout) rootView, edSearch,
                    binding_includeView, ivClear, ivSearch, linearView, mRefresh, mToolbar,
                    rvInstrument);
        }
        // Resolves the id left by the failed lookup to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
