/*
 * Offers stateless checks for phone numbers and resident ID numbers; each rejects null and ignores
 * surrounding spaces. The ID check tests the format first, then the embedded birth date, then the
 * weighted checksum.
 */
package com.seldalix.appbase_libray.utils;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Format checks of user input.
 */
public final class VerifyUtils {

    /** Mainland mobile number: 11 digits starting with 13x..19x */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Fixed-line number with area code, e.g. 0411-12345678 or 041112345678 */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    /** Weights of the first 17 digits of a resident ID number */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character by (weighted sum mod 11) */
    private static final char[] ID_CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private VerifyUtils() {
    }

    /**
     * True for a mobile number or a fixed-line number with area code.
     */
    public static boolean isTelPhoneNumber(String number) {
        if (number == null) {
            return false;
        }
        // Only surrounding spaces are trimmed, so spaces or brackets inside the number make both
        // patterns fail.
        String s = number.trim();
        return MOBILE.matcher(s).matches() || LANDLINE.matcher(s).matches();
    }

    /**
     * True for an 18-character resident ID number: 17 digits whose 7th..14th form a real birth
     * date not in the future, and a last character ('x' accepted for 'X') equal to the check
     * character computed from the first 17 digits.
     */
    public static boolean personIdValidation(String id) {
        if (id == null) {
            return false;
        }
        // Upper-casing first is what lets a trailing x pass the pattern and match the 'X' check
        // character.
        String s = id.trim().toUpperCase();
        if (!s.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        // Characters at indexes 6 to 13 hold the birth date as yyyyMMdd.
        if (!isValidBirthDate(s.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Subtracting '0' turns each digit character into its value; the pattern above
            // guarantees the first 17 are digits.
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder picks the expected last character, e.g. a sum of 123 gives 123 % 11 = 2
        // and so 'X'.
        return ID_CHECK_CHARS[sum % 11] == s.charAt(17);
    }

    private static boolean isValidBirthDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        // The pattern guarantees digits, so parseInt cannot fail here; years before 1800 and
        // impossible months or day 0 are rejected.
        if (year < 1800 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        // Clearing drops the current time of day, so the birth moment is midnight of that date.
        birth.clear();
        // The day is checked against the month's real length before it is set, since a lenient
        // Calendar would roll 19900231 into March instead of rejecting it.
        birth.set(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        // A birth date of today passes because its midnight is not after the current time; any
        // later date fails.
        return !birth.after(Calendar.getInstance());
    }
}
