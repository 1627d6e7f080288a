/*
 * Drives a photo picker of up to nine images, where the data holds photo sources followed by an
 * empty string that marks the add slot at the end. onBindHolder shows each entry either as a photo
 * with a delete button or as the add slot. Every row's counter reports how many photos are present
 * out of nine. The delete button edits the list directly and refreshes every row, restoring the
 * add slot when a photo is removed from a full list.
 */
package com.landavan.juhuang.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemImgBgBinding;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class QuestionPhotoAdapter extends BaseRVAdapter<String, QuestionPhotoAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(final Holder holder, final String info, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        // Checked before the last-position case because, with nine photos, index 8 is also the
        // last entry and would otherwise be shown as the add slot.
        if (position == 8 && !TextUtils.isEmpty(info)) {
            holder.binding.relative01.setVisibility(View.VISIBLE);
            holder.binding.relative02.setVisibility(View.GONE);
            ImageLoader.load(holder.binding.ivCover, info, glideOptions);
        } else if (position == getData().size() - 1) {
            holder.binding.relative01.setVisibility(View.GONE);
            holder.binding.relative02.setVisibility(View.VISIBLE);
        } else {
            holder.binding.relative01.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.binding.ivCover, info, glideOptions);
            holder.binding.relative02.setVisibility(View.GONE);
        }
        holder.binding.ivDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full list has no empty add slot; restore it after removing a photo
                if (getData().size() == 9 && !TextUtils.isEmpty(getData().get(8))) {
                    // Example: with nine photos, deleting position 3 leaves eight and appends an
                    // empty entry, so the size stays 9 with the add slot last.
                    getData().remove(position);
                    getData().add("");
                } else {
                    getData().remove(position);
                }
                notifyDataSetChanged();
            }
        });
        // Leaves the trailing add slot out of the count: [a, b, empty] gives 2 and nine photos
        // give 9. A row is bound only when the list holds at least one entry, so get(size - 1)
        // always finds one.
        int photoCount = TextUtils.isEmpty(getData().get(getData().size() - 1)) ? getData().size() - 1 : getData().size();
        holder.binding.tvMessge.setText(Html.fromHtml("上传图片(" + setImgText(photoCount) + "/9)"));
    }

    /**
     * 0 stays plain, and any other count is wrapped in a colour tag that Html.fromHtml renders.
     */
    public String setImgText(int i) {
        if (i == 0) {
            return String.valueOf(i);
        } else {
            return "<font color=\"#333333\">" + i + "</font>";
        }
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemImgBgBinding.inflate(mLayoutInflater, parent, false));
    }

    class Holder extends BaseRVHolder {
        ItemImgBgBinding binding;

        public Holder(ItemImgBgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
