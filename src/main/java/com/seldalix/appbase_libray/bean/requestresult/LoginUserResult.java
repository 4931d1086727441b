/*
 * Extends BaseResult, so success, message and code arrive beside the login data: a token string, a
 * UserInfo, a Departs, an AuthInfo and several string values.
 */
package com.seldalix.appbase_libray.bean.requestresult;

import com.seldalix.appbase_libray.bean.user.AuthInfo;
import com.seldalix.appbase_libray.bean.user.Departs;
import com.seldalix.appbase_libray.bean.user.UserInfo;

public class LoginUserResult extends BaseResult {


    public String token;
    public UserInfo userInfo;
    public String multi_depart;
    public Departs departs;
    public String logins;
    public String deviceType;
    public String vl_vno;
    public String vl_truck_no;
    public AuthInfo authInfo;
}
