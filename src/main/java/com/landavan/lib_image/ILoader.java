/*
 * Declares image loading into an ImageView from a URL string, Uri, File, resource id or any
 * object.
 */
package com.landavan.lib_image;

import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public interface ILoader {

    void load(ImageView iv, String url);

    void load(ImageView iv, Uri uri);

    void load(ImageView iv, File file);

    void load(ImageView iv, Integer resId);

    void load(ImageView iv, Object o);

}
