/*
 * Writes the two "main" group routes into the given map; the root table points the name "main" at
 * this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seldalix.bgt.MainActivity;
import com.seldalix.bgt.ui.home.PreInOut.PreInOutActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Put replaces any earlier value under an equal key, so a repeated path would keep only the
    // later class.
    atlas.put("/main/Main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", null, -1, -2147483648));
    atlas.put("/main/PreInOut", RouteMeta.build(RouteType.ACTIVITY, PreInOutActivity.class, "/main/preinout", "main", null, -1, -2147483648));
  }
}
