/*
 * Centered dialog showing an optional icon, an optional title, a message and two buttons, all read
 * from fields in convertView. Both buttons go through onButtonClick, which dismisses the dialog
 * and then passes the dialog and a positive flag to the listener.
 */
package com.landavan.lib_widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;

import com.landavan.lib_widget.R;

/**
 * Centered dialog with an optional icon and title, a message and a cancel and a confirm button.
 * Either button dismisses the dialog and then tells the listener which one was tapped.
 */
public class PromptDialog extends BaseDialog {
    private CharSequence mTitle;
    private CharSequence mContent;
    /**
     * When null or empty the negative button keeps the text from the layout.
     */
    private CharSequence mNegativeText;
    @DrawableRes
    private int mIconRes;
    private OnButtonClickListener mOnButtonClickListener;

    @Override
    public int getLayoutResId() {
        return R.layout.widget_dialog_prompt;
    }

    @Override
    protected void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        ImageView ivIcon = viewHolder.getView(R.id.ivPromptIcon);
        TextView tvTitle = viewHolder.getView(R.id.tvPromptTitle);
        TextView tvContent = viewHolder.getView(R.id.tvPromptContent);
        TextView tvNegative = viewHolder.getView(R.id.tvPromptNegative);
        TextView tvPositive = viewHolder.getView(R.id.tvPromptPositive);
        // The icon view is gone rather than empty when no icon is set, so it takes no space.
        ivIcon.setVisibility(mIconRes != 0 ? View.VISIBLE : View.GONE);
        if (mIconRes != 0) {
            ivIcon.setImageResource(mIconRes);
        }
        // A null or empty title hides the title view.
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        // Only a non-empty text replaces the layout's negative text.
        if (!TextUtils.isEmpty(mNegativeText)) {
            tvNegative.setText(mNegativeText);
        }
        tvNegative.setOnClickListener(v -> onButtonClick(false));
        tvPositive.setOnClickListener(v -> onButtonClick(true));
    }

    private void onButtonClick(boolean isPositive) {
        // Dismissed before the callback, so the listener sees the dialog already on its way out.
        dismissAllowingStateLoss();
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onButtonClick(this, isPositive);
        }
    }

    public PromptDialog setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public PromptDialog setContent(CharSequence content) {
        mContent = content;
        return this;
    }

    public PromptDialog setIcon(@DrawableRes int iconRes) {
        mIconRes = iconRes;
        return this;
    }

    public PromptDialog setNegativeButton(CharSequence text) {
        mNegativeText = text;
        return this;
    }

    public PromptDialog setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    @Override
    public PromptDialog show(FragmentManager manager) {
        return (PromptDialog) super.show(manager);
    }

    public interface OnButtonClickListener {
        /**
         * isPositiveClick is true for the confirm button and false for the cancel button.
         */
        void onButtonClick(PromptDialog dialog, boolean isPositiveClick);
    }
}
