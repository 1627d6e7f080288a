package com.landavan.lib_util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission requests with the answer handed to a listener.
 */
public class PermissionsUtils {

    /**
     * Shared storage, asked for only where the platform still has it: READ_EXTERNAL_STORAGE before
     * Android 13 and WRITE_EXTERNAL_STORAGE before Android 10 (the manifest's maxSdkVersion).
     */
    public static final String[] GROUP_STORAGE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[0]
            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_CODE = 0x5E;
    private static final int REQUEST_CODE_SETTING = 0x5F;
    private static final String FRAGMENT_TAG = "PermissionsUtils";

    private static final PermissionsUtils INSTANCE = new PermissionsUtils();

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    public interface OnPermissionsListener {
        void onPermissionGranted(int requestCode);

        /**
         * Some permissions were refused but may be asked for again; they are passed here.
         */
        void onPermissionShowRationale(int requestCode, String[] permissions);

        /**
         * Some permissions were refused for good ("don't ask again").
         */
        void onPermissionDenied(int requestCode);
    }

    /**
     * Answers at once when everything is already granted; otherwise asks the user and answers
     * when the system dialog closes.
     */
    public void requestPermissions(FragmentActivity activity, String[] permissions, OnPermissionsListener listener) {
        if (missing(activity, permissions).isEmpty()) {
            listener.onPermissionGranted(REQUEST_CODE);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /**
     * Opens this app's system settings page, for the user to grant a refused permission there.
     */
    public static void startAppSettingForResult(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SETTING);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Headless fragment that asks for the permissions once it is created and removes itself after
     * the answer.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionsListener listener;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without a request to make.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> refused = new ArrayList<>();
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    refused.add(permission);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (refused.isEmpty()) {
                listener.onPermissionGranted(REQUEST_CODE);
                return;
            }
            for (String permission : refused) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    listener.onPermissionShowRationale(REQUEST_CODE, refused.toArray(new String[0]));
                    return;
                }
            }
            listener.onPermissionDenied(REQUEST_CODE);
        }
    }
}
