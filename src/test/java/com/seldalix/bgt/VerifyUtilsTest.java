/*
 * Checks VerifyUtils.personIdValidation on 18-character ID numbers. The last character must match
 * a check worked out from the first 17, and X is accepted in either case. The date in characters 7
 * to 14 must exist and must not lie in the future. Null and 17-character input are rejected.
 */
package com.seldalix.bgt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldalix.appbase_libray.utils.VerifyUtils;

import org.junit.Test;

/** The ID number rule that identity verification and personal info rest on. */
public class VerifyUtilsTest {
    @Test
    public void idNumberNeedsItsCheckCharacter() {
        assertTrue(VerifyUtils.personIdValidation("450702199003071230"));
        assertTrue(VerifyUtils.personIdValidation("11010519491231002X"));
        assertTrue(VerifyUtils.personIdValidation("11010519491231002x"));
        assertFalse(VerifyUtils.personIdValidation("450702199003071231"));
        assertFalse(VerifyUtils.personIdValidation("110105194912310021"));
        assertFalse(VerifyUtils.personIdValidation("45070219900307123"));
        assertFalse(VerifyUtils.personIdValidation(null));
    }

    @Test
    public void idNumberNeedsARealPastBirthDate() {
        assertTrue(VerifyUtils.personIdValidation("450702200002291237"));
        // 1900 is not a leap year, so 29 February fails here, though it passes for 2000.
        assertFalse(VerifyUtils.personIdValidation("450702190002291230"));
        assertFalse(VerifyUtils.personIdValidation("450702199002301233"));
        assertFalse(VerifyUtils.personIdValidation("450702209903071232"));
    }
}
