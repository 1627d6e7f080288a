/*
 * Lists grouped questions with a title, a username, the creation time, a status label and a
 * divider under each row. As in QuestionAdapter, the status comes from the adapter-wide isChuli
 * flag, but here the unhandled state is labelled pending rather than in progress. The divider is
 * hidden on the final row, judged against getData().size() at the moment of binding.
 */
package com.landavan.juhuang.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemQuestionsgroupBinding;
import com.landavan.lib_base.model.QuestionModule;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class QuestionHomeAdapter extends BaseRVAdapter<QuestionModule.QuestionListModule, QuestionHomeAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    /**
     * Applies to every row rather than to each item, so set it before binding or rebind the rows
     * after changing it.
     */
    public boolean isChuli = false;

    @Override
    public void onBindHolder(final Holder holder, QuestionModule.QuestionListModule info, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        holder.binding.tvTitle.setText(info.title);
        holder.binding.tvName.setText(info.username);
        holder.binding.tvTime.setText(info.gmtCreated);
        if (!isChuli) {
            holder.binding.tvState.setText("待处理");
            holder.binding.tvState.setTextColor(mContext.getResources().getColor(R.color.color_b50007));
        } else {
            holder.binding.tvState.setText("已处理");
            holder.binding.tvState.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        // Example: with 5 items, position 4 hides the divider and positions 0 to 3 show it.
        // INVISIBLE keeps the row height unchanged.
        if (position == getData().size() - 1) {
            holder.binding.view01.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.view01.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemQuestionsgroupBinding.inflate(mLayoutInflater, parent, false));
    }


    class Holder extends BaseRVHolder {

        ItemQuestionsgroupBinding binding;

        public Holder(ItemQuestionsgroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
