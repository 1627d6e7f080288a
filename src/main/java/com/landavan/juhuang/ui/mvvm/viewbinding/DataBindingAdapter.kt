/*
 * RecyclerView adapter whose row count follows mData while its row contents do not. Each row
 * inflates ItemBindingListBinding, and onBindViewHolder fills the title from the position and the
 * content with fixed text.
 */
package com.landavan.juhuang.ui.mvvm.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.databinding.ItemBindingListBinding

class DataBindingAdapter<T>(private val mData: List<T>?) :
    RecyclerView.Adapter<DataBindingAdapter.BindingViewHolder>() {

    class BindingViewHolder(
        val binding: ItemBindingListBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ItemBindingListBinding = ItemBindingListBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding
        binding.apply {
            // Position 3 shows "标题3". No item values from mData are read.
            tvTitle.text = "标题$position"
            tvContent.text = "。。。。。。";
            holder.binding.tvContent
        }


    }

    /**
     * A null list gives 0 rows.
     */
    override fun getItemCount(): Int = mData?.size ?: 0

}
