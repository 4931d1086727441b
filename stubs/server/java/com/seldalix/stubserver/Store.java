// Stand-in for the app's backend (tests and local runs): in-memory state (users, tokens, codes, files) plus the seed data file.
package com.seldalix.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** AuthStatus values (as the app's enum): WRZ 未认证, RZZ 认证中, YRZ 已认证, WTG 未通过. */
    static final String WRZ = "-1", RZZ = "0", YRZ = "1", WTG = "2";
    /** The identity pictures, by the app's field names (upload imgType 1..4). */
    static final String[] IMAGE_KEYS = {"facadeIdcard", "obverseIdcard", "driverLicenseImage", "selfieImage"};
    static final long SMS_TTL = 5 * 60 * 1000L, CAPTCHA_TTL = 5 * 60 * 1000L;

    static final class User {
        String id, phone, username, password, userType;
        String realname = "", idCard = "", authStatus = WRZ, isDriver = "", rejectReason = "";
        /** Identity pictures as server paths, by the app's field names. */
        final Map<String, String> images = new HashMap<>();
        long identityAt, companyAt, tugAt;
        String trialStart, pushId = "";
        JSONObject phoneInfo;
        /** Set when an administrator reset the password: the next login asks for a new one. */
        boolean passwordReset;
        /** Container truck plate (reservation gate) and bulk-cargo truck plate bound to this driver. */
        String vlVno = "", truckNo = "";
        /** The current company application/binding row (status "0" pending, "1" bound), or null. */
        JSONObject company;
        JSONObject tug;
        final JSONArray companyHistory = new JSONArray(), carHistory = new JSONArray(), truckRecords = new JSONArray(),
                tugApps = new JSONArray(), messages = new JSONArray();
    }

    static final class Code {
        final String text;
        final long expires;

        Code(String text, long ttl) {
            this.text = text;
            this.expires = System.currentTimeMillis() + ttl;
        }

        boolean live() {
            return System.currentTimeMillis() < expires;
        }
    }

    record Blob(byte[] data, String type) {
    }

    final JSONObject data;
    final long reviewMillis;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Code> captchas = new HashMap<>();
    /** SMS codes by phone + "#" + smsmode. */
    final Map<String, Code> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    /** Upload storage names (bulk-cargo documents) issued so far. */
    final Set<String> storageNames = new HashSet<>();
    final JSONArray tasks, bookings = new JSONArray(), checkBills, ships, companies, bulkVehicles;
    final List<String> fleet = new ArrayList<>();
    private int seq = 1000;

    Store(JSONObject data) {
        this.data = data;
        reviewMillis = data.getLongValue("autoReviewSeconds") * 1000L;
        tasks = data.getJSONArray("tasks");
        for (Object t : tasks) ((JSONObject) t).put("tk_status", "todo");
        checkBills = data.getJSONArray("checkBills");
        ships = data.getJSONArray("ships");
        companies = data.getJSONArray("companies");
        bulkVehicles = data.getJSONArray("bulkVehicles");
        fleet.addAll(data.getJSONArray("fleet").toJavaList(String.class));
        for (Object f : data.getJSONArray("files")) {
            JSONObject file = (JSONObject) f;
            String path = file.getString("path");
            files.put(path, new Blob(file.getString("text").getBytes(StandardCharsets.UTF_8), contentType(path, null)));
        }
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User userByLogin(String name) {
        for (User u : users.values()) if (u.username.equals(name) || u.phone.equals(name)) return u;
        return null;
    }

    String issueToken(User u) {
        String token = Long.toHexString(StubServer.RANDOM.nextLong()) + Long.toHexString(System.nanoTime()) + u.id;
        tokens.put(token, u);
        return token;
    }

    /** Checks an SMS code of the phone for one of the modes; consume removes it. */
    boolean checkSms(String phone, String code, boolean consume, String... modes) {
        if (phone == null || code == null) return false;
        for (String mode : modes) {
            Code c = sms.get(phone + "#" + mode);
            if (c != null && c.live() && c.text.equals(code)) {
                if (consume) sms.remove(phone + "#" + mode);
                return true;
            }
        }
        return false;
    }

    JSONObject find(JSONArray list, String key, String value) {
        if (value == null) return null;
        for (Object o : list) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    JSONObject notice(String id) {
        JSONObject n = find(data.getJSONArray("notices"), "id", id);
        return n != null && n.getIntValue("status") == 1 ? n : null;
    }

    JSONObject bulkVehicle(String plate) {
        return find(bulkVehicles, "licensePlate", plate);
    }

    void message(User u, String title, String notes) {
        u.messages.add(0, StubServer.obj("id", nextId("M"), "title", title, "notes", notes, "sendTime", StubServer.now()));
    }

    List<String> roles(User u) {
        List<String> roles = new ArrayList<>();
        roles.add("司机");
        if (u.company != null && "1".equals(u.company.getString("status"))) roles.add("企业用户");
        if (u.tug != null && u.tug.getIntValue("registerFlag") == 1) roles.add("船舶代理");
        return roles;
    }

    /** Finishes reviews whose waiting time is over (or all pending ones when forced); true if any changed. */
    boolean reviewDue(User u, boolean force) {
        long now = System.currentTimeMillis();
        boolean changed = false;
        if (RZZ.equals(u.authStatus) && (force || now - u.identityAt >= reviewMillis)) {
            if (validIdCard(u.idCard)) {
                u.authStatus = YRZ;
                u.isDriver = "1";
                u.rejectReason = "";
                message(u, "实名认证通过", "您的实名认证已审核通过。");
            } else {
                u.authStatus = WTG;
                u.isDriver = "";
                u.rejectReason = "身份证号码校验不通过";
                message(u, "实名认证未通过", "原因：" + u.rejectReason + "，请重新提交。");
            }
            changed = true;
        }
        if (u.company != null && "0".equals(u.company.getString("status")) && (force || now - u.companyAt >= reviewMillis)) {
            boolean known = find(companies, "shopId", u.company.getString("bindShopId")) != null;
            u.company.put("status", known ? "1" : "2");
            u.company.put("auditTime", StubServer.now());
            u.company.put("updateTime", StubServer.now());
            message(u, known ? "企业绑定成功" : "企业绑定未通过", u.company.getString("bindCompanyName"));
            if (!known) u.company = null;
            changed = true;
        }
        if (u.tug != null && u.tug.getIntValue("registerFlag") == 2 && (force || now - u.tugAt >= reviewMillis)) {
            u.tug.put("registerFlag", 1);
            u.tug.put("updateTime", StubServer.now());
            message(u, "拖轮代理注册通过", "您已可以提交拖轮申请。");
            changed = true;
        }
        return changed;
    }

    /** 18-character resident ID: birth date plausible and the GB 11643 check character right. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        int month = Integer.parseInt(id.substring(10, 12)), day = Integer.parseInt(id.substring(12, 14));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31 && "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The user as the app's UserInfo bean reads it (picture paths made absolute; isIdentify empty until an identity is submitted). */
    JSONObject userInfo(User u, Req q) {
        JSONObject j = StubServer.obj("id", u.id, "userId", u.id, "phone", u.phone, "mobile", u.phone, "username", u.username,
                "realname", u.realname, "idCard", u.idCard, "isIdentify", WRZ.equals(u.authStatus) ? "" : u.authStatus, "authStatus", u.authStatus,
                "isDriver", u.isDriver, "roleNames", String.join(",", roles(u)), "vailType", vailType(u));
        for (String key : IMAGE_KEYS) {
            j.put(key, StubServer.abs(q, u.images.getOrDefault(key, "")));
        }
        boolean bound = u.company != null && "1".equals(u.company.getString("status"));
        j.put("companyName", bound ? u.company.getString("bindCompanyName") : "");
        j.put("shopId", bound ? u.company.getString("bindShopId") : "");
        j.put("companyStatus", u.company == null ? "" : u.company.getString("status"));
        j.put("retPassStatus", u.passwordReset ? "0" : "1");
        return j;
    }

    /** "1" personal verification needed, "2" company verification needed (company users), "0" done. */
    String vailType(User u) {
        if (!YRZ.equals(u.authStatus)) return "1";
        if ("2".equals(u.userType) && (u.company == null || !"1".equals(u.company.getString("status")))) return "2";
        return "0";
    }

    static String contentType(String name, String declared) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".csv")) return "text/csv; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return declared != null && !declared.isEmpty() ? declared : "application/octet-stream";
    }

    /** Keeps an uploaded file and returns its server path. */
    String saveUpload(String folder, Req.Part part) {
        String name = part.fileName == null ? "" : part.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "") : "";
        if (ext.isEmpty() && part.contentType != null && part.contentType.startsWith("image/")) ext = "." + part.contentType.substring(6);
        String path = "/files/upload/" + folder + "/" + Long.toHexString(StubServer.RANDOM.nextLong() & Long.MAX_VALUE) + ext;
        files.put(path, new Blob(part.data, contentType(path, part.contentType)));
        return path;
    }

    /** Server path of a URL the server handed out (absolute or not). */
    static String pathOf(String url) {
        if (url == null) return "";
        int i = url.indexOf("/files/");
        return i >= 0 ? url.substring(i) : url;
    }
}
