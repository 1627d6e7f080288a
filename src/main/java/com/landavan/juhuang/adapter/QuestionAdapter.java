/*
 * Lists question entries with a title, a supervisor-member label before the name, the creation
 * time and a status label. The status text and colour come from the adapter-wide isChuli flag, not
 * from the item, so every row shows the same state. A change to the flag appears only after the
 * rows are rebound. Image options are built, but no image is loaded here.
 */
package com.landavan.juhuang.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemQuestionsBinding;
import com.landavan.lib_base.model.QuestionModule;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class QuestionAdapter extends BaseRVAdapter<QuestionModule.QuestionListModule, QuestionAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    public boolean isChuli = false;

    @Override
    public void onBindHolder(final Holder holder, QuestionModule.QuestionListModule info, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        holder.binding.tvTitle.setText(info.title);
        // The label prefix is fixed text joined to info.name, so a null name would display as the
        // text null.
        holder.binding.tvName.setText("监理成员：" + info.name);
        holder.binding.tvTime.setText(info.gmtCreated);
        // false, the default, gives the red in-progress label; true gives the grey handled label.
        if (!isChuli) {
            holder.binding.tvState.setText("处理中");
            holder.binding.tvState.setTextColor(mContext.getResources().getColor(R.color.color_b50007));
        } else {
            holder.binding.tvState.setText("已处理");
            holder.binding.tvState.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemQuestionsBinding.inflate(mLayoutInflater, parent, false));
    }


    class Holder extends BaseRVHolder {

        ItemQuestionsBinding binding;

        public Holder(ItemQuestionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
