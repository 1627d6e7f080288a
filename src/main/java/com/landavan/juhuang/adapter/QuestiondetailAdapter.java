/*
 * Shows the replies to a question as rows with a speaker label and the reply text. onBindHolder
 * chooses the label from the item's supervisorId and copies content into the detail view. It uses
 * the same row layout as QuestionGroupDetailAdapter but a different pair of labels.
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

public class QuestiondetailAdapter extends BaseRVAdapter<QuestionListModlue, QuestiondetailAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    @Override
    public void onBindHolder(final Holder holder, QuestionListModlue info, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        // A supervisorId equal to -1 gives the my-reply label here, while the group detail adapter
        // shows the user-reply label for -1. Any other value gives the supervisor-reply label.
        if (info.supervisorId == -1) {
            holder.binding.tvFan.setText("我回复");
        } else {
            holder.binding.tvFan.setText("监理回复");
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
