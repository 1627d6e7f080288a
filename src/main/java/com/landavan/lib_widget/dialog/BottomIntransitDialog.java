/*
 * Shows a bottom-anchored share dialog with two share options and a close icon. Tapping an option
 * dismisses the dialog and reports to the listener true for the linear_wechat row or false for the
 * linear_img row. The close icon only dismisses. The constructor makes the dialog cancellable and
 * closable by outside touch, but convertView resets both to false when it binds the view. Setters
 * return the dialog for chaining, and the show overrides keep the concrete type.
 */
package com.landavan.lib_widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.landavan.lib_widget.R;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

import java.util.List;

/**
 * 底部分享弹框
 */
public class BottomIntransitDialog extends BaseDialog {
    private CharSequence mTitle;
    private List<CharSequence> mData;
    private boolean mUseRoundBackground;
    private boolean mShowCancelBtn;
    private BottomIntransitDialog.OnItemClickListener mOnItemClickListener;

    /**
     * Defaults for a freshly created dialog; later setter calls overwrite them before showing.
     */
    public BottomIntransitDialog() {
        setShowBottom(true);
        setTouchOutCancel(true);
        setDialogCancelable(true);
        setRoundBackground(true);
        setShowCancelBtn(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_dialog_bottom_intransit;
    }

    /**
     * Looks up the three clickable views in widget_dialog_bottom_intransit and wires each one to
     * dismiss the dialog.
     */
    @Override
    protected void convertView(BaseDialog.ViewHolder viewHolder, final BaseDialog baseDialog) {
        LinearLayout linearWechat = viewHolder.getView(R.id.linear_wechat);
        LinearLayout linearlmg = viewHolder.getView(R.id.linear_img);
        ImageView ivClose = viewHolder.getView(R.id.iv_close);
        linearWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs while the dialog is already
                // closing; the listener must have been set by then because it is called directly.
                dismiss();
                mOnItemClickListener.shareWechat(true);
            }
        });
        linearlmg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // false marks the linear_img choice, so one boolean tells the caller which of the
                // two options was picked.
                mOnItemClickListener.shareWechat(false);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reverses the constructor's cancellable and outside-touch defaults, leaving the three
        // wired views as the ways to close.
        setDialogCancelable(false);
        setTouchOutCancel(false);
        setShowBottom(true);
    }

    public BottomIntransitDialog setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public BottomIntransitDialog setData(List<CharSequence> data) {
        mData = data;
        return this;
    }


    public BottomIntransitDialog setShowCancelBtn(boolean showCancelBtn) {
        mShowCancelBtn = showCancelBtn;
        return this;
    }


    public BottomIntransitDialog setRoundBackground(boolean useRoundBackground) {
        mUseRoundBackground = useRoundBackground;
        return this;
    }
    public BottomIntransitDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }
    /**
     * The cast narrows BaseDialog's result so a caller can keep chaining on BottomIntransitDialog.
     */
    @Override
    public BottomIntransitDialog show(FragmentManager manager) {
        return (BottomIntransitDialog) super.show(manager);
    }

    @Override
    public BottomIntransitDialog show(FragmentActivity activity) {
        return (BottomIntransitDialog) super.show(activity);
    }


    /**
     * Inflates widget_item_bottom_list per row and binds each CharSequence into its tvContent
     * view.
     */
    public static class ListAdapter extends BaseRVAdapter<CharSequence, BaseRVHolder> {

        @Override
        public BaseRVHolder onCreateHolder(ViewGroup viewGroup, int type) {
            return new BaseRVHolder(mLayoutInflater.inflate(R.layout.widget_item_bottom_list, viewGroup, false));
        }

        @Override
        public void onBindHolder(BaseRVHolder baseRVHolder, CharSequence charSequence, int position) {
            ((TextView) baseRVHolder.getView(R.id.tvContent)).setText(charSequence);
        }
    }

    /**
     * isWechat is true for the linear_wechat row and false for the linear_img row.
     */
    public interface OnItemClickListener  {
      public void shareWechat(boolean isWechat);
    }
}
