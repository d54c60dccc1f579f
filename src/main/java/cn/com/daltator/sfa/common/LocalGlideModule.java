package cn.com.daltator.sfa.common;

import android.content.Context;

import cn.com.daltator.sfa.utils.FileUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

public class LocalGlideModule implements GlideModule {

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, which fits in an int.
     */
    private int diskCacheSize = 200 * 1024 * 1024; // 200 MB
    /**
     * Read once when the module is created. It is passed on as a full path, not a folder name.
     */
    private String diskCacheDir = FileUtil.getPathCache();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(diskCacheDir, diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
