/*
 * Drives ImagePickerActivity against a ContentProvider registered under the MediaStore authority,
 * which returns the same two JPEG rows for every query. openPicker sets the config, records each
 * result list as paths and starts the picker from the application. It then builds the activity
 * from the Intent that start launched. One test taps a grid cell and the Done button. The other
 * backs out and checks what the starting selection turns into. findGrid and findText walk the
 * window's view tree depth first, for the first RecyclerView or the TextView with the exact text.
 */
package com.landavan.lib_photo;

import static org.junit.Assert.assertEquals;
import static com.landavan.juhuang.host.ViewsKt.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.landavan.juhuang.host.ViewsKt;
import com.landavan.lib_photo.mediaLoader.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** The device's media store holding two photos, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Ignores the projection, selection and sort order, so the row order here is the order the
         * picker gets: new.jpg, then old.jpg.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor carries only the file path and MIME type columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            cursor.addRow(new Object[]{"/sdcard/DCIM/new.jpg", "image/jpeg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/old.jpg", "image/jpeg"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * One entry per result callback, each the list of picked paths, so the tests check both how
     * many callbacks came and what each held.
     */
    private final List<List<String>> results = new ArrayList<>();

    private ActivityController<ImagePickerActivity> openPicker(PickerConfig config) {
        Application app = ApplicationProvider.getApplicationContext();
        // Registered before the picker starts, so its media query reaches this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ImagePicker.getInstance().setPickerConfig(config)
                .setOnPickResultListener(list -> results.add(ResultModel.getPaths(list)))
                .start(app);
        // start() only fires an Intent, which Robolectric captures; the activity is built from
        // that same Intent and taken through create, start, resume and visible.
        return Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void tappedImageIsReturnedOnDone() {
        ImagePickerActivity picker = openPicker(new PickerConfig().setShowCamera(true).setMaxPickCount(1)).get();
        RecyclerView grid = findGrid((ViewGroup) picker.getWindow().getDecorView());
        tap(ViewsKt.rows(grid).get(2)); // cell 0 is the camera, then newest first
        // The label carries the picked count over the maximum from setMaxPickCount, here 1/1, so
        // finding it by this text also checks the count.
        tap(findText((ViewGroup) picker.getWindow().getDecorView(), "完成(1/1)"));

        assertEquals(List.of(List.of("/sdcard/DCIM/old.jpg")), results);
    }

    @Test
    public void leavingKeepsTheSelectionItWasOpenedWith() {
        // The starting selection holds an empty path beside new.jpg.
        ActivityController<ImagePickerActivity> controller = openPicker(new PickerConfig().setMaxPickCount(9)
                .setOriginSelectList(ResultModel.pathsToBeans(Arrays.asList("/sdcard/DCIM/new.jpg", ""))));
        // Backing out with nothing newly chosen still produces a result.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        // The empty path is gone from the result, and exactly one callback arrived across the back
        // press and the teardown.
        assertEquals(List.of(List.of("/sdcard/DCIM/new.jpg")), results);
    }

    /**
     * Depth first: a nested RecyclerView is found only when no earlier sibling subtree holds one,
     * and null comes back when there is none.
     */
    private static RecyclerView findGrid(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup && findGrid((ViewGroup) child) != null) {
                return findGrid((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * contentEquals compares the exact characters of the CharSequence that getText returns, so
     * styled text still matches.
     */
    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup && findText((ViewGroup) child, text) != null) {
                return findText((ViewGroup) child, text);
            }
        }
        return null;
    }
}
