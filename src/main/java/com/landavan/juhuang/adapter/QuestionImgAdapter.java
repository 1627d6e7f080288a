/*
 * Shows question images, one row for each string in the data. Each string goes straight to
 * ImageLoader as the source for the row's cover, with the default background shown while loading.
 * Holder keeps the inflated binding so that binds reach its views.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ImgQuestionBinding;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class QuestionImgAdapter extends BaseRVAdapter<String, QuestionImgAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(final Holder holder, String info, final int position) {
        // Registers the row root with the base adapter's click and long-click handling on every
        // bind.
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        ImageLoader.load(holder.binding.ivCover, info, glideOptions);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ImgQuestionBinding.inflate(mLayoutInflater, parent, false));
    }


    class Holder extends BaseRVHolder {

        ImgQuestionBinding binding;

        public Holder(ImgQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
