/*
 * Shows the replies in a question thread as rows with a speaker label and the reply content.
 * onBindHolder picks the label from each item's supervisorId and copies content into the detail
 * text. QuestiondetailAdapter uses the same row layout with a different pair of labels.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemQuestiondetailBinding;
import com.landavan.lib_base.model.QuestionListModlue;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class QuestionGroupDetailAdapter extends BaseRVAdapter<QuestionListModlue, QuestionGroupDetailAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(final Holder holder, QuestionListModlue info, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        // A supervisorId equal to -1 gives the user-reply label; every other value, including 0,
        // gives the my-reply label.
        if (info.supervisorId == -1) {
            holder.binding.tvFan.setText("用户回复");
        } else {
            holder.binding.tvFan.setText("我回复");
        }
        holder.binding.tvFandetail.setText(info.content);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemQuestiondetailBinding.inflate(mLayoutInflater, parent, false));
    }


    class Holder extends BaseRVHolder {

        ItemQuestiondetailBinding binding;

        public Holder(ItemQuestiondetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
