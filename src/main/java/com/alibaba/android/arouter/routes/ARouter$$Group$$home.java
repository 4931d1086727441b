/*
 * Fills a caller-supplied map with the "home" group's routes, keyed by path string, each value a
 * RouteMeta naming the target class, its kind, the lowercase path and the group name. The root
 * table at the end of the document maps "home" to this class, and the group string passed to every
 * build call must stay "home" to match it. loadInto keeps no state of its own and only writes into
 * the map it receives, so calling it twice just overwrites the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seldalix.bgt.ui.home.HomeFragment;
import com.seldalix.bgt.ui.home.NewsAndNoticeActivity;
import com.seldalix.bgt.ui.home.PreInOut.ShowQrCodeActivity;
import com.seldalix.bgt.ui.home.PreInOut.VoySearchActivity;
import com.seldalix.bgt.ui.home.SplashActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatApplyActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatDetailActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatRegisterActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatSearchActivity;
import com.seldalix.bgt.ui.home.TowBoat.TowBoatSearchShipName;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A lookup has to use the mixed-case key "/home/Detail" exactly, since Map matching is
    // case-sensitive; the lowercase form is only the path stored inside the meta. Every entry here
    // passes null for parameter types, -1 and Integer.MIN_VALUE as the final two arguments.
    atlas.put("/home/Detail", RouteMeta.build(RouteType.ACTIVITY, TowBoatDetailActivity.class, "/home/detail", "home", null, -1, -2147483648));
    // This is the only FRAGMENT route in this group; every other entry builds an ACTIVITY meta.
    atlas.put("/home/Home", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/home", "home", null, -1, -2147483648));
    atlas.put("/home/Noctice", RouteMeta.build(RouteType.ACTIVITY, NewsAndNoticeActivity.class, "/home/noctice", "home", null, -1, -2147483648));
    atlas.put("/home/Seachvoy", RouteMeta.build(RouteType.ACTIVITY, VoySearchActivity.class, "/home/seachvoy", "home", null, -1, -2147483648));
    atlas.put("/home/Search", RouteMeta.build(RouteType.ACTIVITY, TowBoatSearchActivity.class, "/home/search", "home", null, -1, -2147483648));
    atlas.put("/home/Showqrcode", RouteMeta.build(RouteType.ACTIVITY, ShowQrCodeActivity.class, "/home/showqrcode", "home", null, -1, -2147483648));
    atlas.put("/home/Splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/home/splash", "home", null, -1, -2147483648));
    atlas.put("/home/TowboatRegist", RouteMeta.build(RouteType.ACTIVITY, TowBoatRegisterActivity.class, "/home/towboatregist", "home", null, -1, -2147483648));
    atlas.put("/home/Towboatapply", RouteMeta.build(RouteType.ACTIVITY, TowBoatApplyActivity.class, "/home/towboatapply", "home", null, -1, -2147483648));
    atlas.put("/home/TowboatapplyShipName", RouteMeta.build(RouteType.ACTIVITY, TowBoatSearchShipName.class, "/home/towboatapplyshipname", "home", null, -1, -2147483648));
  }
}
