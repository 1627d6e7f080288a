/*
 * Shows a layout-based DialogFragment whose width, gravity and cancel flags are held in fields and
 * applied in onStart. onCreateView inflates the subclass layout and hands a view cache to
 * convertView, which runs before onStart, so flags changed there are the ones applied. The show
 * overloads tag the fragment with the subclass name and return the dialog for chaining.
 */
package com.landavan.lib_widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog built from a layout: subclasses give the layout and bind its views in convertView. The
 * bottom, touch-outside and cancelable flags are applied when the dialog starts, so values set in
 * convertView win over those set in the constructor.
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Defaults: centered, cancelable by back press and by a touch outside.
     */
    private boolean mShowBottom;
    private boolean mTouchOutCancel = true;
    private boolean mDialogCancelable = true;

    @LayoutRes
    public abstract int getLayoutResId();

    protected abstract void convertView(ViewHolder viewHolder, BaseDialog baseDialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 lets DialogFragment pick its default theme for this style; the title bar is
        // removed so the layout fills the window.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here: DialogFragment puts the returned view into the dialog itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Subclasses bind views and read their own fields here, after any setters called before
        // show.
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called before the dialog check because the fragment keeps this flag even when it shows
        // no dialog.
        setCancelable(mDialogCancelable);
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(mTouchOutCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and corners set the
            // dialog's look.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom dialogs span the screen; centered ones take 80% of its width, e.g. 720 px
            // wide at 360 dp xhdpi gives 576 px.
            params.width = mShowBottom ? WindowManager.LayoutParams.MATCH_PARENT
                    : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.gravity = mShowBottom ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        mShowBottom = showBottom;
        return this;
    }

    public BaseDialog setTouchOutCancel(boolean touchOutCancel) {
        mTouchOutCancel = touchOutCancel;
        return this;
    }

    public BaseDialog setDialogCancelable(boolean dialogCancelable) {
        mDialogCancelable = dialogCancelable;
        return this;
    }

    /**
     * The tag is the subclass's simple name, so two dialogs of one class share a tag in the
     * manager.
     */
    public BaseDialog show(FragmentManager manager) {
        super.show(manager, getClass().getSimpleName());
        return this;
    }

    /**
     * Needs an activity from the AndroidX fragment library, whose support manager hosts the
     * dialog.
     */
    public BaseDialog show(FragmentActivity activity) {
        return show(activity.getSupportFragmentManager());
    }

    /**
     * Looks up and caches the views of the dialog's layout.
     */
    public static class ViewHolder {
        /**
         * Filled on demand by getView; one instance is built per onCreateView.
         */
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mConvertView;

        public ViewHolder(View convertView) {
            mConvertView = convertView;
        }

        /**
         * Same cache rule as the list holder: an id not found is searched again each time, and a
         * wrong type fails at the caller.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mConvertView.findViewById(id);
                mViews.put(id, view);
            }
            return (T) view;
        }
    }
}
