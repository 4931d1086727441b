/*
 * Supplies an InputFilter that strips every character except letters and the middle dot from typed
 * or pasted text.
 */
package com.seldalix.bgt.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入相关工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Filter for a person's name: keeps letters (Chinese or Latin) and the name separator '·',
     * and drops digits, punctuation, spaces and emoji from what is typed or pasted.
     */
    public static InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Walks by code point rather than by char, so a surrogate pair such as an emoji is
                // judged and dropped as one character.
                StringBuilder kept = new StringBuilder(end - start);
                boolean changed = false;
                int i = start;
                while (i < end) {
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    // isLetter accepts letters of every script, not only Chinese and Latin.
                    if (Character.isLetter(codePoint) || codePoint == '·') {
                        kept.appendCodePoint(codePoint);
                    } else {
                        changed = true;
                    }
                    i += count;
                }
                // null keeps the input as it is.
                return changed ? kept.toString() : null;
            }
        };
    }
}
