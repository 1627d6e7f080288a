package com.landavan.lib_image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * Loads images into views with Glide. The source may be a URL or path string, a Uri, a File, a
 * resource id or anything else Glide accepts; a null source shows the options' fallback or error
 * image.
 */
public class ImageLoader {

    public static void load(ImageView imageView, Object source) {
        load(imageView, source, null);
    }

    public static void load(ImageView imageView, Object source, RequestOptions options) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(source);
        if (options != null) {
            request = request.apply(options);
        }
        request.into(imageView);
    }
}
