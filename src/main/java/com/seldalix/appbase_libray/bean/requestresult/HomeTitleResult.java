/*
 * Holds two lists of strings, home and personal; each stays null until assigned.
 */
package com.seldalix.appbase_libray.bean.requestresult;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;
import java.util.List;

public class HomeTitleResult extends BaseQuery implements Serializable {
    public List<String> home;
    public List<String> personal;
}
