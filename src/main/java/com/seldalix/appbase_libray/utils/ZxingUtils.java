/*
 * Turns a string into a QR code bitmap in two steps. ZXing's QRCodeWriter first encodes the text
 * into a BitMatrix. Each output pixel is then sampled from that matrix by integer scaling,
 * optionally from only the code's bounding box so that no white border remains. The class holds no
 * state and cannot be instantiated.
 */
package com.seldalix.appbase_libray.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code images.
 */
public final class ZxingUtils {

    private ZxingUtils() {
    }

    /**
     * Encodes content (UTF-8) as a black-on-white QR code bitmap of width x height pixels.
     * With deleteWhite the white border around the code is cut off and the code itself is
     * stretched over the whole bitmap. Returns null for empty content or when encoding fails.
     */
    public static Bitmap generateBitmap(String content, int width, int height, boolean deleteWhite) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        // Error correction level M lets a reader recover a partly damaged code. The margin hint is
        // a quiet zone counted in modules, and it is set to none when the border will be cut away
        // anyway.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, deleteWhite ? 0 : 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e("ZxingUtils", "generateBitmap: " + e.getMessage());
            return null;
        }
        // Area of the matrix copied into the bitmap: all of it, or only the code's black part.
        int left = 0;
        int top = 0;
        int areaWidth = matrix.getWidth();
        int areaHeight = matrix.getHeight();
        if (deleteWhite) {
            int[] rect = matrix.getEnclosingRectangle();
            if (rect != null) {
                left = rect[0];
                top = rect[1];
                areaWidth = rect[2];
                areaHeight = rect[3];
            }
        }
        // This is nearest-neighbour sampling: each pixel takes the module at its scaled position.
        // For example, a 200-pixel-wide bitmap with a box starting at 12 and 176 modules wide maps
        // x = 100 to 12 + 100 * 176 / 200 = 100. The long cast keeps y * areaHeight from
        // overflowing an int on very large sizes.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int my = top + (int) ((long) y * areaHeight / height);
            for (int x = 0; x < width; x++) {
                int mx = left + (int) ((long) x * areaWidth / width);
                pixels[y * width + x] = matrix.get(mx, my) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
