package com.seldalix.appbase_libray.bean.home;

/**
 * Every text field stays null until it is filled.
 */
public class HomeNews {

    /**
     * id : 1
     * title : AAA
     * url : www.baidu.com
     * picUrl : www.baidu.com
     * status : 1
     * createTime : 1582167239000
     * summaryi : sssssssssssssssssssssssssssssssssss
     */

    public String id;
    public String title;
    public String conent;
    public String url;
    public String picUrl;
    /**
     * status is an int, so a missing status reads 0.
     */
    public int status;
    /**
     * createTime is a String of digits like 1582167239000, so convert it before any date math.
     */
    public String createTime;
    public String summaryi;

    public String appUrl;
    public String time;


}
