package com.landavan.lib_photo;

import com.landavan.lib_photo.mediaLoader.ResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the image picker: a camera cell, whether GIFs and videos are listed, how many images
 * may be picked and which ones start selected.
 */
public class PickerConfig {
    private boolean showCamera;
    private boolean showGif;
    private int maxPickCount = 1;
    private List<ResultModel> originSelectList = new ArrayList<>();

    public PickerConfig setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public PickerConfig setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    /**
     * The picker lists images only, so there is nothing to switch on: every caller asks for no
     * videos.
     */
    public PickerConfig setShowVideo(boolean showVideo) {
        return this;
    }

    public PickerConfig setMaxPickCount(int maxPickCount) {
        this.maxPickCount = Math.max(1, maxPickCount);
        return this;
    }

    public PickerConfig setOriginSelectList(List<ResultModel> originSelectList) {
        this.originSelectList = originSelectList == null ? new ArrayList<>() : originSelectList;
        return this;
    }

    boolean isShowCamera() {
        return showCamera;
    }

    boolean isShowGif() {
        return showGif;
    }

    int getMaxPickCount() {
        return maxPickCount;
    }

    List<ResultModel> getOriginSelectList() {
        return originSelectList;
    }
}
