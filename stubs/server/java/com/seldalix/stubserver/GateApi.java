// Stand-in for the app's backend (tests and local runs): /api/api-reservationgate (car binding, tasks, bookings, release orders), /api/api-push (navigation).
package com.seldalix.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.seldalix.stubserver.StubServer.fail;
import static com.seldalix.stubserver.StubServer.now;
import static com.seldalix.stubserver.StubServer.obj;
import static com.seldalix.stubserver.StubServer.ok;
import static com.seldalix.stubserver.StubServer.pick;

final class GateApi {
    private static final String GATE = "/api/api-reservationgate/reservationGate";
    private final Store store;

    GateApi(StubServer server) {
        store = server.store;
        server.route("GET", GATE + "/queryBindcar", true, this::queryBindcar);
        server.route("GET", GATE + "/queryDriverVehicleHistories", true, q -> q.user.carHistory);
        server.route("POST", GATE + "/bindcar", true, this::bindcar);
        server.route("POST", GATE + "/unbindcar", true, this::unbindcar);
        server.route("GET", GATE + "/queryVnoOnDrvFleet", true, this::fleet);
        server.route("GET", GATE + "/queueTobeTasks", true, this::tasks);
        server.route("GET", "/api/api-reservationgate/appointmentTime/getTime", true, this::slots);
        server.route("POST", GATE + "/appointment", true, this::appointment);
        server.route("POST", GATE + "/refuseTasks", true, this::refuse);
        server.route("POST", GATE + "/toDoTasksModify", true, this::modify);
        server.route("GET", GATE + "/queryAppointmentTask", true, this::booked);
        server.route("POST", GATE + "/repealCheckbillforreleases", true, this::repeal);
        server.route("GET", GATE + "/queryDoneAppointmentTask", true, this::done);
        server.route("GET", GATE + "/queryCheckbillforreleases", true, this::checkBills);
        server.route("POST", GATE + "/chargebackCheckbillforreleases", true, this::chargeback);
        server.route("GET", GATE + "/queryVoyage", true, this::voyages);
        server.route("GET", GATE + "/queryVoyageUnloadPorts", true, this::unloadPorts);
        server.route("POST", "/api/api-push/pushInfo/navigate", true, this::navigate);
    }

    // ---- container truck binding ----

    private Object queryBindcar(Req q) {
        return ok("查询成功", obj("vl_vno", q.user.vlVno));
    }

    private Store.User holder(String plate) {
        for (Store.User u : store.users.values()) if (plate.equals(u.vlVno)) return u;
        return null;
    }

    private Object bindcar(Req q) {
        Store.User u = q.user;
        String plate = q.p("vl_vno");
        if (plate == null) throw fail("请输入车牌号");
        if (!store.fleet.contains(plate)) throw fail("车辆" + plate + "不在车队名单中");
        Store.User other = holder(plate);
        if (other == u) throw fail("已绑定该车辆");
        if (other != null) throw fail("该车辆已被其他司机绑定");
        if (hasActiveBookings(u)) throw fail("当前车辆有未完成的预约，请先撤销");
        u.vlVno = plate;
        JSONObject row = obj("dvh_dr_id", u.id, "dvh_vl_vno", plate, "dr_name", u.realname, "dr_mobile", u.phone,
                "vl_vno", plate, "dvh_dt_created", now());
        u.carHistory.add(0, row);
        return ok("绑定成功", row);
    }

    private Object unbindcar(Req q) {
        Store.User u = q.user;
        String plate = q.p("vl_vno");
        if (u.vlVno.isEmpty()) throw fail("当前未绑定车辆");
        if (plate != null && !plate.equals(u.vlVno)) throw fail("车辆" + plate + "未与当前司机绑定");
        if (hasActiveBookings(u)) throw fail("当前车辆有未完成的预约，请先撤销");
        u.vlVno = "";
        return ok("解绑成功", null);
    }

    private Object fleet(Req q) {
        String text = q.p("vl_vno", "").toUpperCase();
        List<String> plates = new ArrayList<>();
        for (String p : store.fleet) if (p.toUpperCase().contains(text) && plates.size() < 20) plates.add(p);
        return ok("查询成功", plates);
    }

    /** The driver's bound plate; a vl_vno naming another plate is refused. */
    private String plate(Req q) {
        String plate = q.user.vlVno, asked = q.p("vl_vno");
        if (plate.isEmpty()) throw fail("请先绑定车辆");
        if (asked != null && !asked.equals(plate)) throw fail("车辆" + asked + "未与当前司机绑定");
        return plate;
    }

    // ---- tasks to book, time slots, bookings ----

    private JSONObject task(Req q, String plate, String id) {
        JSONObject t = store.find(store.tasks, "tk_id", id);
        if (t == null || !plate.equals(t.getString("vl_vno")) || !"todo".equals(t.getString("tk_status"))) {
            throw fail("任务" + id + "不存在或已处理");
        }
        return t;
    }

    private List<String> taskIds(Req q) {
        List<String> ids = new ArrayList<>();
        if (q.jsonArray != null) {
            for (Object o : q.jsonArray) if (o instanceof JSONObject && ((JSONObject) o).getString("tk_id") != null) ids.add(((JSONObject) o).getString("tk_id"));
        } else if (q.p("tk_id") != null) {
            ids.addAll(Arrays.asList(q.p("tk_id").split(",")));
        }
        ids.replaceAll(String::trim);
        if (ids.isEmpty()) throw fail("请选择任务");
        return ids;
    }

    private Object tasks(Req q) {
        String plate = plate(q), method = q.p("tk_method"), ctn = q.p("pln_ctn_no");
        JSONArray list = new JSONArray();
        for (Object o : store.tasks) {
            JSONObject t = (JSONObject) o;
            if (!plate.equals(t.getString("vl_vno")) || !"todo".equals(t.getString("tk_status"))) continue;
            if (method != null && !method.equals(t.getString("tk_method"))) continue;
            if (ctn != null && !t.getString("pln_ctn_no").contains(ctn.toUpperCase())) continue;
            JSONObject row = obj();
            row.putAll(t);
            row.putAll(obj("tk_trkno", plate, "dr_mobile", q.user.phone));
            list.add(row);
        }
        return ok("查询成功", list);
    }

    private JSONObject port(String code) {
        JSONObject p = code == null ? null : store.data.getJSONObject("ports").getJSONObject(code);
        if (p == null) throw fail("码头不存在");
        return p;
    }

    /** The day a slot is booked for: the date asked, else today, or tomorrow when today's slot is over. */
    private static LocalDate slotDate(JSONObject slot, String asked) {
        if (asked != null && asked.length() >= 10) return LocalDate.parse(asked.substring(0, 10));
        LocalDate today = LocalDate.now();
        return LocalTime.parse(slot.getString("endTime")).isAfter(LocalTime.now()) ? today : today.plusDays(1);
    }

    private int bookedCount(String slotId, LocalDate date) {
        return (int) store.bookings.stream().map(o -> (JSONObject) o)
                .filter(b -> "booked".equals(b.getString("rs_status")) && slotId.equals(b.getString("appointment_time_id"))
                        && b.getString("rs_start").startsWith(date.toString()))
                .map(b -> b.getString("rs_id")).distinct().count();
    }

    private JSONObject slot(String port, int index, String asked) {
        JSONObject def = store.data.getJSONArray("timeSlots").getJSONObject(index);
        String id = port + "-" + (index + 1);
        LocalDate date = slotDate(def, asked);
        return obj("id", id, "appointmentPort", port, "startTime", def.getString("startTime"), "endTime", def.getString("endTime"),
                "timeSlot", def.getString("startTime") + "-" + def.getString("endTime"), "threshold", def.getIntValue("threshold"),
                "appointmentDate", date.toString(), "appointmentCount", bookedCount(id, date));
    }

    private Object slots(Req q) {
        String port = q.p("port");
        port(port);
        JSONArray list = new JSONArray();
        for (int i = 0; i < store.data.getJSONArray("timeSlots").size(); i++) list.add(slot(port, i, q.p("date")));
        return ok("查询成功", list);
    }

    private Object appointment(Req q) {
        Store.User u = q.user;
        if (!Store.YRZ.equals(u.authStatus)) throw fail("请先完成实名认证");
        String plate = plate(q);
        List<JSONObject> picked = new ArrayList<>();
        for (String id : taskIds(q)) picked.add(task(q, plate, id));
        String port = picked.get(0).getString("port");
        for (JSONObject t : picked) if (!port.equals(t.getString("port"))) throw fail("所选任务不属于同一码头");
        String slotId = q.p("appointment_time_id", "");
        int index;
        try {
            if (!slotId.startsWith(port + "-")) throw new NumberFormatException();
            index = Integer.parseInt(slotId.substring(port.length() + 1)) - 1;
            if (index < 0 || index >= store.data.getJSONArray("timeSlots").size()) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw fail("请选择" + port(port).getString("name") + "的预约时间段");
        }
        JSONObject slot = slot(port, index, q.p("appointment_start_date"));
        LocalDate date = LocalDate.parse(slot.getString("appointmentDate"));
        LocalDateTime end = date.atTime(LocalTime.parse(slot.getString("endTime")));
        if (!end.isAfter(LocalDateTime.now())) throw fail("该时间段已过，请选择其他时间段");
        if (slot.getIntValue("appointmentCount") >= slot.getIntValue("threshold")) throw fail("该时间段预约已满，请选择其他时间段");
        String rsId = store.nextId("RS"), rsno = "YY" + date.format(DateTimeFormatter.BASIC_ISO_DATE) + store.nextId("");
        JSONObject portInfo = port(port);
        JSONObject r = obj("rs_id", rsId, "pln_rsno", rsno, "rs_start", date + " " + slot.getString("startTime") + ":00",
                "rs_end", end.format(StubServer.TIME));
        for (JSONObject t : picked) {
            JSONObject b = obj();
            b.putAll(t);
            b.remove("tk_status");
            b.putAll(r);
            b.putAll(obj("rt_tk_id", t.get("tk_id"), "rt_pln_id", t.get("tk_id"), "rt_pln_ctn_no", t.get("pln_ctn_no"),
                    "rt_pln_ctn_size", t.getString("pln_ctn_size"), "rt_pln_ctn_type", t.get("pln_ctn_type"),
                    "rt_pln_type_name", t.get("pln_type_name"), "rt_tk_method", t.get("tk_method"), "dr_mobile", u.phone,
                    "inChannelType", portInfo.get("inChannelType"), "exitChannelType", portInfo.get("exitChannelType"),
                    "appointment_time_id", slot.get("id"), "appointment_time_slot", slot.get("timeSlot"),
                    "rs_dt_created", now(), "rs_status", "booked"));
            t.put("tk_status", "booked");
            store.bookings.add(b);
        }
        store.message(u, "预约成功", "预约号" + rsno + "，" + portInfo.getString("name") + " " + slot.getString("appointmentDate") + " " + slot.getString("timeSlot"));
        return ok("预约成功", r);
    }

    private Object refuse(Req q) {
        String plate = plate(q);
        List<JSONObject> picked = new ArrayList<>();
        for (String id : taskIds(q)) picked.add(task(q, plate, id));
        for (JSONObject t : picked) {
            t.put("tk_status", "refused");
            t.put("refuseReason", q.p("reason", ""));
        }
        return ok("已拒绝" + picked.size() + "个任务", null);
    }

    private Object modify(Req q) {
        JSONObject t = task(q, plate(q), q.p("tk_id", ""));
        if (!"I".equals(t.getString("tk_method"))) throw fail("只有送箱任务可以修改");
        boolean changed = false;
        if (q.p("pln_sealno") != null) {
            t.put("pln_sealno", q.p("pln_sealno").toUpperCase());
            changed = true;
        }
        String weight = q.p("iyc_cweight");
        if (weight != null) {
            double w;
            try {
                w = Double.parseDouble(weight);
            } catch (NumberFormatException e) {
                w = -1;
            }
            if (w <= 0 || w > 40) throw fail("重量不正确，应在0至40吨之间");
            t.put("iyc_cweight", weight);
            changed = true;
        }
        String voyId = q.p("voyId");
        JSONObject voy = voyId != null ? store.find(store.data.getJSONArray("voyages"), "voyId", voyId) : null;
        if (voyId != null) {
            if (voy == null || !voy.getString("port").equals(t.getString("port"))) throw fail("航次不存在");
            t.put("voyId", voyId);
            t.put("pln_voyage", voy.getString("voyage"));
            t.put("pln_vsl_cnname", voy.getString("vslName"));
            t.put("vslCode", voy.getString("vslCode"));
            changed = true;
        }
        String unload = q.p("unloadPort");
        if (unload != null) {
            if (voy == null) voy = store.find(store.data.getJSONArray("voyages"), "voyId", t.getString("voyId"));
            JSONObject p = voy == null ? null : store.find(voy.getJSONArray("unloadPorts"), "portcd", unload);
            if (p == null) throw fail("卸货港不属于该航次");
            t.put("unloadPort", unload);
            t.put("unloadPortName", p.getString("portlocnnm"));
            changed = true;
        }
        if (!changed) throw fail("没有要修改的内容");
        return ok("修改成功", t);
    }

    /** Bookings whose end time has passed become completed appointments. */
    private void rollDone() {
        String nowText = now();
        for (Object o : store.bookings) {
            JSONObject b = (JSONObject) o;
            if ("booked".equals(b.getString("rs_status")) && b.getString("rs_end").compareTo(nowText) < 0) {
                b.put("rs_status", "done");
                JSONObject t = store.find(store.tasks, "tk_id", b.getString("rt_tk_id"));
                if (t != null) t.put("tk_status", "done");
            }
        }
    }

    private boolean hasActiveBookings(Store.User u) {
        rollDone();
        return store.bookings.stream().map(o -> (JSONObject) o)
                .anyMatch(b -> "booked".equals(b.getString("rs_status")) && u.phone.equals(b.getString("dr_mobile")));
    }

    private List<JSONObject> bookingsOf(Req q, String plate, String status) {
        rollDone();
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.bookings) {
            JSONObject b = (JSONObject) o;
            if (plate.equals(b.getString("vl_vno")) && q.user.phone.equals(b.getString("dr_mobile")) && status.equals(b.getString("rs_status"))) list.add(b);
        }
        return list;
    }

    private Object booked(Req q) {
        List<JSONObject> list = bookingsOf(q, plate(q), "booked");
        list.sort((a, b) -> a.getString("rs_start").compareTo(b.getString("rs_start")));
        return ok("查询成功", list);
    }

    private Object repeal(Req q) {
        String plate = plate(q), tk = q.p("rt_tk_id"), rs = q.p("rs_id");
        for (JSONObject b : bookingsOf(q, plate, "booked")) {
            if (b.getString("rt_tk_id").equals(tk) && b.getString("rs_id").equals(rs)) {
                b.put("rs_status", "cancelled");
                JSONObject t = store.find(store.tasks, "tk_id", tk);
                if (t != null) t.put("tk_status", "todo");
                store.message(q.user, "预约已撤销", "预约号" + b.getString("pln_rsno") + "，箱号" + b.getString("rt_pln_ctn_no"));
                return ok("撤销成功", null);
            }
        }
        throw fail("预约不存在或已完成");
    }

    private Object done(Req q) {
        String plate = plate(q), port = q.p("port"), ctn = q.p("pln_ctn_no");
        List<JSONObject> all = new ArrayList<>(bookingsOf(q, plate, "done"));
        for (Object o : store.data.getJSONArray("doneAppointments")) {
            if (plate.equals(((JSONObject) o).getString("vl_vno"))) all.add((JSONObject) o);
        }
        all.removeIf(b -> (port != null && !port.equals(b.getString("port")))
                || (ctn != null && !b.getString("rt_pln_ctn_no").contains(ctn.toUpperCase())));
        all.sort((a, b) -> b.getString("rs_dt_created").compareTo(a.getString("rs_dt_created")));
        return ok("查询成功", StubServer.page(all, q.intP("pageNo", 0), q.intP("pageSize", 10), true));
    }

    // ---- release orders ----

    private Object checkBills(Req q) {
        String plate = plate(q), flag = q.p("cbr_IE_Flag"), port = q.p("port"), ctn = q.p("pln_ctn_no");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.checkBills) {
            JSONObject b = (JSONObject) o;
            if (!plate.equals(b.getString("cbr_vl_vno"))) continue;
            if (flag != null && !flag.equals(b.getString("cbr_IE_Flag"))) continue;
            if (port != null && !port.equals(b.getString("port"))) continue;
            if (ctn != null && !(b.getString("cbr_f_ctn_no") + "," + b.getString("cbr_b_ctn_no")).contains(ctn.toUpperCase())) continue;
            JSONObject row = obj();
            row.putAll(b);
            row.put("vl_vno", plate);
            all.add(row);
        }
        all.sort((a, b) -> b.getString("cbr_dt_created").compareTo(a.getString("cbr_dt_created")));
        return ok("查询成功", StubServer.page(all, q.intP("pageNo", 1), q.intP("pageSize", 10), false));
    }

    private Object chargeback(Req q) {
        JSONObject b = store.find(store.checkBills, "cbr_id", q.p("cbr_id"));
        if (b == null || !plate(q).equals(b.getString("cbr_vl_vno"))) throw fail("核放单不存在");
        int status = b.getIntValue("cbr_status");
        if (status <= 0) throw fail("该核放单已退单");
        if (status >= 30) throw fail("核放单已发送海关，不能退单");
        b.put("cbr_status", -1);
        b.put("cbr_remark", "司机退单");
        return ok("退单成功", null);
    }

    // ---- voyages ----

    private Object voyages(Req q) {
        String port = q.p("port"), text = q.p("condition", "").toUpperCase();
        port(port);
        JSONArray list = new JSONArray();
        for (Object o : store.data.getJSONArray("voyages")) {
            JSONObject v = (JSONObject) o;
            if (!port.equals(v.getString("port"))) continue;
            if (!v.getString("vslName").toUpperCase().contains(text) && !v.getString("voyage").toUpperCase().contains(text)) continue;
            list.add(pick(v, "voyId", "vslCode", "vslName", "voyage", "port"));
        }
        return ok("查询成功", list);
    }

    private Object unloadPorts(Req q) {
        JSONObject v = store.find(store.data.getJSONArray("voyages"), "voyId", q.p("voyId"));
        if (v == null || (q.p("port") != null && !q.p("port").equals(v.getString("port")))) throw fail("航次不存在");
        return ok("查询成功", v.getJSONArray("unloadPorts"));
    }

    // ---- navigation ----

    private Object navigate(Req q) {
        return ok("查询成功", q.base + "/app-h5/navigate?carNo=" + URLEncoder.encode(q.p("carNo", q.user.vlVno), StandardCharsets.UTF_8)
                + "&phone=" + q.p("phone", q.user.phone));
    }
}
