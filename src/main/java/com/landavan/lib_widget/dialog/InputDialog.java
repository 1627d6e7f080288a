/*
 * Centered dialog with an optional title and one text field, whose hint and maximum length come
 * from setters read in convertView. The negative and the positive button each dismiss the dialog.
 */
package com.landavan.lib_widget.dialog;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.landavan.lib_widget.R;

/**
 * Centered dialog with a title and one text field limited to the given number of characters.
 */
public class InputDialog extends BaseDialog {
    private CharSequence mTitle;
    private CharSequence mInputHint;
    /**
     * Zero, the default, or any negative value leaves the field's length unlimited.
     */
    private int mInputMaxCharLength;

    @Override
    public int getLayoutResId() {
        return R.layout.widget_dialog_input;
    }

    @Override
    protected void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        TextView tvTitle = viewHolder.getView(R.id.tvInputTitle);
        EditText etInput = viewHolder.getView(R.id.etInput);
        // A null or empty title hides the title view so it takes no space.
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tvTitle.setText(mTitle);
        etInput.setHint(mInputHint);
        if (mInputMaxCharLength > 0) {
            // Replaces any filters the layout set on the field with this single length limit.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputMaxCharLength)});
        }
        // Both buttons dismiss even after state is saved, since the loss-allowing dismiss is used.
        viewHolder.getView(R.id.tvInputNegative).setOnClickListener(v -> dismissAllowingStateLoss());
        viewHolder.getView(R.id.tvInputPositive).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    public InputDialog setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public InputDialog setInputHint(CharSequence inputHint) {
        mInputHint = inputHint;
        return this;
    }

    public InputDialog setInputMaxCharLength(int inputMaxCharLength) {
        mInputMaxCharLength = inputMaxCharLength;
        return this;
    }

    @Override
    public InputDialog show(FragmentManager manager) {
        return (InputDialog) super.show(manager);
    }
}
