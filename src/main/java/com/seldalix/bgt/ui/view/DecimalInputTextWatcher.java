/*
 * Watches an EditText and, after every edit, rewrites its text into a bounded decimal number.
 * afterTextChanged passes the text through limit, which splits it at the first point, trims the
 * integer and decimal parts, and rebuilds it. Only when that result differs does it set the text
 * back and move the cursor to the end.
 */
package com.seldalix.bgt.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field to at most maxIntegerDigits digits before the decimal point and
 * maxDecimalDigits after it. A leading "." becomes "0.", and extra leading zeros are dropped.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    private static final String POINT = ".";

    private final EditText editText;
    private final int maxIntegerDigits;
    private final int maxDecimalDigits;

    public DecimalInputTextWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String limited = limit(text);
        if (!limited.equals(text)) {
            // Setting the text calls this watcher again, which then finds nothing to change.
            editText.setText(limited);
            editText.setSelection(limited.length());
        }
    }

    /**
     * Worked example with 3 integer and 2 decimal digits: ".5" becomes "0.5", "0012.345" becomes
     * "12.34", and "1234" becomes "123".
     */
    private String limit(String text) {
        if (text.startsWith(POINT)) {
            text = "0" + text;
        }
        int point = text.indexOf(POINT);
        String integer = point < 0 ? text : text.substring(0, point);
        String decimal = point < 0 ? null : text.substring(point + 1);

        // "00" or "05" keep a single leading digit.
        while (integer.length() > 1 && integer.startsWith("0")) {
            integer = integer.substring(1);
        }
        if (integer.length() > maxIntegerDigits) {
            integer = integer.substring(0, maxIntegerDigits);
        }
        // A text without a point, or a field allowing no decimals, keeps only the integer part;
        // "12." survives only when decimals are allowed, as an empty decimal part.
        if (decimal == null || maxDecimalDigits <= 0) {
            return integer;
        }
        // A second point and anything after the allowed decimals are cut off.
        int second = decimal.indexOf(POINT);
        if (second >= 0) {
            decimal = decimal.substring(0, second);
        }
        if (decimal.length() > maxDecimalDigits) {
            decimal = decimal.substring(0, maxDecimalDigits);
        }
        return integer + POINT + decimal;
    }
}
