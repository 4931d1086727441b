/*
 * Holds one int audit status; unset, it reads 0, the pending code.
 */
package com.seldalix.appbase_libray.bean.user;

import java.io.Serializable;

public class AuthInfo implements Serializable {
  public  int retPassStatus; //过审状态（-1=未提交；0=待审核；1=审核通过（1：已过审；2：待审核）；2=审核不通过）
}
