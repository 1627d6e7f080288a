package com.landavan.lib_photo.mediaLoader;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One picked image: its file path.
 */
public class ResultModel {
    private final String path;

    public ResultModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Empty paths (e.g. an "add" slot of a photo grid) are left out.
     */
    public static List<ResultModel> pathsToBeans(List<String> paths) {
        List<ResultModel> models = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    models.add(new ResultModel(path));
                }
            }
        }
        return models;
    }

    public static List<String> getPaths(List<ResultModel> models) {
        List<String> paths = new ArrayList<>();
        if (models != null) {
            for (ResultModel model : models) {
                paths.add(model.getPath());
            }
        }
        return paths;
    }

    @Override
    public String toString() {
        return path;
    }
}
