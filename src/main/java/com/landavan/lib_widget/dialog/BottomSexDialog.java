/*
 * Shows a bottom dialog for choosing between two labels, tv_man and tv_woman, and returns the
 * choice as a boolean. isSex holds the selection: setData seeds it, convertView paints the
 * starting colors, and each label tap updates it and repaints. The selected label gets
 * color_b50007 and the other gets color_333333. The positive button passes isSex to the listener
 * and dismisses. The cancel button, shown when mShowCancelBtn is set, only dismisses. The
 * constructor and convertView both make the dialog non-cancellable and not closable by outside
 * touch.
 */
package com.landavan.lib_widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.landavan.lib_widget.R;
import com.landavan.lib_widget.decoration.LinearDecoration;

import java.util.List;

/**
 * 底部性别选择弹框
 */
public class BottomSexDialog extends BaseDialog {
    private CharSequence mTitle;
    private List<CharSequence> mData;
    private boolean mUseRoundBackground;
    private boolean mShowCancelBtn;
    private BottomSexDialog.OnItemClickListener mOnItemClickListener;
    /**
     * Kept as fields so the tap handlers can repaint both labels after convertView returns.
     */
    TextView tv_man;
    TextView tv_woman;
    /**
     * true means tv_man is selected, false means tv_woman; it starts false, so the second label is
     * highlighted unless setData(true) is called.
     */
    boolean isSex;

    public BottomSexDialog() {
        setShowBottom(true);
        setTouchOutCancel(false);
        setDialogCancelable(false);
        setRoundBackground(true);
        setShowCancelBtn(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_dialog_sex_list;
    }

    @Override
    protected void convertView(BaseDialog.ViewHolder viewHolder, final BaseDialog baseDialog) {


        tv_man = viewHolder.getView(R.id.tv_man);
        tv_woman = viewHolder.getView(R.id.tv_woman);
        // Paints the initial highlight from isSex, so setData must be called before the view is
        // bound to affect it.
        if (isSex){
            tv_man.setTextColor(getResources().getColor(R.color.color_b50007));
            tv_woman.setTextColor(getResources().getColor(R.color.color_333333));
        }else {
            tv_man.setTextColor(getResources().getColor(R.color.color_333333));
            tv_woman.setTextColor(getResources().getColor(R.color.color_b50007));
        }
        TextView tvPositive = viewHolder.getView(R.id.tvPositive);
        TextView tvCancel = viewHolder.getView(R.id.tvCancel);

        // Visible by default because the constructor calls setShowCancelBtn(true); GONE also
        // removes it from layout.
        tvCancel.setVisibility(mShowCancelBtn ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss dismisses even after the host's state has been saved,
                // rather than throwing as a plain dismiss would.
                dismissAllowingStateLoss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current selection before closing; a listener must be set before
                // confirming because it is called directly.
                mOnItemClickListener.onItemClick(isSex);
                dismissAllowingStateLoss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(isSex);
                dismissAllowingStateLoss();
            }
        });
        // Tapping tv_man sets the selection to true and repaints both labels so only tv_man
        // carries the highlight color; nothing is reported until confirm.
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSex=true;
                if (isSex){
                    tv_man.setTextColor(getResources().getColor(R.color.color_b50007));
                    tv_woman.setTextColor(getResources().getColor(R.color.color_333333));
                }else {
                    tv_man.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_woman.setTextColor(getResources().getColor(R.color.color_b50007));
                }

            }
        });
        // Mirror of the tv_man handler: sets the selection to false and highlights tv_woman.
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSex=false;
                if (isSex){
                    tv_man.setTextColor(getResources().getColor(R.color.color_b50007));
                    tv_woman.setTextColor(getResources().getColor(R.color.color_333333));
                }else {
                    tv_man.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_woman.setTextColor(getResources().getColor(R.color.color_b50007));
                }

            }
        });

        // Builds a divider decoration of 0.5 spacing in widget_color_line_e5.
        LinearDecoration decoration = new LinearDecoration(getContext())
                .setSpaceColor(ContextCompat.getColor(getContext(), R.color.widget_color_line_e5))
                .setSpace(0.5f);
        // TextUtils.isEmpty is true for both null and zero-length titles, so the extra top space
        // of 0.5 is added only for a title with at least one character.
        if (!TextUtils.isEmpty(mTitle)) {
            decoration.setTopSpace(.5f);
        }


        // Same non-cancellable settings as the constructor, applied again when the view is bound.
        setDialogCancelable(false);
        setTouchOutCancel(false);
        setShowBottom(true);
    }

    public BottomSexDialog setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    /**
     * isMan true preselects tv_man; false preselects tv_woman.
     */
    public BottomSexDialog setData(boolean isMan) {
        isSex = isMan;
        return this;
    }


    public BottomSexDialog setShowCancelBtn(boolean showCancelBtn) {
        mShowCancelBtn = showCancelBtn;
        return this;
    }


    public BottomSexDialog setRoundBackground(boolean useRoundBackground) {
        mUseRoundBackground = useRoundBackground;
        return this;
    }
    public BottomSexDialog setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }
    /**
     * The cast narrows BaseDialog's result so calls can continue chaining on BottomSexDialog.
     */
    @Override
    public BottomSexDialog show(FragmentManager manager) {
        return (BottomSexDialog) super.show(manager);
    }

    @Override
    public BottomSexDialog show(FragmentActivity activity) {
        return (BottomSexDialog) super.show(activity);
    }



    /**
     * onItemClick receives true when tv_man was the confirmed choice and false for tv_woman.
     */
    public interface OnItemClickListener<T> {

        void onItemClick(boolean isMan);
    }
}
