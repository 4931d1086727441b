/*
 * Method annotation whose value lists permission names; RUNTIME retention keeps it readable
 * through reflection while the app runs.
 */
package com.seldalix.bgt.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that needs the given runtime permissions. It only documents them: callers check
 * and request them with PermissionsUtil before calling the method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permissions {

    String[] value();
}
