package cn.com.daltator.sfa.common;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public final class ExternalCacheDiskCacheFactory extends DiskLruCacheFactory {


    public ExternalCacheDiskCacheFactory() {
        this(DEFAULT_DISK_CACHE_DIR, DEFAULT_DISK_CACHE_SIZE);
    }

    public ExternalCacheDiskCacheFactory(int diskCacheSize) {
        this(DEFAULT_DISK_CACHE_DIR, diskCacheSize);
    }

    public ExternalCacheDiskCacheFactory(final String diskCacheName, int diskCacheSize) {
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                // diskCacheName is used as a full path, not a name under an app directory. The two
                // shorter constructors therefore give a path relative to the working directory.
                return new File(diskCacheName);
            }
        }, diskCacheSize);
    }
}
