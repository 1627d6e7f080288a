package com.landavan.lib_photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.landavan.lib_photo.mediaLoader.ResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the image picker with the given options and hands the picked images to the listener;
 * also opens a full-screen preview of images with a save button.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private PickerConfig mPickerConfig = new PickerConfig();
    private OnPickResultListener mOnPickResultListener;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setPickerConfig(PickerConfig pickerConfig) {
        mPickerConfig = pickerConfig == null ? new PickerConfig() : pickerConfig;
        return this;
    }

    public ImagePicker setOnPickResultListener(OnPickResultListener listener) {
        mOnPickResultListener = listener;
        return this;
    }

    public void start(Context context) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the images (URLs or file paths) from the given position; "save" copies the shown one
     * into saveDir.
     */
    public static void previewImageWithSave(Context context, String saveDir, ArrayList<String> images, int position) {
        if (images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.EXTRA_SAVE_DIR, saveDir)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, images)
                .putExtra(ImagePreviewActivity.EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    PickerConfig getPickerConfig() {
        return mPickerConfig;
    }

    void dispatchResult(List<ResultModel> result) {
        OnPickResultListener listener = mOnPickResultListener;
        mOnPickResultListener = null;
        if (listener != null) {
            listener.onPickResult(result);
        }
    }

    public interface OnPickResultListener {
        void onPickResult(List<ResultModel> result);
    }
}
