/*
 * Turns a picture file into a JPEG copy ready for upload: bitmapToPath reads the bounds first to
 * choose a power-of-two sample size, decodes at that size, then applies one Matrix that rotates by
 * readDegree's EXIF angle and scales the long side down to MAX_SIDE, and saves the result in the
 * cache dir at QUALITY.
 */
package com.seldalix.bgt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Prepares a picture for upload.
 */
public class PictureUtil {

    /** 长边最大像素 */
    private static final int MAX_SIDE = 1280;
    /** JPEG 质量 */
    private static final int QUALITY = 80;

    private PictureUtil() {
    }

    /**
     * Writes the picture at path to a new JPEG in the app's cache dir: scaled down to at most
     * 1280 px on its longer side and turned upright by its EXIF orientation. Returns the new path.
     *
     * @throws IOException when the picture cannot be read or the copy cannot be written
     */
    public static String bitmapToPath(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; a file that
        // is not a picture leaves them non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }
        int sampleSize = 1;
        // The sample size doubles while the halved long side still reaches 1280: a 4000x3000 photo
        // stops at 2 and decodes to 2000x1500, which the matrix below then scales by 0.64 to
        // 1280x960.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + path);
        }

        Matrix matrix = new Matrix();
        int degree = readDegree(path);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            matrix.postScale(scale, scale);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back its source, and recycling it then would free the bitmap
            // about to be saved.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        File outFile = new File(Utils.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        if (!ImageUtils.save(bitmap, outFile, Bitmap.CompressFormat.JPEG, QUALITY, true)) {
            throw new IOException("Cannot write: " + outFile);
        }
        return outFile.getAbsolutePath();
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            return exif.getRotationDegrees();
        } catch (IOException e) {
            // Unreadable EXIF counts as no rotation, so the picture is still saved as decoded.
            return 0;
        }
    }
}
