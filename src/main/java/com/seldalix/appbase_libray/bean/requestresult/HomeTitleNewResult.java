/*
 * Pairs two HomeTitleOne objects, one under home and one under personal, in a serializable
 * BaseQuery subclass.
 */
package com.seldalix.appbase_libray.bean.requestresult;

import com.seldalix.appbase_libray.bean.home.HomeTitleOne;
import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class HomeTitleNewResult extends BaseQuery implements Serializable {
    public HomeTitleOne home;
    public HomeTitleOne personal;
}
