package com.seldalix.appbase_libray.bean.home;

import java.util.List;

/**
 * Holds the tile list, which is null unless the payload supplies it.
 */
public class HomeTitleList {

    /**
     * code : root
     * id : 2EFC5E718EC940B7BAC35022A712BE93
     * name : 移动应用
     * pid : -1
     */

    public List<HomeTitle> list;
}
