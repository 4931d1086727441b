/*
 * Carries the three dvh_ string fields on top of BaseQuery, and is serializable so it can be
 * transferred.
 */
package com.seldalix.appbase_libray.bean.requestresult;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class BindCarResult extends BaseQuery implements Serializable {

   public String dvh_dr_id;
   public String dvh_vl_vno;
   public String dvh_dt_created;
}
