package com.landavan.juhuang.utils;

import android.view.View;
import android.widget.ImageView;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.ShareModule;
import com.landavan.lib_widget.dialog.BaseDialog;

/**
 * Share poster: the cover image with a QR code of the link. "保存图片" hands the poster view to
 * the listener (which saves it as an image) and closes the dialog.
 */
public class BottomIntransitBgDialog extends BaseDialog {
    private ShareModule mShareModule;
    private OnItemClickListener mOnItemClickListener;

    public BottomIntransitBgDialog() {
        setShowBottom(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_dialog_share_poster;
    }

    @Override
    protected void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        View poster = viewHolder.getView(R.id.llSharePoster);
        ImageView ivCover = viewHolder.getView(R.id.ivShareCover);
        ImageView ivQr = viewHolder.getView(R.id.ivShareQr);
        if (mShareModule != null) {
            Glide.with(ivCover).load(mShareModule.getCover()).into(ivCover);
            if (!TextUtils.isEmpty(mShareModule.getUrl())) {
                int size = (int) (120 * getResources().getDisplayMetrics().density);
                ivQr.setImageBitmap(CodeUtils.createQRCode(mShareModule.getUrl(), size));
            }
        }
        viewHolder.getView(R.id.tvShareSave).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.shareWechat(poster);
            }
            dismissAllowingStateLoss();
        });
        viewHolder.getView(R.id.tvShareCancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    public BottomIntransitBgDialog setData(ShareModule shareModule) {
        mShareModule = shareModule;
        return this;
    }

    public BottomIntransitBgDialog setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public BottomIntransitBgDialog show(FragmentManager manager) {
        return (BottomIntransitBgDialog) super.show(manager);
    }

    public interface OnItemClickListener {
        void shareWechat(View view);
    }
}
