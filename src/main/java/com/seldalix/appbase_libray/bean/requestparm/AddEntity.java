/*
 * Request parameters naming an entity, with description, column key, service id, ak and sn.
 */
package com.seldalix.appbase_libray.bean.requestparm;

public class AddEntity extends BaseQuery {
    //实体名称，可能是车牌号，设备编号，总之是唯一标示
    public String entity_name;

    public String column_key;
    public String entity_desc;
    public int service_id;
    public String ak;
    public String sn;
}
