/*
 * Holds one user profile: phone numbers, image references for identity documents, licence and
 * selfie, user and record ids, status codes kept as strings, company details, and a success flag
 * and message of its own.
 */
package com.seldalix.appbase_libray.bean.user;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public  class UserInfo extends BaseQuery implements Serializable {

   /**
    * phone and mobile are two separate fields, and nothing in this class keeps them in step.
    */
   public  String phone;
   public String mobile;

   public String facadeIdcard;

   public String obverseIdcard;

   public String driverLicenseImage;
   public String selfieImage;
   //用户Id
   public String userId;
   //认证状态(0：有效，1：待认证,2:认证失败）
   public String authStatus;
   //过审状态（-1=未提交；0=待审核；1=审核通过；2=审核不通过）
   public String retPassStatus;
   //角色名称
   public String roleNames;
   //是否驾驶员
   public String isDriver;
   //是否完善
   public String isIdentify;
   //公司名称
   public String companyName;
   public String id;
   public boolean success;
   public String message;
   public String vailType;

   //   0：待认证   1：已认证
   public String companyStatus;
   public String idCard;
   public String realname;
   public String shopId;
}
