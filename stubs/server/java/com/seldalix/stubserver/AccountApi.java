// Stand-in for the app's backend (tests and local runs): /api/api-web — accounts, codes, profile, verification, menus, content, company binding.
package com.seldalix.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.seldalix.stubserver.StubServer.abs;
import static com.seldalix.stubserver.StubServer.fail;
import static com.seldalix.stubserver.StubServer.now;
import static com.seldalix.stubserver.StubServer.obj;
import static com.seldalix.stubserver.StubServer.ok;
import static com.seldalix.stubserver.StubServer.pick;

final class AccountApi {
    private static final String WEB = "/api/api-web";
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
    private static final String[] IMAGE_NAMES = {"身份证正面照片", "身份证反面照片", "驾驶证", "司机头像照片"};
    private final Store store;

    AccountApi(StubServer server) {
        store = server.store;
        server.route("GET", WEB + "/sys/randomImage/*", false, this::randomImage);
        server.route("POST", WEB + "/sys/sms", false, this::sms);
        server.route("POST", WEB + "/sys/user/phoneVerification", false, this::phoneVerification);
        server.route("POST", WEB + "/sys/user/register", false, this::register);
        server.route("POST", WEB + "/cas/client/app/login", false, this::usernameLogin);
        server.route("POST", WEB + "/sys/phoneLogin", false, this::phoneLogin);
        server.route("POST", WEB + "/sys/user/passwordChange", false, this::passwordChange);
        server.route("POST", WEB + "/sys/user/start/trials", true, this::startTrials);
        server.route("PUT", WEB + "/sys/user/updatePassword", true, this::updatePassword);
        server.route("GET", WEB + "/user/portalUserInfo/queryByUserId", true, this::queryByUserId);
        server.route("POST", WEB + "/user/portalUserInfo/findAuthUserInfo", true, this::findAuthUserInfo);
        server.route("POST", WEB + "/user/portalUserInfo/edit", true, this::edit);
        server.route("POST", WEB + "/user/portalUserInfo/approving", true, this::approving);
        server.route("POST", WEB + "/user/portalUserInfo/upload/pic", true, this::uploadPic);
        server.route("POST", WEB + "/sys/user/phone/add", true, this::phoneInfo);
        server.route("POST", WEB + "/sys/user/editPush", true, this::editPush);
        server.route("GET", WEB + "/sys/permission/queryMenusCompanyNew", true, this::menus);
        server.route("GET", WEB + "/sys/permission/queryMenusCompany", true, this::menuCodes);
        server.route("GET", WEB + "/app/publish/queryVersionAndUpdate", false, this::version);
        server.route("GET", WEB + "/sys/notice/page/list", false, this::noticeList);
        server.route("GET", WEB + "/sys/notice/queryById", false, this::noticeById);
        server.route("GET", WEB + "/homeAnnouncement/queryPublished", false, this::banners);
        server.route("GET", WEB + "/message/sysMessage/pushList", true, this::messages);
        String rel = WEB + "/relationship/userBindCompany";
        server.route("GET", rel + "/checkoutRelationship", true, this::companyStatus);
        server.route("GET", rel + "/listHistory", true, q -> q.user.companyHistory);
        server.route("POST", rel + "/add", true, this::bindCompany);
        server.route("DELETE", rel + "/delete", true, this::unbindCompany);
        server.route("GET", rel + "/queryLegalCompanies", true, this::companies);
    }

    // ---- codes, register, login, passwords ----

    private Object randomImage(Req q) {
        if (q.tail.isEmpty()) throw fail("缺少验证码标识");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(CAPTCHA_CHARS.charAt(StubServer.RANDOM.nextInt(CAPTCHA_CHARS.length())));
        store.captchas.put(q.tail, new Store.Code(text.toString(), Store.CAPTCHA_TTL));
        return ok("获取成功", "data:image/png;base64," + Base64.getEncoder().encodeToString(StubServer.captchaPng(text.toString())));
    }

    private Object sms(Req q) {
        String mobile = q.p("mobile"), mode = q.p("smsmode", "");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (!mode.equals("1") && !mode.equals("2")) throw fail("短信类型错误");
        String key = q.p("checkKey"), captcha = q.p("captcha");
        Store.Code c = key == null ? null : store.captchas.remove(key);
        if (c == null || !c.live()) throw fail("图形验证码已失效，请刷新");
        if (captcha == null || !captcha.equalsIgnoreCase(c.text)) throw fail("图形验证码错误");
        boolean known = store.userByPhone(mobile) != null;
        if (mode.equals("1") && known) throw fail("该手机号已注册");
        if (mode.equals("2") && !known) throw fail("该手机号未注册");
        String code = String.format("%06d", StubServer.RANDOM.nextInt(1000000));
        store.sms.put(mobile + "#" + mode, new Store.Code(code, Store.SMS_TTL));
        store.lastSms.put(mobile, code);
        // The code is only printed to standard output, and no text message is sent, so a local run
        // or test reads it from the console or from lastSms.
        System.out.println("SMS to " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private Object phoneVerification(Req q) {
        String phone = q.p("phone");
        if (store.userByPhone(phone == null ? "" : phone) == null) throw fail("该手机号未注册");
        if (!store.checkSms(phone, q.p("smscode"), false, "2")) throw fail("短信验证码错误或已过期");
        return ok("验证成功", null);
    }

    private Object register(Req q) {
        String phone = q.p("phone"), password = q.p("password");
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (password == null) throw fail("请输入密码");
        if (store.userByPhone(phone) != null) throw fail("该手机号已注册");
        String username = q.p("username", "BGT" + phone);
        if (store.userByLogin(username) != null) throw fail("用户名已存在");
        if (!store.checkSms(phone, q.p("smscode"), true, "1")) throw fail("短信验证码错误或已过期");
        Store.User u = new Store.User();
        u.id = store.nextId("");
        u.phone = phone;
        u.username = username;
        u.password = password;
        u.userType = q.p("userType", "1");
        store.users.put(u.id, u);
        store.message(u, "注册成功", "欢迎注册，请尽快完成实名认证。");
        return ok("注册成功", null);
    }

    private Object usernameLogin(Req q) {
        Store.User u = store.userByLogin(q.p("username", ""));
        if (u == null || !u.password.equals(q.p("password"))) throw fail("用户名或密码错误");
        return ok("登录成功", login(u, q));
    }

    private Object phoneLogin(Req q) {
        String phone = q.p("phone");
        Store.User u = phone == null ? null : store.userByPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        if (!u.password.equals(q.p("password"))) throw fail("手机号或密码错误");
        String code = q.p("captcha");
        if (code != null && !store.checkSms(phone, code, true, "2")) throw fail("短信验证码错误或已过期");
        return ok("登录成功", login(u, q));
    }

    private JSONObject login(Store.User u, Req q) {
        return obj("token", store.issueToken(u), "userInfo", store.userInfo(u, q), "authInfo", obj("retPassStatus", u.passwordReset ? 0 : 1),
                "vl_vno", u.vlVno, "vl_truck_no", u.truckNo, "deviceType", q.p("deviceType", ""));
    }

    private Object passwordChange(Req q) {
        String phone = q.p("phone"), password = q.p("password");
        Store.User u = phone == null ? null : store.userByPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        if (password == null || !password.equals(q.p("confirmpassword"))) throw fail("两次输入的密码不一致");
        if (!store.checkSms(phone, q.p("smscode"), true, "2")) throw fail("短信验证码错误或已过期");
        u.password = password;
        u.passwordReset = false;
        return ok("密码重置成功", null);
    }

    private Object startTrials(Req q) {
        mine(q, q.p("userId"));
        if (q.user.trialStart == null) q.user.trialStart = now();
        LocalDateTime end = LocalDateTime.parse(q.user.trialStart, StubServer.TIME).plusDays(30);
        if (end.isBefore(LocalDateTime.now())) throw fail("试用已结束");
        return ok("试用已开通", obj("trialStart", q.user.trialStart, "trialEnd", end.format(StubServer.TIME)));
    }

    private Object updatePassword(Req q) {
        Store.User u = q.user;
        String name = q.p("username");
        if (name != null && !name.equals(u.phone) && !name.equals(u.username)) throw fail("只能修改本人的密码");
        if (!u.password.equals(q.p("oldpassword"))) throw fail("原密码错误");
        String password = q.p("password");
        if (password == null) throw fail("请输入新密码");
        if (!password.equals(q.p("confirmpassword"))) throw fail("两次输入的新密码不一致");
        if (password.equals(u.password)) throw fail("新密码不能与原密码相同");
        u.password = password;
        u.passwordReset = false;
        return ok("密码修改成功，请重新登录", null);
    }

    // ---- profile and verification ----

    /** Refuses an id naming another user (absent id = the token user). */
    private static void mine(Req q, String id) {
        if (id != null && !id.equals(q.user.id)) throw fail("无权操作其他用户的信息");
    }

    private Object queryByUserId(Req q) {
        mine(q, q.p("userId"));
        return ok("查询成功", store.userInfo(q.user, q));
    }

    private Object findAuthUserInfo(Req q) {
        Store.User u = q.user;
        JSONObject r = store.userInfo(u, q);
        String top;
        boolean nested = true;
        switch (u.authStatus) {
            case Store.RZZ -> top = "您的实名认证正在审核中，请耐心等待";
            case Store.WTG -> {
                nested = false;
                top = "实名认证未通过";
                r.put("message", "实名认证未通过：" + u.rejectReason + "，请重新提交");
            }
            case Store.YRZ -> top = "2".equals(r.getString("vailType")) ? "请先完成企业认证（绑定企业）" : "已认证";
            default -> top = "您还未完成实名认证，请先认证";
        }
        JSONObject last = u.companyHistory.isEmpty() ? null : u.companyHistory.getJSONObject(0);
        if ("2".equals(r.getString("vailType")) && last != null && "2".equals(last.getString("status"))) {
            nested = false;
            top = "企业绑定未通过";
            r.put("message", "企业绑定未通过：" + last.getString("bindCompanyName") + "，请重新绑定企业");
        }
        r.put("success", nested);
        if (nested) r.put("message", top);
        return ok(top, r);
    }

    private Object edit(Req q) {
        Store.User u = q.user;
        mine(q, q.p("id"));
        String realname = q.p("realname", ""), idCard = q.p("idCard", "").replace(" ", "");
        boolean changed = !realname.equals(u.realname) || !idCard.equals(u.idCard);
        if (changed && Store.RZZ.equals(u.authStatus)) throw fail("实名认证审核中，暂不能修改");
        if (changed && Store.YRZ.equals(u.authStatus)) throw fail("已实名认证，不能修改姓名和身份证号");
        if (!idCard.isEmpty() && !idCard.matches("\\d{17}[\\dXx]")) throw fail("身份证号码格式不正确");
        u.realname = realname;
        u.idCard = idCard;
        return ok("保存成功", store.userInfo(u, q));
    }

    private Object approving(Req q) {
        Store.User u = q.user;
        mine(q, q.p("id"));
        if (Store.RZZ.equals(u.authStatus)) throw fail("实名认证审核中，请勿重复提交");
        if (Store.YRZ.equals(u.authStatus)) throw fail("您已完成实名认证");
        String realname = q.p("realname", "").replace(" ", ""), idCard = q.p("idCard", "").replace(" ", "");
        if (realname.isEmpty()) throw fail("请输入姓名");
        if (!idCard.matches("\\d{17}[\\dXx]")) throw fail("请输入正确的身份证号码");
        String[] paths = new String[Store.IMAGE_KEYS.length];
        for (int i = 0; i < Store.IMAGE_KEYS.length; i++) {
            paths[i] = Store.pathOf(q.p(Store.IMAGE_KEYS[i]));
            if (!paths[i].startsWith("/files/upload/identity/") || !store.files.containsKey(paths[i])) throw fail("请上传" + IMAGE_NAMES[i]);
        }
        for (int i = 0; i < Store.IMAGE_KEYS.length; i++) u.images.put(Store.IMAGE_KEYS[i], paths[i]);
        u.realname = realname;
        u.idCard = idCard.toUpperCase();
        u.authStatus = Store.RZZ;
        u.isDriver = "";
        u.identityAt = System.currentTimeMillis();
        store.message(u, "实名认证已提交", "您的实名认证资料已提交，请等待审核。");
        return ok("提交成功，请等待审核", null);
    }

    private Object uploadPic(Req q) {
        Req.Part file = q.files.get("file");
        if (file == null || file.data.length == 0) throw fail("请选择要上传的图片");
        int type = q.intP("imgType", 0);
        if (type < 1 || type > Store.IMAGE_KEYS.length) throw fail("图片类型错误");
        return ok("上传成功", obj(Store.IMAGE_KEYS[type - 1], abs(q, store.saveUpload("identity", file))));
    }

    private Object phoneInfo(Req q) {
        q.user.phoneInfo = q.json;
        return ok("保存成功", null);
    }

    private Object editPush(Req q) {
        mine(q, q.p("userid"));
        q.user.pushId = q.p("pushid", "");
        return ok("推送通道已更新", null);
    }

    // ---- menus, version, content ----

    private JSONObject menuTree(JSONObject node, List<String> roles) {
        JSONObject out = pick(node, "name", "code");
        JSONArray children = node.getJSONArray("children");
        if (children == null) return out;
        JSONArray kids = new JSONArray();
        for (int i = 0; i < children.size(); i++) {
            JSONObject child = children.getJSONObject(i), c = menuTree(child, roles);
            JSONArray need = child.getJSONArray("roles");
            if (need != null && need.stream().noneMatch(roles::contains)) continue;
            if (child.containsKey("children") && c.getJSONArray("children").isEmpty()) continue;
            kids.add(c);
        }
        out.put("children", kids);
        return out;
    }

    private Object menus(Req q) {
        List<String> roles = store.roles(q.user);
        JSONObject menus = store.data.getJSONObject("menus");
        return ok("查询成功", obj("home", menuTree(menus.getJSONObject("home"), roles), "personal", menuTree(menus.getJSONObject("personal"), roles)));
    }

    private Object menuCodes(Req q) {
        JSONObject tree = (JSONObject) ((StubServer.Reply) menus(q)).result();
        JSONObject r = new JSONObject(true);
        for (String side : new String[]{"home", "personal"}) {
            List<String> codes = new ArrayList<>();
            leaves(tree.getJSONObject(side), codes);
            r.put(side, codes);
        }
        return ok("查询成功", r);
    }

    private static void leaves(JSONObject node, List<String> codes) {
        for (Object o : node.getJSONArray("children")) {
            JSONObject c = (JSONObject) o;
            if (!c.containsKey("children")) codes.add(c.getString("code"));
            else leaves(c, codes);
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private Object version(Req q) {
        JSONObject latest = null;
        for (Object o : store.data.getJSONArray("versions")) {
            JSONObject v = (JSONObject) o;
            if ("1".equals(v.getString("status")) && (latest == null || compareVersions(v.getString("appVersion"), latest.getString("appVersion")) > 0)) latest = v;
        }
        if (latest == null) throw fail("暂无版本信息");
        JSONObject r = new JSONObject(true);
        r.putAll(latest);
        r.put("appType", q.p("appType", "android"));
        r.put("appUrl", abs(q, latest.getString("appUrl")));
        r.put("needUpdate", compareVersions(latest.getString("appVersion"), q.p("appVersion", "0")) > 0);
        return ok("查询成功", r);
    }

    private Object noticeList(Req q) {
        int typei = q.intP("typei", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.data.getJSONArray("notices")) {
            JSONObject n = (JSONObject) o;
            if (n.getIntValue("typei") != typei) continue;
            JSONObject row = pick(n, "id", "title", "summaryi", "createTime", "status", "typei");
            row.put("picUrl", abs(q, n.getString("picUrl")));
            row.put("appUrl", q.base + "/app-h5/noticeDetail?id=" + n.getString("id"));
            rows.add(row);
        }
        rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return ok("查询成功", StubServer.page(rows, q.intP("pageNo", 1), q.intP("pageSize", 10), false));
    }

    private Object noticeById(Req q) {
        JSONObject n = store.notice(q.p("id"));
        if (n == null) throw fail("公告不存在或已下线");
        JSONArray files = new JSONArray();
        for (Object o : n.getJSONArray("files") == null ? new JSONArray() : n.getJSONArray("files")) {
            files.add(obj("fileName", ((JSONObject) o).getString("fileName"), "fileUrl", abs(q, ((JSONObject) o).getString("fileUrl"))));
        }
        JSONObject r = pick(n, "id", "title", "summaryi", "createTime", "content");
        r.put("fileList", files);
        return ok("查询成功", r);
    }

    private Object banners(Req q) {
        JSONArray list = new JSONArray();
        for (Object o : store.data.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            if (b.getIntValue("status") != 1) continue;
            JSONObject row = new JSONObject(true);
            row.putAll(b);
            row.put("coverImgUrl", abs(q, b.getString("coverImgUrl")));
            list.add(row);
        }
        return ok("查询成功", obj("homeAnnouncements", list));
    }

    private Object messages(Req q) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : q.user.messages) all.add((JSONObject) o);
        for (Object o : store.data.getJSONArray("messages")) all.add((JSONObject) o);
        all.sort((a, b) -> b.getString("sendTime").compareTo(a.getString("sendTime")));
        return ok("查询成功", all);
    }

    // ---- company binding ----

    private Object companyStatus(Req q) {
        mine(q, q.p("userId"));
        JSONObject c = q.user.company;
        return ok("查询成功", obj("status", c == null ? "3" : "1".equals(c.getString("status")) ? "1" : "2",
                "companyCname", c == null ? "" : c.getString("bindCompanyName"), "bindShopId", c == null ? "" : c.getString("bindShopId")));
    }

    private Object bindCompany(Req q) {
        Store.User u = q.user;
        mine(q, q.p("applyId"));
        if (!Store.YRZ.equals(u.authStatus)) throw fail("请先完成实名认证");
        if (u.company != null) throw fail("1".equals(u.company.getString("status")) ? "已绑定企业，请先解绑" : "已有待审核的绑定申请");
        String name = q.p("bindCompanyName");
        JSONObject company = store.find(store.companies, "shopId", q.p("bindShopId"));
        if (company == null) company = store.find(store.companies, "companyCname", name);
        if (company == null && name == null) throw fail("请输入企业名称");
        String shopId = company == null ? null : company.getString("shopId");
        String companyName = company == null ? name : company.getString("companyCname");
        JSONObject row = obj("id", store.nextId("BC"), "applyId", u.id, "applyName", u.realname, "applyPhone", u.phone,
                "applyIdCard", u.idCard, "bindShopId", shopId, "shopId", shopId, "bindCompanyName", companyName,
                "companyCname", companyName, "status", "0", "delFlag", "0", "createBy", u.phone, "createTime", now());
        u.company = row;
        u.companyAt = System.currentTimeMillis();
        u.companyHistory.add(0, row);
        return ok("绑定申请已提交，请等待企业审核", row);
    }

    private Object unbindCompany(Req q) {
        Store.User u = q.user;
        mine(q, q.p("userId"));
        if (u.company == null) throw fail("当前未绑定企业");
        u.company.put("remarks", "1".equals(u.company.getString("status")) ? "解除绑定" : "撤回申请");
        u.company.put("status", "3");
        u.company.put("delFlag", "1");
        u.company.put("updateTime", now());
        u.company = null;
        return ok("解绑成功", null);
    }

    private Object companies(Req q) {
        String text = q.p("companyName", "");
        JSONArray list = new JSONArray();
        for (Object o : store.companies) {
            JSONObject c = (JSONObject) o;
            if (!c.getString("companyCname").contains(text)) continue;
            list.add(obj("id", c.getString("shopId"), "shopId", c.getString("shopId"), "companyCname", c.getString("companyCname")));
        }
        return ok("查询成功", list);
    }
}
