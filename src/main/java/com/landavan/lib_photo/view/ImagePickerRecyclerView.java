package com.landavan.lib_photo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of images to pick from, with an optional camera cell first. A tap selects or unselects an
 * image, up to the maximum count; selected cells show their order.
 */
public class ImagePickerRecyclerView extends RecyclerView {
    private static final int SPAN_COUNT = 4;
    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mSelected = new ArrayList<>();
    private boolean mShowCamera;
    private int mMaxCount = 1;
    private Listener mListener;

    public ImagePickerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ImagePickerRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setAdapter(new PickerAdapter());
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void setImages(List<String> paths, boolean showCamera, int maxCount, List<String> selected) {
        mPaths.clear();
        mPaths.addAll(paths);
        mShowCamera = showCamera;
        mMaxCount = maxCount;
        mSelected.clear();
        mSelected.addAll(selected);
        getAdapter().notifyDataSetChanged();
    }

    public List<String> getSelected() {
        return new ArrayList<>(mSelected);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    private void onCellClick(int position) {
        if (mShowCamera && position == 0) {
            if (mListener != null) {
                mListener.onCameraClick();
            }
            return;
        }
        String path = mPaths.get(mShowCamera ? position - 1 : position);
        if (mSelected.remove(path)) {
            getAdapter().notifyItemRangeChanged(0, getAdapter().getItemCount());
        } else if (mMaxCount == 1) {
            mSelected.clear();
            mSelected.add(path);
            getAdapter().notifyItemRangeChanged(0, getAdapter().getItemCount());
        } else if (mSelected.size() < mMaxCount) {
            mSelected.add(path);
            getAdapter().notifyItemChanged(position);
        } else if (mListener != null) {
            mListener.onMaxReached(mMaxCount);
            return;
        }
        if (mListener != null) {
            mListener.onSelectionChanged(mSelected.size(), mMaxCount);
        }
    }

    public interface Listener {
        void onCameraClick();

        void onSelectionChanged(int count, int maxCount);

        void onMaxReached(int maxCount);
    }

    private class PickerAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / SPAN_COUNT
                    : context.getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            cell.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            if (mShowCamera && position == 0) {
                Glide.with(image).clear(image);
                image.setImageDrawable(null);
                image.setBackgroundColor(Color.parseColor("#666666"));
                label.setText("拍照");
                label.setBackgroundColor(Color.TRANSPARENT);
            } else {
                String path = mPaths.get(mShowCamera ? position - 1 : position);
                image.setBackgroundColor(Color.parseColor("#EEEEEE"));
                Glide.with(image).load(new File(path)).into(image);
                int order = mSelected.indexOf(path);
                label.setText(order < 0 ? "" : String.valueOf(order + 1));
                label.setBackgroundColor(order < 0 ? Color.TRANSPARENT : Color.parseColor("#80B50007"));
            }
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos != NO_POSITION) {
                    onCellClick(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPaths.size() + (mShowCamera ? 1 : 0);
        }
    }
}
