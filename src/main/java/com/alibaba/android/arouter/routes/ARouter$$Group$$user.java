/*
 * Fills the given map with every route of the "user" group, most of them activities and one a
 * fragment. Two routes also declare their named extras as a map from parameter name to an Integer
 * type code, while the rest pass null. The root table maps "user" to this class, and loadInto only
 * writes into the map it receives, keeping nothing between calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seldalix.bgt.ui.user.AbountWebViewActivity;
import com.seldalix.bgt.ui.user.AboutUsActivity;
import com.seldalix.bgt.ui.user.AddTruckManagerActivity;
import com.seldalix.bgt.ui.user.BindTruckManagerActivity;
import com.seldalix.bgt.ui.user.BrowserActivity;
import com.seldalix.bgt.ui.user.BrowserLocationActivity;
import com.seldalix.bgt.ui.user.CarManagerActivity;
import com.seldalix.bgt.ui.user.ChangePswActivity;
import com.seldalix.bgt.ui.user.CompanyBindActivity;
import com.seldalix.bgt.ui.user.ForgetPswOneActivity;
import com.seldalix.bgt.ui.user.ForgetPswTwoActivity;
import com.seldalix.bgt.ui.user.IdentifyActivity;
import com.seldalix.bgt.ui.user.LoginActivity;
import com.seldalix.bgt.ui.user.MeFragment;
import com.seldalix.bgt.ui.user.NewsBrowserActivity;
import com.seldalix.bgt.ui.user.NewsBrowserFileListActivity;
import com.seldalix.bgt.ui.user.PersonalActivity;
import com.seldalix.bgt.ui.user.RegisterActivity;
import com.seldalix.bgt.ui.user.RegisterSuccessActivity;
import com.seldalix.bgt.ui.user.SearchCarActivity;
import com.seldalix.bgt.ui.user.TruckManagerActivity;
import com.seldalix.bgt.ui.user.WebView2Activity;
import com.seldalix.bgt.ui.user.WebViewActivity;
import com.seldalix.bgt.ui.user.WebViewLocationMessageActivity;
import com.seldalix.bgt.ui.user.WebViewMessageActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys down to "/user/User" are mixed case and their stored paths lowercase; from
    // "/user/addtruckmanager" on, key and path are the same string except for
    // "/user/webview_LOCATION".
    atlas.put("/user/Aboutus", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/user/aboutus", "user", null, -1, -2147483648));
    atlas.put("/user/Change", RouteMeta.build(RouteType.ACTIVITY, ChangePswActivity.class, "/user/change", "user", null, -1, -2147483648));
    atlas.put("/user/Forgetpsw", RouteMeta.build(RouteType.ACTIVITY, ForgetPswOneActivity.class, "/user/forgetpsw", "user", null, -1, -2147483648));
    // Double-brace initialization: an anonymous HashMap subclass whose instance initializer puts
    // "code" and "phone", each with type code 8. A new map is built on each call, and because it
    // is created inside an instance method it also holds a reference to this group object.
    atlas.put("/user/Forgetpswtwo", RouteMeta.build(RouteType.ACTIVITY, ForgetPswTwoActivity.class, "/user/forgetpswtwo", "user", new HashMap<String, Integer>() {{put("code", 8); put("phone", 8); }}, -1, -2147483648));
    atlas.put("/user/Indetify", RouteMeta.build(RouteType.ACTIVITY, IdentifyActivity.class, "/user/indetify", "user", null, -1, -2147483648));
    atlas.put("/user/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/NewsBrowserFileList", RouteMeta.build(RouteType.ACTIVITY, NewsBrowserFileListActivity.class, "/user/newsbrowserfilelist", "user", null, -1, -2147483648));
    atlas.put("/user/Personal", RouteMeta.build(RouteType.ACTIVITY, PersonalActivity.class, "/user/personal", "user", null, -1, -2147483648));
    atlas.put("/user/Register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/user/register", "user", null, -1, -2147483648));
    // Same form with a single entry, "username" with type code 8; this and the
    // "/user/Forgetpswtwo" route are the only ones here that declare parameters.
    atlas.put("/user/RegisterSuccess", RouteMeta.build(RouteType.ACTIVITY, RegisterSuccessActivity.class, "/user/registersuccess", "user", new HashMap<String, Integer>() {{put("username", 8); }}, -1, -2147483648));
    // This is the only FRAGMENT route in this group; every other entry builds an ACTIVITY meta.
    atlas.put("/user/User", RouteMeta.build(RouteType.FRAGMENT, MeFragment.class, "/user/user", "user", null, -1, -2147483648));
    atlas.put("/user/addtruckmanager", RouteMeta.build(RouteType.ACTIVITY, AddTruckManagerActivity.class, "/user/addtruckmanager", "user", null, -1, -2147483648));
    atlas.put("/user/bindtruckmanager", RouteMeta.build(RouteType.ACTIVITY, BindTruckManagerActivity.class, "/user/bindtruckmanager", "user", null, -1, -2147483648));
    atlas.put("/user/carmanager", RouteMeta.build(RouteType.ACTIVITY, CarManagerActivity.class, "/user/carmanager", "user", null, -1, -2147483648));
    atlas.put("/user/companybind", RouteMeta.build(RouteType.ACTIVITY, CompanyBindActivity.class, "/user/companybind", "user", null, -1, -2147483648));
    atlas.put("/user/news_webview", RouteMeta.build(RouteType.ACTIVITY, NewsBrowserActivity.class, "/user/news_webview", "user", null, -1, -2147483648));
    atlas.put("/user/searchcar", RouteMeta.build(RouteType.ACTIVITY, SearchCarActivity.class, "/user/searchcar", "user", null, -1, -2147483648));
    atlas.put("/user/truckmanager", RouteMeta.build(RouteType.ACTIVITY, TruckManagerActivity.class, "/user/truckmanager", "user", null, -1, -2147483648));
    atlas.put("/user/webview", RouteMeta.build(RouteType.ACTIVITY, BrowserActivity.class, "/user/webview", "user", null, -1, -2147483648));
    // The key keeps the uppercase "LOCATION", so a lookup must use that exact casing even though
    // the stored path is lowercase.
    atlas.put("/user/webview_LOCATION", RouteMeta.build(RouteType.ACTIVITY, BrowserLocationActivity.class, "/user/webview_location", "user", null, -1, -2147483648));
    atlas.put("/user/webviewnew", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/user/webviewnew", "user", null, -1, -2147483648));
    atlas.put("/user/webviewnew2", RouteMeta.build(RouteType.ACTIVITY, WebView2Activity.class, "/user/webviewnew2", "user", null, -1, -2147483648));
    atlas.put("/user/webviewnew_abount", RouteMeta.build(RouteType.ACTIVITY, AbountWebViewActivity.class, "/user/webviewnew_abount", "user", null, -1, -2147483648));
    atlas.put("/user/webviewnew_location", RouteMeta.build(RouteType.ACTIVITY, WebViewLocationMessageActivity.class, "/user/webviewnew_location", "user", null, -1, -2147483648));
    // All keys in this method are distinct, so no put overwrites another entry; their order
    // matters only if the caller's map keeps insertion order.
    atlas.put("/user/webviewnewmessage", RouteMeta.build(RouteType.ACTIVITY, WebViewMessageActivity.class, "/user/webviewnewmessage", "user", null, -1, -2147483648));
  }
}
