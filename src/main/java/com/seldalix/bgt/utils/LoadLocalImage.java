/*
 * Static lookup that turns a media Uri into a filesystem path: a file Uri gives its own path, a
 * content Uri is queried for the DATA column, and any other scheme gives null.
 */
package com.seldalix.bgt.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves the file path behind an image Uri returned by the album (ACTION_PICK on the media
 * store).
 */
public class LoadLocalImage {

    private LoadLocalImage() {
    }

    /**
     * The file path of uri, or null when it has none that can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // Only the first row is read; an empty cursor or a missing column gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // A provider without a data column or without read access gives no path.
            return null;
        } finally {
            // The cursor is closed on every path, including the returns inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
