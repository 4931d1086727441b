/*
 * Device report request: user id and name, phone brand, model, system and storage, plus phone and
 * car number.
 */
package com.seldalix.appbase_libray.bean.requestparm;

import java.io.Serializable;

public class PhoneInfoParam extends BaseQuery implements Serializable {
    public String userId;
    public String userName;
    public String phoneBrand;
    public String phoneModel;
    public String phoneSystem;
    public String phoneStorage;
    public String carNo;

    public String phone;

}
