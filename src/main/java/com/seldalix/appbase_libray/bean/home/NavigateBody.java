/*
 * Request body that nests a Navigate under the field name dto.
 */
package com.seldalix.appbase_libray.bean.home;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

public class NavigateBody  extends BaseQuery {
    public Navigate dto;
}
