/*
 * Repeats the three dvh_ fields of BindCarResult and adds dr_name, dr_mobile and vl_vno, all kept
 * as strings.
 */
package com.seldalix.appbase_libray.bean.user;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class BindCar extends BaseQuery implements Serializable {

   public String dvh_dr_id;
   public String dvh_vl_vno;
   public String dr_name;
   public String dr_mobile;
   public String vl_vno;
   public String dvh_dt_created;
}
