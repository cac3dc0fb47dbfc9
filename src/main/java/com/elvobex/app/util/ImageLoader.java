/*
 * Loads a URL into an ImageView through AppGlide, named by WallpaperGlideModule.
 */
package com.elvobex.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.elvobex.app.AppGlide;

public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) {
        AppGlide.with(context).load(url).into(imageView);
    }
}
