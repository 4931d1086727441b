/*
 * Static helper that resolves a color resource to its ARGB int through ContextCompat, which works
 * the same on every supported Android version.
 */
package com.seldalix.bgt.utils;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 颜色工具
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * 获取颜色资源的颜色值
     */
    @ColorInt
    public static int getColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
