/*
 * Binds the activity_sub_user_records layout to typed references for its page background,
 * empty-state include, list header, toolbar, refresh layout and two RecyclerViews. inflate builds
 * the tree and calls bind, which checks the seven ids in a fixed order and only then calls the
 * private constructor, so an instance never holds a null field. The first id not found stops the
 * checks and is named in the thrown NullPointerException.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySubUserRecordsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPageBg;

    /**
     * Nested binding for the empty-state include, built from the found view inside bind.
     */
    @NonNull
    public final LayoutEmptyTaskBinding layoutEmpty;

    @NonNull
    public final LinearLayout layoutListHeader;

    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDateTabs;

    @NonNull
    public final RecyclerView rvRecordList;

    /**
     * Private; instances come only from bind after every lookup has passed.
     */
    private ActivitySubUserRecordsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPageBg, @NonNull LayoutEmptyTaskBinding layoutEmpty,
            @NonNull LinearLayout layoutListHeader, @NonNull Toolbar mToolbar,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDateTabs,
            @NonNull RecyclerView rvRecordList) {
        this.rootView = rootView;
        this.ivPageBg = ivPageBg;
        this.layoutEmpty = layoutEmpty;
        this.layoutListHeader = layoutListHeader;
        this.mToolbar = mToolbar;
        this.refreshLayout = refreshLayout;
        this.rvDateTabs = rvDateTabs;
        this.rvRecordList = rvRecordList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubUserRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubUserRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params but not attached by the inflater;
        // when attachToParent is true it is added by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_sub_user_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubUserRecordsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // For example, with rvRecordList missing, the first six lookups succeed, id is left at
        // R.id.rvRecordList, and the break skips the constructor call.
        missingId: {
            id = R.id.ivPageBg;
            ImageView ivPageBg = rootView.findViewById(id);
            if (ivPageBg == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            View layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Runs the nested binding's lookups right after the include is found; an exception
            // from them propagates out of this bind before layoutListHeader is checked.
            LayoutEmptyTaskBinding binding_layoutEmpty = LayoutEmptyTaskBinding.bind(layoutEmpty);

            id = R.id.layoutListHeader;
            LinearLayout layoutListHeader = rootView.findViewById(id);
            if (layoutListHeader == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            Toolbar mToolbar = rootView.findViewById(id);
            if (mToolbar == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvDateTabs;
            RecyclerView rvDateTabs = rootView.findViewById(id);
            if (rvDateTabs == null) {
                break missingId;
            }

            id = R.id.rvRecordList;
            RecyclerView rvRecordList = rootView.findViewById(id);
            if (rvRecordList == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout, so binding a tree whose root is another type
            // throws ClassCastException here even though every id was found.
            return new ActivitySubUserRecordsBinding((ConstraintLayout) rootView, ivPageBg,
                    binding_layoutEmpty, layoutListHeader, mToolbar, refreshLayout, rvDateTabs,
                    rvRecordList);
        }
        // Resolves the id kept from the failed lookup to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
