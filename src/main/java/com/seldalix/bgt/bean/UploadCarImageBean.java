/*
 * Read-only holder of an upload answer, filled by Gson through its fields. code stays 0 and
 * success stays false when the JSON lacks them; the nested result carries the storage and file
 * names.
 */
package com.seldalix.bgt.bean;

/**
 * Response of a vehicle photo upload, parsed with Gson from the whole response body. On success
 * (code 200 and success) result names the stored file.
 */
public class UploadCarImageBean {

    private int code;
    private boolean success;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /** 存储名 */
        private String storageName;
        /** 文件名 */
        private String fileName;

        public String getStorageName() {
            return storageName;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
