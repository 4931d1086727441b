/*
 * Top of a menu tree: a named, coded group whose children are HomeTitleTwo entries.
 */
package com.seldalix.appbase_libray.bean.home;

import java.util.List;

public class HomeTitleOne {

    /**
     * name : 客户服务
     * code : Customer
     */

    public String name;
    public String code;
    public List<HomeTitleTwo> children;
}
