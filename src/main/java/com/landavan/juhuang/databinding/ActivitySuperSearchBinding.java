/*
 * Binds the activity_super_search layout, whose root is a LinearLayout, to typed references for a
 * search field, its icons, two LinearLayout containers, a SmartRefreshLayout, a toolbar, a
 * RecyclerView and two text views. inflate creates the tree from the layout resource and passes it
 * to bind. bind finds each of the ten views by id in field order and only when all are present
 * builds the binding through the private constructor. A missing id aborts with a
 * NullPointerException carrying that id's resource name, so callers never see a partly filled
 * binding. No child is wrapped in a nested binding; every field is a plain view.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySuperSearchBinding implements ViewBinding {
    /**
     * Root kept private; getRoot returns it typed as LinearLayout so callers can use it without a
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout linearTrue;

    @NonNull
    public final LinearLayout linearView;

    @NonNull
    public final SmartRefreshLayout mRefresh;

    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    public final RecyclerView rvInstrument;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSubmit;

    /**
     * All fields are final and set once here, so the binding keeps the views found in one bind
     * call for its whole life.
     */
    private ActivitySuperSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
            @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
            @NonNull LinearLayout linearTrue, @NonNull LinearLayout linearView,
            @NonNull SmartRefreshLayout mRefresh, @NonNull Toolbar mToolbar,
            @NonNull RecyclerView rvInstrument, @NonNull TextView tvCancel,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.edSearch = edSearch;
        this.ivClose = ivClose;
        this.ivSearch = ivSearch;
        this.linearTrue = linearTrue;
        this.linearView = linearView;
        this.mRefresh = mRefresh;
        this.mToolbar = mToolbar;
        this.rvInstrument = rvInstrument;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySuperSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no parent layout params and is attached nowhere
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySuperSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the manual addView
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_super_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySuperSearchBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Layout ids use underscore names such as ed_search while the fields use camel case, so a
        // renamed id must be changed in its matching lookup. If tv_cancel is missing, eight
        // lookups pass, id holds R.id.tv_cancel, and tv_submit is never searched.
        missingId: {
            id = R.id.ed_search;
            // findViewById searches the subtree below rootView and casts the result to the
            // declared type, throwing ClassCastException if the id is on a different kind of view.
            EditText edSearch = rootView.findViewById(id);
            if (edSearch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.linear_true;
            LinearLayout linearTrue = rootView.findViewById(id);
            if (linearTrue == null) {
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

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only after all ten lookups pass; the cast requires the layout's root to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new ActivitySuperSearchBinding((LinearLayout) rootView, edSearch, ivClose,
                    ivSearch, linearTrue, linearView, mRefresh, mToolbar, rvInstrument, tvCancel,
                    tvSubmit);
        }
        // Converts the id of the first missing view into its resource name so the exception
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
