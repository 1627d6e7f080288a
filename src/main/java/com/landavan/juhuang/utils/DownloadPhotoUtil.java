package com.landavan.juhuang.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.landavan.lib_util.PermissionsUtils;
import com.landavan.lib_util.utilcode.util.ToastUtils;

/**
 * Saves an image into the gallery, asking for storage permission first where the system needs it
 * (before Android 10; the app's screens are FragmentActivities).
 */
public class DownloadPhotoUtil {

    public static void requestPermission(Activity activity, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToGallery(activity, bitmap);
            return;
        }
        PermissionsUtils.getInstance().requestPermissions((FragmentActivity) activity, PermissionsUtils.GROUP_STORAGE,
                new PermissionsUtils.OnPermissionsListener() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        saveToGallery(activity, bitmap);
                    }

                    @Override
                    public void onPermissionShowRationale(int requestCode, String[] permissions) {
                        ToastUtils.showShort("请授予存储权限以保存图片");
                    }

                    @Override
                    public void onPermissionDenied(int requestCode) {
                        ToastUtils.showShort("未获得存储权限，图片未保存");
                    }
                });
    }

    @SuppressWarnings("deprecation")
    private static void saveToGallery(Activity activity, Bitmap bitmap) {
        String uri = bitmap == null ? null : MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                bitmap, System.currentTimeMillis() + ".jpg", null);
        ToastUtils.showShort(uri != null ? "保存成功" : "保存失败");
    }
}
