/*
 * Shows credit entries as rows with an image, a title and an optional status icon that works in
 * either a like mode or a collect mode. Two public flags choose the mode for the whole adapter:
 * isLike wins when both are set, isCollect applies otherwise, and with neither set the icon is
 * hidden. Tapping the icon reports the row's position to the listener stored through
 * setOnItemDelectListener, which is separate from the row click handled by the base adapter.
 */
package com.landavan.juhuang.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemIntroductionBinding;
import com.landavan.lib_base.model.CreditdModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class IntroductionAdapter extends BaseRVAdapter<CreditdModule.listModule, IntroductionAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    public boolean isLike = false;
    public boolean isCollect=false;
    @Override
    public void onBindHolder(final Holder holder, CreditdModule.listModule info, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());
        ImageLoader.load(holder.binding.ivCover, info.image, glideOptions);
        holder.binding.tvName.setText(info.title);
        // Example: with isLike and isCollect both true, the like icon is shown, filled when
        // info.isLike is true, and the item's collect state is ignored.
        if(isLike){
            holder.binding.ivLike.setVisibility(View.VISIBLE);
            if (info.isLike) {
                holder.binding.ivLike.setImageResource(R.mipmap.iv_dianzan_true);
            } else {
                holder.binding.ivLike.setImageResource(R.mipmap.iv_dianzan_false);
            }
        }
        else if (isCollect) {
            holder.binding.ivLike.setVisibility(View.VISIBLE);
            if (info.isCollect) {
                holder.binding.ivLike.setImageResource(R.mipmap.iv_collect_true);
            } else {
                holder.binding.ivLike.setImageResource(R.mipmap.iv_collect_false);
            }
        }else{
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            holder.binding.ivLike.setVisibility(View.INVISIBLE);
        }
        // Set on every bind, even when the icon is hidden, and captures this bind's position. A
        // listener must be registered before the icon is tapped, because it is called without a
        // null check.
        holder.binding.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemIntroductionBinding.inflate(mLayoutInflater, parent, false));
    }


    class Holder extends BaseRVHolder {

        ItemIntroductionBinding binding;

        public Holder(ItemIntroductionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    protected OnItemDelectListener mOnItemClickListener;

    public void setOnItemDelectListener(OnItemDelectListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemDelectListener {
        void onItemClick(int position);
    }
}
