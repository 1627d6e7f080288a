/*
 * Binds the activity_sub_task layout to typed view references. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and passes them all to the private
 * constructor. All fields are final, so every reference is fixed once bind succeeds. bind stops at
 * the first child it cannot find and throws a NullPointerException naming that id, so a layout
 * missing any of these views never yields a partly filled binding. The empty-state child is
 * wrapped in its own LayoutEmptyTaskBinding rather than exposed as a bare View.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySubTaskBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot with its concrete
     * ConstraintLayout type so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardTaskIncome;

    @NonNull
    public final ImageView ivIncomeBg;

    @NonNull
    public final ImageView ivPageBg;

    @NonNull
    public final LinearLayout layoutBottomStats;

    /**
     * Holds a nested binding for the empty-state include instead of the raw View, so its children
     * are reached through layoutEmpty's own fields.
     */
    @NonNull
    public final LayoutEmptyTaskBinding layoutEmpty;

    @NonNull
    public final LinearLayout layoutListHeader;

    @NonNull
    public final LinearLayout layoutTopTwoCols;

    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDateTabs;

    @NonNull
    public final RecyclerView rvTaskList;

    @NonNull
    public final TextView tvDateIncome;

    @NonNull
    public final TextView tvDateLabel;

    @NonNull
    public final TextView tvTeamQualified;

    @NonNull
    public final TextView tvTeamTotal;

    @NonNull
    public final TextView tvTotalEarnings;

    @NonNull
    public final TextView tvTotalLabel;

    @NonNull
    public final TextView tvYesterdayIncome;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private ActivitySubTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardTaskIncome, @NonNull ImageView ivIncomeBg,
            @NonNull ImageView ivPageBg, @NonNull LinearLayout layoutBottomStats,
            @NonNull LayoutEmptyTaskBinding layoutEmpty, @NonNull LinearLayout layoutListHeader,
            @NonNull LinearLayout layoutTopTwoCols, @NonNull Toolbar mToolbar,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDateTabs,
            @NonNull RecyclerView rvTaskList, @NonNull TextView tvDateIncome,
            @NonNull TextView tvDateLabel, @NonNull TextView tvTeamQualified,
            @NonNull TextView tvTeamTotal, @NonNull TextView tvTotalEarnings,
            @NonNull TextView tvTotalLabel, @NonNull TextView tvYesterdayIncome) {
        this.rootView = rootView;
        this.cardTaskIncome = cardTaskIncome;
        this.ivIncomeBg = ivIncomeBg;
        this.ivPageBg = ivPageBg;
        this.layoutBottomStats = layoutBottomStats;
        this.layoutEmpty = layoutEmpty;
        this.layoutListHeader = layoutListHeader;
        this.layoutTopTwoCols = layoutTopTwoCols;
        this.mToolbar = mToolbar;
        this.refreshLayout = refreshLayout;
        this.rvDateTabs = rvDateTabs;
        this.rvTaskList = rvTaskList;
        this.tvDateIncome = tvDateIncome;
        this.tvDateLabel = tvDateLabel;
        this.tvTeamQualified = tvTeamQualified;
        this.tvTeamTotal = tvTeamTotal;
        this.tvTotalEarnings = tvTotalEarnings;
        this.tvTotalLabel = tvTotalLabel;
        this.tvYesterdayIncome = tvYesterdayIncome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without parent layout params and is
        // attached nowhere; the caller must add getRoot() to a container or set it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent still supplies
        // layout params while the returned view stays the layout's own root; with true,
        // LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_sub_task, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubTaskBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // For example, if rvDateTabs is absent, the ten lookups before it pass, id is left at
        // R.id.rvDateTabs, and rvTaskList and the text views are never searched.
        missingId: {
            id = R.id.cardTaskIncome;
            // findViewById searches the whole subtree of rootView, so these views may sit at any
            // depth; the assignment casts to the declared type and throws ClassCastException if
            // the id belongs to a different kind of view.
            ConstraintLayout cardTaskIncome = rootView.findViewById(id);
            if (cardTaskIncome == null) {
                break missingId;
            }

            id = R.id.ivIncomeBg;
            ImageView ivIncomeBg = rootView.findViewById(id);
            if (ivIncomeBg == null) {
                break missingId;
            }

            id = R.id.ivPageBg;
            ImageView ivPageBg = rootView.findViewById(id);
            if (ivPageBg == null) {
                break missingId;
            }

            id = R.id.layoutBottomStats;
            LinearLayout layoutBottomStats = rootView.findViewById(id);
            if (layoutBottomStats == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            View layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Binds the include as soon as it is found; any exception thrown by
            // LayoutEmptyTaskBinding.bind propagates out of this bind before layoutListHeader is
            // checked.
            LayoutEmptyTaskBinding binding_layoutEmpty = LayoutEmptyTaskBinding.bind(layoutEmpty);

            id = R.id.layoutListHeader;
            LinearLayout layoutListHeader = rootView.findViewById(id);
            if (layoutListHeader == null) {
                break missingId;
            }

            id = R.id.layoutTopTwoCols;
            LinearLayout layoutTopTwoCols = rootView.findViewById(id);
            if (layoutTopTwoCols == null) {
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

            id = R.id.rvTaskList;
            RecyclerView rvTaskList = rootView.findViewById(id);
            if (rvTaskList == null) {
                break missingId;
            }

            id = R.id.tvDateIncome;
            TextView tvDateIncome = rootView.findViewById(id);
            if (tvDateIncome == null) {
                break missingId;
            }

            id = R.id.tvDateLabel;
            TextView tvDateLabel = rootView.findViewById(id);
            if (tvDateLabel == null) {
                break missingId;
            }

            id = R.id.tvTeamQualified;
            TextView tvTeamQualified = rootView.findViewById(id);
            if (tvTeamQualified == null) {
                break missingId;
            }

            id = R.id.tvTeamTotal;
            TextView tvTeamTotal = rootView.findViewById(id);
            if (tvTeamTotal == null) {
                break missingId;
            }

            id = R.id.tvTotalEarnings;
            TextView tvTotalEarnings = rootView.findViewById(id);
            if (tvTotalEarnings == null) {
                break missingId;
            }

            id = R.id.tvTotalLabel;
            TextView tvTotalLabel = rootView.findViewById(id);
            if (tvTotalLabel == null) {
                break missingId;
            }

            id = R.id.tvYesterdayIncome;
            TextView tvYesterdayIncome = rootView.findViewById(id);
            if (tvYesterdayIncome == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the cast assumes the layout's root
            // element is a ConstraintLayout and throws ClassCastException otherwise.
            return new ActivitySubTaskBinding((ConstraintLayout) rootView, cardTaskIncome,
                    ivIncomeBg, ivPageBg, layoutBottomStats, binding_layoutEmpty, layoutListHeader,
                    layoutTopTwoCols, mToolbar, refreshLayout, rvDateTabs, rvTaskList, tvDateIncome,
                    tvDateLabel, tvTeamQualified, tvTeamTotal, tvTotalEarnings, tvTotalLabel,
                    tvYesterdayIncome);
        }
        // Runs only after a break; turns the numeric id kept from the failed lookup into its full
        // resource name, in package:type/entry form, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract on bind and on every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
