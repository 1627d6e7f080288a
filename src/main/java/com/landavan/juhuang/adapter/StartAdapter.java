/*
 * Binds StarFindListModule.listModule rows into ItemStartViewBinding cards. Each card shows a job
 * number, a name, a row of five stars for the supervisor level, and a specialty label taken from
 * the first entry of types. It also shows an optional like or collect icon and a cover photo
 * loaded through ImageLoader. The public isLike and isCollect flags are read on every bind, so
 * they pick one icon mode for the whole list. A change to these flags reaches a row only when that
 * row is bound again. Taps on the icon go by bind position to the listener passed to
 * setOnItemDelectListener.
 */
package com.landavan.juhuang.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemStartViewBinding;
import com.landavan.lib_base.model.StarFindListModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class StartAdapter extends BaseRVAdapter<StarFindListModule.listModule, StartAdapter.Holder> {
    protected IntroductionAdapter.OnItemDelectListener mOnItemClickListener;
    /**
     * While the cover loads, the default background placeholder is shown, and Glide picks the disk
     * caching automatically.
     */
    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    Gson gson = new Gson();
    public boolean isLike = false;
    public boolean isCollect = false;


    @Override
    public void onBindHolder(final Holder holder, final StarFindListModule.listModule item, final int position) {
        // Every bind registers the row root with the base adapter's click and long-click handling.
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());

        holder.binding.tvGonghao.setText(item.jobNumber);
        holder.binding.tvName.setText(item.name);
        // All five stars are reset to empty first because holders are reused. Without this reset,
        // a recycled row that had a higher level would keep its filled stars. The branches below
        // then fill stars 1 to n. For example, level 3 fills iv01 to iv03 and leaves iv04 and iv05
        // empty. Levels outside 1 to 5, such as 0 or 6, leave all five stars empty.
        holder.binding.iv01.setImageResource(R.mipmap.iv_xingxing_false);
        holder.binding.iv02.setImageResource(R.mipmap.iv_xingxing_false);
        holder.binding.iv03.setImageResource(R.mipmap.iv_xingxing_false);
        holder.binding.iv04.setImageResource(R.mipmap.iv_xingxing_false);
        holder.binding.iv05.setImageResource(R.mipmap.iv_xingxing_false);

        if (item.supervisorLevel == 1) {
            holder.binding.iv01.setImageResource(R.mipmap.iv_xingxing);
        } else if (item.supervisorLevel ==2) {
            holder.binding.iv01.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv02.setImageResource(R.mipmap.iv_xingxing);
        } else if (item.supervisorLevel == 3) {
            holder.binding.iv01.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv02.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv03.setImageResource(R.mipmap.iv_xingxing);
        } else if (item.supervisorLevel == 4) {
            holder.binding.iv01.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv02.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv03.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv04.setImageResource(R.mipmap.iv_xingxing);
        } else if (item.supervisorLevel == 5) {
            holder.binding.iv01.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv02.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv03.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv04.setImageResource(R.mipmap.iv_xingxing);
            holder.binding.iv05.setImageResource(R.mipmap.iv_xingxing);
        }

        // Only the first entry of types is read. Codes "1" to "5" each set a specialty text. Any
        // other code keeps the label visible but leaves the text the view already held. A null or
        // empty list hides the label with GONE.
        if (item.types != null && item.types.size() > 0 ) {
            String data = item.types.get(0);
            if (data.equals("1")){
                holder.binding.tvGood.setText("擅长土建");
            }else if (data.equals("2")){
                holder.binding.tvGood.setText("擅长水电");
            }else if (data.equals("3")){
                holder.binding.tvGood.setText("擅长电梯");
            }else if (data.equals("4")){
                holder.binding.tvGood.setText("擅长建材");
            }else if (data.equals("5")){
                holder.binding.tvGood.setText("擅长安全监督");
            }
            holder.binding.tvGood.setVisibility(View.VISIBLE);
        }else {
            holder.binding.tvGood.setVisibility(View.GONE);
        }

        // isLike is checked before isCollect, so when both are true the like icon is used. The
        // item's own isLike or isCollect picks the filled or outline image. When neither flag is
        // set, the icon is INVISIBLE, so it keeps its layout space.
        if(isLike){
            holder.binding.ivLike.setVisibility(View.VISIBLE);
            if(item.isLike){
                holder.binding.ivLike.setImageResource(R.mipmap.iv_dianzan_true);
            }else{
                holder.binding.ivLike.setImageResource(R.mipmap.iv_dianzan_false);
            }
        }else if(isCollect){
            holder.binding.ivLike.setVisibility(View.VISIBLE);
            if(item.isCollect){
                holder.binding.ivLike.setImageResource(R.mipmap.iv_collect_true);
            }else{
                holder.binding.ivLike.setImageResource(R.mipmap.iv_collect_false);
            }
        }else{
            holder.binding.ivLike.setVisibility(View.INVISIBLE);
        }
        // The click listener is replaced on every bind and captures the position at bind time. A
        // listener must have been given to setOnItemDelectListener before the icon is tapped.
        holder.binding.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        ImageLoader.load(holder.binding.ivCover, item.photo, glideOptions);

    }

    /**
     * The listener type comes from IntroductionAdapter. The OnItemDelectListener nested below has
     * the same shape but is a separate type, so this method does not accept it.
     */
    public void setOnItemDelectListener(IntroductionAdapter.OnItemDelectListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemDelectListener {
        void onItemClick(int position);
    }


    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {

        // Passing false leaves the attaching of the inflated row to the list.
        return new Holder(ItemStartViewBinding.inflate(mLayoutInflater, parent, false));
    }

    /**
     * The holder keeps the generated binding so that onBindHolder reaches each view directly.
     */
    class Holder extends BaseRVHolder {
        ItemStartViewBinding binding;

        public Holder(ItemStartViewBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
