/*
 * Builds a VIEW intent that lets another app open a local file: openFile wraps the path in a File,
 * gets a Uri the other app can read from getUriForFile, and picks a MIME type from the extension
 * of the file name.
 */
package com.seldalix.bgt.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Opens a local file in another app.
 */
public class OpenFileUtil {

    private OpenFileUtil() {
    }

    /**
     * A VIEW intent for the file, typed by its extension (any type when unknown), that can be
     * started from any context.
     */
    public static Intent openFile(String filePath, Context context) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open a content Uri it would otherwise have no
        // permission for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getUriForFile(context, file), getMimeType(file.getName()));
        return intent;
    }

    /**
     * A Uri another app may read: from Android 7 through the app's FileProvider (authority
     * package name + ".fileprovider"), before that the file Uri.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths the provider is set up to share.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "*/*";
        }
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
