/*
 * Request parameters carrying a phone, a timeSpan and a car number.
 */
package com.seldalix.appbase_libray.bean.home;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

public class Navigate extends BaseQuery {

    public String phone;
    public String timeSpan;
    public String carNo;
}
