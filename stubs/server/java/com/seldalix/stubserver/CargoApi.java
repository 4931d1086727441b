// Stand-in for the app's backend (tests and local runs): /api/api-service (tug agent, tug applications, ships) and /api/api-bulkcargo (bulk trucks, weigh bills).
package com.seldalix.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import static com.seldalix.stubserver.StubServer.fail;
import static com.seldalix.stubserver.StubServer.now;
import static com.seldalix.stubserver.StubServer.obj;
import static com.seldalix.stubserver.StubServer.ok;
import static com.seldalix.stubserver.StubServer.pick;

/**
 * Registers handlers on the StubServer for tug-agent registration, tug applications, ship lookup,
 * bulk-cargo truck document upload, truck registration, truck binding and weigh-bill QR checks,
 * each reading and changing the shared in-memory Store. Rejected requests end by throwing the
 * value of fail with a message. Calls depend on each other through the store: apply needs a tug
 * record with registerFlag 1, while register stores it with 2. create accepts only storage names
 * that upload has recorded, and it adds the plate to store.fleet. bind needs a vehicle that create
 * has stored.
 */
final class CargoApi {
    private static final String TUG = "/api/api-service/tugboat", BULK = "/api/api-bulkcargo";
    private static final List<String> SHIP_TYPES = Arrays.asList("container", "bulk_cargo", "oil_ship", "liquefied_ship",
            "groceries_ship", "chemical_ship", "other");
    private static final String[] REGISTER_FIELDS = {"username", "shipAgentCompanyName", "actualWorkAddress", "legalPersonName",
            "contactPersonName", "contactPersonPhone", "financialStaffName", "financialStaffPhone", "businessScope", "socialCreditCode",
            "shipAgentShortName", "bankName", "bankAccount", "officePhone", "fax", "legalPersonPhone", "contactPersonQq", "email",
            "concurrentlyPngagedScope", "businessPort", "agentArea"};
    private static final String[] APPLY_FIELDS = {"shipNameCh", "shipNameEng", "nationality", "shipLength", "shipWidth", "shipDraught",
            "loadWeight", "prePort", "operationBerth", "nextPort", "goodsName", "normalGoodsName", "dangerGoodsName", "berthingNumber",
            "unberthingNumber", "enterEscortNumber", "shipOwner", "shipAgent", "operationPerson", "contactPhone", "memo",
            "departEscortNumber", "custodyNumber", "moveNumber", "othenNumber", "netWeight", "totalWeight", "mmsi", "voyageNumber",
            "imo", "estimatedArrivalDate", "estimatedLeavelDate", "operationPort", "shipType", "isPilot", "shipLine"};
    private static final String[] SHIP_FIELDS = {"shipLength", "shipWidth", "loadWeight", "shipDraught", "nationality", "shipOwner",
            "shipAgent", "netWeight", "totalWeight", "imo", "mmsi"};
    private static final String[] DOCS = {"tractor", "trailer", "adr", "tdg", "escortCertificate"};
    private final Store store;

    CargoApi(StubServer server) {
        store = server.store;
        server.route("GET", TUG + "/getRegisterInfo", true, this::registerInfo);
        server.route("POST", TUG + "/register", true, this::register);
        server.route("POST", TUG + "/sendTugboatApplication", true, this::apply);
        server.route("GET", TUG + "/queryTugboatList", true,
                q -> ok("查询成功", StubServer.page(q.user.tugApps, q.intP("pageNo", 1), q.intP("pageSize", 10), false)));
        server.route("GET", TUG + "/queryShipNameList", true, this::shipNames);
        server.route("GET", TUG + "/queryShipDataByName", true, this::shipData);
        server.route("POST", BULK + "/m/vehicle/upload", true, this::upload);
        server.route("POST", BULK + "/m/vehicle/create", true, this::create);
        server.route("GET", BULK + "/m/vehicle/getBindingInfo", true, this::bindingInfo);
        server.route("POST", BULK + "/m/vehicle/binding", true, this::bind);
        server.route("POST", BULK + "/m/vehicle/unbinding", true, this::unbind);
        server.route("POST", BULK + "/weightBridgeBills/validQrCode", true, this::validQrCode);
    }

    private static boolean mobile(String v) {
        return v != null && v.matches("1\\d{10}");
    }

    // ---- tug agent and applications ----

    private JSONObject boundCompany(Store.User u) {
        if (u.company == null || !"1".equals(u.company.getString("status"))) throw fail("请先绑定企业后再注册拖轮代理");
        return store.find(store.companies, "shopId", u.company.getString("bindShopId"));
    }

    private Object registerInfo(Req q) {
        Store.User u = q.user;
        JSONObject r = new JSONObject(true);
        if (u.tug != null) {
            r.putAll(u.tug);
            r.remove("password");
            return r.getIntValue("registerFlag") == 2 ? ok("您的拖轮代理注册信息正在审核中，请耐心等待", r) : ok("查询成功", r);
        }
        JSONObject c = boundCompany(u);
        r = pick(c, "shopId", "actualWorkAddress", "legalPersonName", "contactPersonName", "contactPersonPhone", "socialCreditCode");
        r.putAll(obj("registerFlag", 0, "username", u.username, "shipAgentCompanyName", c.getString("companyCname")));
        return ok("您需要先注册才能做申请", r);
    }

    private Object register(Req q) {
        Store.User u = q.user;
        if (u.tug != null) throw fail("已提交拖轮代理注册，请勿重复提交");
        JSONObject c = boundCompany(u);
        for (String k : new String[]{"username", "password", "shipAgentCompanyName", "actualWorkAddress", "legalPersonName",
                "contactPersonName", "contactPersonPhone", "socialCreditCode"}) {
            if (q.p(k) == null) throw fail("请填写完整的注册信息（" + k + "）");
        }
        if (!mobile(q.p("contactPersonPhone"))) throw fail("联系人手机号不正确");
        for (Store.User other : store.users.values()) {
            if (other.tug != null && other.tug.getString("username").equals(q.p("username"))) throw fail("拖轮代理账号已存在");
        }
        JSONObject t = obj("id", store.nextId("TR"));
        for (String k : REGISTER_FIELDS) t.put(k, q.p(k, ""));
        t.putAll(obj("password", q.p("password"), "shopId", c.getString("shopId"), "registerFlag", 2, "delFlag", 0,
                "createBy", u.phone, "createTime", now()));
        u.tug = t;
        u.tugAt = System.currentTimeMillis();
        return ok("注册信息已提交，请等待审核", null);
    }

    private Object apply(Req q) {
        Store.User u = q.user;
        if (u.tug == null) throw fail("请先注册拖轮代理");
        if (u.tug.getIntValue("registerFlag") != 1) throw fail("拖轮代理注册审核通过后才能申请");
        for (String k : new String[]{"shipNameCh", "operationPort", "shipType", "contactPhone", "estimatedArrivalDate"}) {
            if (q.p(k) == null) throw fail("请填写完整的申请信息（" + k + "）");
        }
        if (!SHIP_TYPES.contains(q.p("shipType"))) throw fail("船舶类型不正确");
        if (!mobile(q.p("contactPhone"))) throw fail("联系电话不正确");
        JSONObject a = obj("id", store.nextId("TA"), "jobNo", "TL" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + store.nextId(""));
        for (String k : APPLY_FIELDS) a.put(k, q.p(k, ""));
        a.putAll(obj("tugboatId", u.tug.getString("id"), "applyDate", now(), "createBy", u.phone, "createTime", now(), "delFlag", "0",
                "raise_flag", "已提交"));
        u.tugApps.add(0, a);
        if (store.find(store.ships, "vslCnName", a.getString("shipNameCh")) == null) {
            JSONObject ship = obj("vslCnName", a.getString("shipNameCh"), "vslEnName", a.getString("shipNameEng"));
            ship.putAll(pick(a, SHIP_FIELDS));
            store.ships.add(ship);
        }
        store.message(u, "拖轮申请已提交", a.getString("shipNameCh") + "，作业号" + a.getString("jobNo"));
        return ok("拖轮申请已提交", a);
    }

    private Object shipNames(Req q) {
        String text = q.p("cnName", "").toUpperCase();
        List<JSONObject> list = new java.util.ArrayList<>();
        for (Object o : store.ships) {
            JSONObject ship = (JSONObject) o;
            if (!ship.getString("vslCnName").contains(text) && !ship.getString("vslEnName").toUpperCase().contains(text)) continue;
            list.add(pick(ship, "vslCnName", "vslEnName"));
        }
        return ok("查询成功", list);
    }

    private Object shipData(Req q) {
        String cn = q.p("vslCnname"), en = q.p("vslEnname");
        for (Object o : store.ships) {
            JSONObject ship = (JSONObject) o;
            if ((cn == null || cn.equals(ship.getString("vslCnName"))) && (en == null || en.equalsIgnoreCase(ship.getString("vslEnName")))
                    && (cn != null || en != null)) {
                JSONObject r = obj("shipNameCh", ship.getString("vslCnName"), "shipNameEng", ship.getString("vslEnName"));
                r.putAll(pick(ship, SHIP_FIELDS));
                return ok("查询成功", r);
            }
        }
        throw fail("未找到该船舶信息");
    }

    // ---- bulk-cargo trucks ----

    private Object upload(Req q) {
        Req.Part file = q.files.get("file");
        if (file == null || file.data.length == 0) throw fail("请选择要上传的图片");
        int type = q.intP("imgType", 0);
        if (type < 1 || type > DOCS.length) throw fail("证件类型错误");
        String path = store.saveUpload("vehicle", file), storage = path.substring("/files/upload/".length());
        store.storageNames.add(storage);
        return ok("上传成功", obj("storageName", storage, "fileName", q.p("fileName", file.fileName), "imgType", type,
                "url", StubServer.abs(q, path)));
    }

    private Object create(Req q) {
        String plate = q.p("licensePlate");
        if (plate == null) throw fail("请输入车牌号");
        plate = plate.toUpperCase();
        for (String k : new String[]{"vlLno", "vlVdate", "bodyWeight", "maximumLoad", "ownerName", "ownerIdCard"}) {
            if (q.p(k) == null) throw fail("请填写完整的车辆信息（" + k + "）");
        }
        if (!Arrays.asList("1", "2", "3").contains(q.p("vlType", ""))) throw fail("请选择车辆类型");
        if (!mobile(q.p("ownerPhone"))) throw fail("车辆所有人电话不正确");
        if (!q.p("ownerIdCard").matches("\\d{17}[\\dXx]")) throw fail("车辆所有人身份证号不正确");
        String danger = q.p("dangerousPermit", "N");
        if (!danger.equals("Y") && !danger.equals("N")) throw fail("请选择是否允许装运危险品");
        for (int i = 0; i < DOCS.length; i++) {
            if (i > 0 && danger.equals("N")) break;
            if (!store.storageNames.contains(q.p(DOCS[i] + "StorageName", ""))) throw fail("请上传" + (i == 0 ? "牵引车行驶证" : "危险品运输相关证件"));
        }
        if (store.bulkVehicle(plate) != null) throw fail("该车辆已注册");
        JSONObject v = obj("licensePlate", plate);
        for (String k : new String[]{"vlLno", "vlType", "vlTlLno", "vlTlVno", "vlVdate", "bodyWeight", "maximumLoad", "ownerName",
                "ownerIdCard", "ownerPhone"}) {
            v.put(k, q.p(k, ""));
        }
        for (String d : DOCS) v.putAll(obj(d + "StorageName", q.p(d + "StorageName", ""), d + "FileName", q.p(d + "FileName", "")));
        v.putAll(obj("dangerousPermit", danger, "unevaluatedTasks", 0, "createBy", q.user.phone, "createTime", now()));
        store.bulkVehicles.add(v);
        if (!store.fleet.contains(plate)) store.fleet.add(plate);
        return ok("车辆注册成功", null);
    }

    private Object bindingInfo(Req q) {
        Store.User u = q.user;
        if (u.truckNo.isEmpty()) return ok("未绑定车辆", null);
        return ok("查询成功", obj("vehicleBindingInfo", pick(store.bulkVehicle(u.truckNo), "licensePlate", "vlLno", "vlVdate"),
                "vehicleRecords", u.truckRecords));
    }

    private void record(Store.User u, String plate, int operation) {
        u.truckRecords.add(0, obj("licensePlate", plate, "operation", operation, "createAt", now()));
    }

    private Object bind(Req q) {
        Store.User u = q.user;
        String plate = q.p("licensePlate");
        if (plate == null) throw fail("请输入车牌号");
        plate = plate.toUpperCase();
        if (store.bulkVehicle(plate) == null) throw fail("车辆" + plate + "信息不存在");
        if (plate.equals(u.truckNo)) throw fail("已绑定该车辆");
        if (!u.truckNo.isEmpty()) throw fail("请先解绑当前车辆" + u.truckNo);
        for (Store.User other : store.users.values()) if (plate.equals(other.truckNo)) throw fail("该车辆已被其他司机绑定");
        u.truckNo = plate;
        record(u, plate, 1);
        return ok("绑定成功", null);
    }

    private Object unbind(Req q) {
        Store.User u = q.user;
        if (u.truckNo.isEmpty()) throw fail("当前未绑定车辆");
        if (store.bulkVehicle(u.truckNo).getIntValue("unevaluatedTasks") > 0) {
            throw fail(10006, "您有已完成的任务尚未评价，请先评价后再解绑");
        }
        record(u, u.truckNo, 2);
        u.truckNo = "";
        return ok("解绑成功", null);
    }

    private Object validQrCode(Req q) {
        String code = null;
        for (Object v : q.json.values()) if (v instanceof String && !((String) v).isEmpty()) code = ((String) v).trim();
        if (code == null) throw fail("二维码内容为空");
        for (Object o : store.data.getJSONArray("weighBills")) {
            JSONObject b = (JSONObject) o;
            if (code.equals(b.getString("billNo")) || code.contains(b.getString("qrCode"))) {
                return ok("校验成功", q.base + "/app-h5/app-weightList?billNo=" + b.getString("billNo") + "&token=" + q.token);
            }
        }
        throw fail("无效的磅单二维码");
    }
}
