/*
 * Holds the file name and download address of one notice attachment as public fields with getters;
 * being Serializable, it can be passed as an Intent extra, and it inherits BaseQuery's members.
 */
package com.seldalix.appbase_libray.bean.home;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

/**
 * One attachment of a notice, an element of the fileList that notice_queryById returns.
 */
public class NoticeQueryByIdBean extends BaseQuery implements Serializable {
    public String fileName;     //文件名
    public String fileUrl;      //下载地址

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
