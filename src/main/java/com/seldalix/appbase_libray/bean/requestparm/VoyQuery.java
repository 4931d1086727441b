/*
 * Voyage request fields: vessel code and name, voyage, voyId, port, condition and an isSelect
 * flag.
 */
package com.seldalix.appbase_libray.bean.requestparm;

public class VoyQuery extends BaseQuery {
    public String vslCode;
    public String voyage;
    public String port;
    public String vslName;
    public String voyId ;
    public String condition;
    public boolean isSelect;
}
