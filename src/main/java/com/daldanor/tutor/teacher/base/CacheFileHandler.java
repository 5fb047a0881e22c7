/*
 * Builds cache folder paths from the application context's cache directory; it returns path
 * strings only and does not create the folders.
 */
package com.daldanor.tutor.teacher.base;

import java.io.File;

/**
 * The app's cache folders, under the application's cache directory.
 */
public class CacheFileHandler {

    private static final CacheFileHandler instance = new CacheFileHandler();

    public static CacheFileHandler getInstance() {
        return instance;
    }

    public String getCacheDirPath() {
        return TeacherApplication.getContext().getCacheDir().getAbsolutePath();
    }

    public String getImageCacheDir() {
        // E.g. a cache directory of /data/x/cache gives /data/x/cache/images.
        return getCacheDirPath() + File.separator + "images";
    }
}
