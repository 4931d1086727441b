/*
 * Request fields for SMS code, captcha, login and password-change forms, gathered in one class;
 * any field left unset stays null.
 */
package com.seldalix.appbase_libray.bean.requestparm;

public class MsgCode extends BaseQuery {
    public String phone;
    public String smscode;
    public String deviceType;
    public String smsmode;
    public String captcha;
    public String checkKey;
    public String username;
    public String password;
    public String confirmpassword;
    public String mobile;
    public String oldpassword;
}
