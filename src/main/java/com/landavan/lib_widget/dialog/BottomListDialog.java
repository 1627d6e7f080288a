/*
 * Bottom sheet listing text rows in a RecyclerView, with a cancel row under them. The rows come
 * from setData, which the dialog copies into its own list; that list is handed uncopied to a small
 * adapter built in convertView. A row tap dismisses the dialog and then passes the dialog, the row
 * text and its position to the listener.
 */
package com.landavan.lib_widget.dialog;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavan.lib_widget.R;
import com.landavan.lib_widget.adapter.BaseRVAdapter;
import com.landavan.lib_widget.adapter.BaseRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing text rows and a cancel row. A tapped row dismisses the dialog and is
 * reported with its position.
 */
public class BottomListDialog extends BaseDialog {
    /**
     * Owned by the dialog and given to the adapter as is, so the adapter reads this list directly.
     */
    private final List<CharSequence> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * Set in the constructor, which runs before onStart, so the sheet is full width at the bottom
     * unless changed later.
     */
    public BottomListDialog() {
        setShowBottom(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_dialog_bottom_list;
    }

    @Override
    protected void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        RecyclerView rvList = viewHolder.getView(R.id.rvBottomList);
        TextView tvCancel = viewHolder.getView(R.id.tvBottomListCancel);
        ListAdapter adapter = new ListAdapter();
        // BaseRVAdapter keeps the list it is given without copying it, so rows always come from
        // mData.
        adapter.setData(mData);
        adapter.setOnItemClickListener((view, item, position) -> {
            // Dismissed first, so the listener may open another dialog without this one still
            // showing.
            dismissAllowingStateLoss();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, item, position);
            }
        });
        // Vertical by default.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * Copies the entries; null or an empty list leaves no rows.
     */
    public BottomListDialog setData(List<? extends CharSequence> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        return this;
    }

    public BottomListDialog setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public BottomListDialog show(FragmentManager manager) {
        // The cast holds because the base show returns this.
        return (BottomListDialog) super.show(manager);
    }

    public interface OnItemClickListener {
        void onItemClick(BottomListDialog dialog, CharSequence item, int position);
    }

    private static class ListAdapter extends BaseRVAdapter<CharSequence, BaseRVHolder> {
        @Override
        public BaseRVHolder onCreateHolder(ViewGroup parent, int viewType) {
            // mLayoutInflater is set by the base onCreateViewHolder just before this call.
            return new BaseRVHolder(mLayoutInflater.inflate(R.layout.widget_item_bottom_list, parent, false));
        }

        @Override
        public void onBindHolder(BaseRVHolder holder, CharSequence item, int position) {
            ((TextView) holder.getView(R.id.tvContent)).setText(item);
        }
    }
}
