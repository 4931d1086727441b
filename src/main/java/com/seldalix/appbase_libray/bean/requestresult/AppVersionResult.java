package com.seldalix.appbase_libray.bean.requestresult;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

/**
 * Version-check reply. needUpdate is the only flag to branch on; publishType is an int code, and
 * appType and status are string codes.
 */
public class AppVersionResult extends BaseQuery implements Serializable {
    public String appUrl; // 下载地址（当前版本）
    public String title; // 版本信息标题
    public String content; // 版本内容
    public String appVersion;// 版本号
    public String appType;  //系统类型 (1.app,2.系统)
    public String publishTime; //发布时间
    public int publishType;    //发布类型 (1.手动,2.自动)
    public String status;    //状态 (1:有效,0:无效)
    public String createBy;   //创建人
    public String createTime;  //创建日期
    public boolean needUpdate; //是否更新
}
