package com.dranolix.quickchat;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The old layer's application class. App is the application named in the manifest, so QuickChat
 * is never created; the old screens only use its static image options, and the first call sets up
 * the shared Universal Image Loader that they load pictures with.
 */
public class QuickChat extends Application {

    public static DisplayImageOptions getProductImageDisplayOption(Context context) {
        if (context != null && !ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
