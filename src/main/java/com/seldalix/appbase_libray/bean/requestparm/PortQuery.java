/*
 * Request parameters carrying portcd and portlocnnm, both plain strings.
 */
package com.seldalix.appbase_libray.bean.requestparm;

public class PortQuery extends BaseQuery {
    public String portcd;
    public String portlocnnm;
}
