/*
 * Binds GoodsModule.ListBean prizes into ItemGoodsBinding rows. Each row shows a name, a price
 * prefixed with a yuan sign, a picture with rounded corners, and a ranking caption built from the
 * row's position. The claim button shows only a fixed toast. Taps and long presses on the row root
 * go through the base adapter's helpers.
 */
package com.landavan.juhuang.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.landavan.juhuang.R;
import com.landavan.juhuang.databinding.ItemGoodsBinding;
import com.landavan.lib_base.model.GoodsModule;
import com.landavan.lib_image.ImageLoader;
import com.landavan.lib_util.DpUtils;
import com.landavan.lib_util.utilcode.util.ToastUtils;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

public class goodsAdapter extends BaseRVAdapter<GoodsModule.ListBean, goodsAdapter.Holder> {

    protected OnItemDelectListener mOnItemClickListener;
    public boolean isLike = false;
    public boolean isCollect = false;

    private RequestOptions glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_default_bg)
             .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    /**
     * This assignment overwrites the options set on the field. Pictures then use only the
     * rounded-corner transform, without the placeholder or the disk-cache setting. The radius
     * comes from DpUtils.dip2px(mContext, 10), which reads mContext when the adapter is
     * constructed.
     */
    public goodsAdapter() {
        glideOptions=RequestOptions.bitmapTransform(new RoundedCorners(DpUtils.dip2px(mContext,10)));
    }


    @Override
    public void onBindHolder(final Holder holder, final GoodsModule.ListBean item, final int position) {
        addOnClickListener(holder, holder.binding.getRoot());
        addOnLongClickListener(holder, holder.binding.getRoot());

holder.binding.tvName.setText(item.getName());

        ImageLoader.load(holder.binding.ivCover,item.getPic(),glideOptions);
        // The price is joined after the yuan sign without any extra formatting.
        holder.binding.tvprive.setText("¥"+String.valueOf(item.getPrice()));
        // The rank is 1-based: position 0 gives 1 and position 2 gives 3. The list order must
        // therefore match the prize order.
        int rank=position+1;
        holder.binding.tvpai.setText("团队排名第"+rank+"名可得");
        // The claim button only shows a toast saying prize distribution has not started yet, and
        // it does nothing else.
        holder.binding.tvling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort("暂未到奖品发放日 敬请期待");
            }
        });
    }

    public void setOnItemDelectListener(OnItemDelectListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The listener has two callbacks, and each receives only the row position.
     */
    public interface OnItemDelectListener {
        void onItemClick(int position);
        void onItemEditClick(int position);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {

        return new Holder(ItemGoodsBinding.inflate(mLayoutInflater, parent, false));
    }

    /**
     * The holder keeps the ItemGoodsBinding so that binding can reach its views.
     */
    class Holder extends BaseRVHolder {
        ItemGoodsBinding binding;
        public Holder(ItemGoodsBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
