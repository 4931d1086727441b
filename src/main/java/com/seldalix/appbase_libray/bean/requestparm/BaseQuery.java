/*
 * Empty Serializable base type; every request class here extends it and so is Serializable.
 */
package com.seldalix.appbase_libray.bean.requestparm;

import java.io.Serializable;

public class BaseQuery implements Serializable {
}
