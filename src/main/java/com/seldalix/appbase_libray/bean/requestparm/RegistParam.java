/*
 * Registration request: phone, SMS code, password, device type, real name, user type, username and
 * roleSource.
 */
package com.seldalix.appbase_libray.bean.requestparm;

public class RegistParam extends BaseQuery {
    public String phone;
    public String smscode;
    public String password;
    public String deviceType;
    public String realName;
    public String userType;
    public String username;
    public String roleSource;
}
