/*
 * Builds the album list with two queries: first a map of thumbnail paths by image id, then one
 * pass over all external images sorted by modification time, newest first. Each row becomes an
 * ImageItem, takes its thumbnail from the map, and is appended to the album for its bucket id.
 * Albums live in a LinkedHashMap, so they keep the order in which their first image was met.
 * getInstance must be called before getImageBuckets, which reads the stored context.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore and groups them into albums.
 */
public class ImageFetcher {

    private static ImageFetcher instance;

    private Context context;

    /** Keeps the application context of the latest caller. */
    public static synchronized ImageFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new ImageFetcher();
        }
        // Replaced on every call and always an application context, so the singleton holds on to
        // no screen.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * The albums, newest image first in each and the album of the newest image first. The store
     * is read on every call, so refresh changes nothing: the list is never stale.
     */
    public List<ImageBucket> getImageBuckets(boolean refresh) {
        ContentResolver resolver = context.getContentResolver();
        Map<String, String> thumbnails = getThumbnails(resolver);
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();

        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // This one sort orders both the images inside each album and the albums themselves.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.sourcePath = cursor.getString(1);
                item.thumbnailPath = thumbnails.get(item.imageId);

                String bucketId = cursor.getString(2);
                // Grouped by bucket id, not by name, so two folders with the same display name
                // stay separate albums.
                ImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    // The name is taken from the album's first row only. E.g. rows A (bucket 1), B
                    // (bucket 2), C (bucket 1) give album 1 with [A, C], then album 2 with [B].
                    buckets.put(bucketId, bucket);
                }
                bucket.imageList.add(item);
                // Incremented next to each add, so count equals imageList.size() when the list is
                // returned.
                bucket.count++;
            }
            cursor.close();
        }
        return new ArrayList<>(buckets.values());
    }

    /** Thumbnail paths by image id. */
    private Map<String, String> getThumbnails(ContentResolver resolver) {
        Map<String, String> thumbnails = new HashMap<>();
        String[] columns = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // If several thumbnail rows share an image id, the last one read wins.
                thumbnails.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        }
        return thumbnails;
    }
}
