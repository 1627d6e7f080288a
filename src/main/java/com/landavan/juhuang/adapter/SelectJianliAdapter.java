/*
 * Lists supervisor records, each with a name, specialty text, job number, photo, a five-star level
 * and up to two specialty tags, and marks the record whose id equals selectId. Each bind resets
 * the stars and the selection icon before applying the item, because recycled holders would
 * otherwise keep the previous row's state. Taps on the selection icon report the position to the
 * listener set with setOnItemDelectListener. Taps and long presses on the whole row go through the
 * base adapter's own listeners.
 */
package com.landavan.juhuang.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemJianliBinding;
import com.landavan.lib_base.model.StarFindListModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

import java.util.List;

public class SelectJianliAdapter extends BaseRVAdapter<StarFindListModule.listModule, SelectJianliAdapter.Holder> {
    private RequestOptions glideOptions = RequestOptions
            .placeholderOf(R.mipmap.iv_default_bg)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    Gson gson = new Gson();
    /**
     * Id of the selected record, set by the caller; null or empty marks no row. Changing it does
     * not refresh the list on its own.
     */
    public String selectId;

    @Override
    public void onBindHolder(Holder holder, StarFindListModule.listModule item, int position) {
        // Row-level click and long-click go through the base adapter's handlers, separately from
        // the selection icon below.
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());


        holder. binding.tvName.setText(item.name);
        holder. binding.tvContent.setText("监理擅长:"+item.domain);
        holder. binding.tvGonghao.setText("工号: "+item.jobNumber);
        ImageLoader.load(holder.binding.ivCover, item.photo, glideOptions);
        // All five stars start as the empty icon so a recycled row never keeps an earlier item's
        // stars; the level check below then fills the first N.
        holder.binding. iv01.setImageResource(R.mipmap.iv_xingxing_false);
        holder.binding. iv02.setImageResource(R.mipmap.iv_xingxing_false);
        holder. binding.iv03.setImageResource(R.mipmap.iv_xingxing_false);
        holder.binding.iv04.setImageResource(R.mipmap.iv_xingxing_false);
        holder. binding.iv05.setImageResource(R.mipmap.iv_xingxing_false);

        // isEmpty runs first so equals is never called on a null selectId. A match shows the
        // selected icon, and every other case shows the unselected one.
        if(!TextUtils.isEmpty(selectId )&&selectId.equals(item.id)){
            holder.binding. ivSelect.setImageResource(R.mipmap.iv_select_jianli);
        }else{
            holder.binding. ivSelect.setImageResource(R.mipmap.iv_jianli_false);
        }


        // A new listener is attached on each bind and captures that bind's position. The listener
        // field must be set before the first tap, because it is called without a null check.
        holder.binding. ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });

        // Level N fills stars 1 through N, so level 3 lights iv01 to iv03 and leaves iv04 and iv05
        // empty. Any level outside 1 to 5, including 0, leaves all five empty.
        if(item.supervisorLevel==1){
            holder. binding.iv01.setImageResource(R.mipmap.iv_xingxing);
        }else if(item.supervisorLevel==2){
            holder. binding.iv01.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv02.setImageResource(R.mipmap.iv_xingxing);
        }else if(item.supervisorLevel==3){
            holder. binding.iv01.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv02.setImageResource(R.mipmap.iv_xingxing);
            holder.binding. iv03.setImageResource(R.mipmap.iv_xingxing);
        } else if(item.supervisorLevel==4){
            holder. binding.iv01.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv02.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv03.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv04.setImageResource(R.mipmap.iv_xingxing);
        } else if(item.supervisorLevel==5){
            holder. binding.iv01.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv02.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv03.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv04.setImageResource(R.mipmap.iv_xingxing);
            holder. binding.iv05.setImageResource(R.mipmap.iv_xingxing);
        }


        // Only the first two entries of types are shown: the first in tvState and the second in
        // tvStatev1. Codes "1" to "5" map to fixed specialty labels, and a null or empty list
        // hides both tags.
        List<String> types = item.types;
        if (types != null && types.size() > 0) {
            String s = types.get(0);
            if (s.equals("1")) {
                holder.binding.tvState.setText("擅长土建");
            } else if (s.equals("2")) {
                holder.binding.tvState.setText("擅长水电");
            } else if (s.equals("3")) {
                holder.binding.tvState.setText("擅长电梯");
            }else if (s.equals("4")) {
                holder.binding.tvState.setText("擅长建材");
            }else if (s.equals("5")) {
                holder.binding.tvState.setText("擅长安全监督");
            }
            holder.binding.tvState.setVisibility(View.VISIBLE);
        } else {

            holder.binding.tvState.setVisibility(View.GONE);
            holder.binding.tvStatev1.setVisibility(View.GONE);
        }
        // A list with one entry shows tvState and hides tvStatev1. For example, types ["2", "5"]
        // shows 擅长水电 and then 擅长安全监督.
        if (types != null && types.size() > 1) {
            String s = types.get(1);
            if (s.equals("1")) {
                holder.binding.tvStatev1.setText("擅长土建");
            } else if (s.equals("2")) {
                holder.binding.tvStatev1.setText("擅长水电");
            } else if (s.equals("3")) {
                holder.binding.tvStatev1.setText("擅长电梯");
            }else if (s.equals("4")) {
                holder.binding.tvStatev1.setText("擅长建材");
            }else if (s.equals("5")) {
                holder.binding.tvStatev1.setText("擅长安全监督");
            }
            holder.binding.tvStatev1.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvStatev1.setVisibility(View.GONE);
        }

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemJianliBinding.inflate(mLayoutInflater, parent, false));
    }

    /**
     * Keeps the generated binding so onBindHolder reaches views through fields instead of id
     * lookups.
     */
    class Holder extends BaseRVHolder {
        ItemJianliBinding binding;

        public Holder(ItemJianliBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Set through setOnItemDelectListener and called only from the selection icon's click handler.
     */
    protected OnItemDelectListener mOnItemClickListener;

    public void setOnItemDelectListener(OnItemDelectListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Carries only the adapter position captured at bind time.
     */
    public interface OnItemDelectListener {
        void onItemClick(int position);
    }
}
