/*
 * Initialises the shared ImageLoader singleton with default display options that keep loaded
 * images in both the memory cache and the disk cache, so any display call made without its own
 * options gets that caching.
 */
package com.obvefen.app.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderConfig {

    /**
     * 默认内存和磁盘缓存
     */
    public static void configImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build());
    }
}
