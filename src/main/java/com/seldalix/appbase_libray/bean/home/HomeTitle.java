package com.seldalix.appbase_libray.bean.home;

/**
 * One menu tile. The three sample blocks come from differing payloads, so any field may be null.
 */
public class HomeTitle {

    /**
     * name : 企业信息
     * code : Enterprise
     */

    public String name;
    public String code;
    public String type;
    public String tilte;

    /**
     * icon : /import-iis-nologon/images/05-2.png
     * code : B1
     * name : 集装箱操作
     */

    public String summaryi;
    /**
     * imageId is an int and reads 0 when unset.
     */
    public int imageId;

    /**
     * createTime : 1584413831000
     * id : CO
     * name : 集装箱操作
     * picUrl : /importis_nl/images/mini/a9.png
     * showType : mini
     * status : 2
     * summaryi : 这里有冲水、记录仪比对、摄像，并能查询不符证书信息，进行印章比对核实情况！
     * title : 1
     */

    public String appUrl;
    public String createTime;


}
