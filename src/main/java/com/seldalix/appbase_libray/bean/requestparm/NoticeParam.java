/*
 * Paged request carrying typei plus pageNo and pageSize.
 */
package com.seldalix.appbase_libray.bean.requestparm;

public class NoticeParam extends BaseQuery {
    public int typei;
    public int pageSize;
    public int pageNo;
}
