/*
 * Middle menu level: a named, coded group whose children are HomeTitle entries.
 */
package com.seldalix.appbase_libray.bean.home;

import java.util.List;

public class HomeTitleTwo {

    /**
     * name : 港口信息
     * code : Ports
     */

    public String name;
    public String code;
    public List<HomeTitle> children;
}
