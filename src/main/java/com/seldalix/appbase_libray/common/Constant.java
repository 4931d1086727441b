/*
 * Holds the app's network addresses and one timing value as static fields. basehost is read once
 * from a system property with a default; the service roots (host, gateHost, serviceHost,
 * reservationHost, supportHost, pushHost) append a path to it, and each endpoint appends a path to
 * one root. Java runs these initialisers in textual order during class initialisation, so every
 * derived string is fixed then, and reassigning basehost later leaves them unchanged. The H5 page
 * addresses near the end are complete literals that do not depend on basehost, and many end in a
 * query key such as token= for the caller to append a value.
 */
package com.seldalix.appbase_libray.common;

/**
 * Every field is public and static and, apart from INTERVAL_CLICK_TIME, not final, so any caller
 * can overwrite a value at run time; such a write changes only that one field, never the strings
 * already computed from it. gateHost and reservationHost both end in /api-reservationgate, so
 * endpoints built on either share one root. Endpoints such as createtruck use basehost directly
 * and skip the service roots. Example: with basehost B, host is B + "/api-web" and getCode is B +
 * "/api-web/sys/sms"; appointmentTime ends in "getTime?port=" and randomImage in a slash, so the
 * caller supplies the final query value or path segment.
 */
public class Constant {
    /**
     * 点击事件间隔时间
     */
    public static final long INTERVAL_CLICK_TIME = 500L;
    /**
     * 基础url (the system property bgt.basehost, when given, points the app at another server)
     */
    public static String basehost = System.getProperty("bgt.basehost", "https://harbor-portal.example/api");
    /**
     * A public mutable flag, true by default. None of the strings in this class read it: their
     * scheme comes from basehost or from each literal, so setting it to false does not by itself
     * change any address here.
     */
    public static boolean isHttps=true;
    /**
     * 平台域名
     */
    public static String host = basehost + "/api-web";
    /**
     * 预约闸口
     */
    public static String gateHost = basehost + "/api-reservationgate";
    /**
     * 拖轮
     */
    public static String serviceHost = basehost + "/api-service";
    /**
     * 预约基础框架
     */
    public static String reservationHost = basehost + "/api-reservationgate";
    /**
     * 预约消息定位框架
     */
    public static String supportHost = basehost + "/api-support";
    /**
     * 消息推送
     */
    public static String pushHost = basehost + "/api-push";

    /**
     * 获取验证码
     */
    public static String getCode = host + "/sys/sms";
    /**
     * 获取图形验证码
     */
    public static String randomImage = host + "/sys/randomImage/";
    /**
     * 校验验证码
     */
    public static String checkCode = host + "/sys/user/phoneVerification";
    /**
     * 注册
     */
    public static String register = host + "/sys/user/register";
    /**
     * 获取token
     */
    public static String getToken = host + "/cas/client/app/login";
    /**
     * 试用登录
     */
    public static String startTrials = host + "/sys/user/start/trials";
    /**
     * 忘记密码修改密码
     */
    public static String passwordChange = host + "/sys/user/passwordChange";
    /**
     * 更新密码
     */
    public static String updatePassword = host + "/sys/user/updatePassword";
    /**
     * 新版本查询
     */
    public static String queryVersion = host + "/app/appPublishManagement/getIsNeedUpdateInfo";
    /**
     * 手机号登录
     */
    public static String phoneLogin = host + "/sys/phoneLogin";
    /**
     * 公告列表
     */
    public static String noticeList = host + "/sys/notice/page/list";
    /**
     * 上传图片
     */
    public static String uploadPic = host + "/user/portalUserInfo/upload/pic";
    /**
     * 查询用户详情
     */
    public static String queryByUserId = host + "/user/portalUserInfo/queryByUserId";
    /**
     * Built, like its neighbours, as host plus a fixed path, so its full value is basehost +
     * "/api-web/user/portalUserInfo/findAuthUserInfo". It shares the /user/portalUserInfo prefix
     * with queryByUserId, uploadPic, portalUserInfoedit and approving, so all of these move
     * together when basehost changes before this class initialises. A later assignment to host or
     * basehost does not reach it, because the concatenation ran once in the static initialiser.
     */
    public static String findAuthUserInfo = host + "/user/portalUserInfo/findAuthUserInfo";
    /**
     * 修改权限
     */
    public static String portalUserInfoedit = host + "/user/portalUserInfo/edit";
    /**
     * 提交审核
     */
    public static String approving = host + "/user/portalUserInfo/approving";
    /**
     * 查询用户权限
     */
    public static String queryMenusCompany = host + "/sys/permission/queryMenusCompany";
    /**
     * 查询用户权限新
     */
    public static String queryMenusCompanyNew = host + "/sys/permission/queryMenusCompanyNew";
    /**
     * 查询新版本及更新
     */
    public static String queryVersionAndUpdate = host + "/app/publish/queryVersionAndUpdate";
    /**
     * 轨迹上传
     */
    public static String sendPosition = pushHost + "/pushInfo/sending/position";
    /**
     * 提交绑定起始位置
     */
    public static String navigate = pushHost + "/pushInfo/navigate";
    /**
     * 新增绑车
     */
    public static String bindcar = gateHost + "/reservationGate/bindcar";
    /**
     * 解绑
     */
    public static String unbindcar = gateHost + "/reservationGate/unbindcar";
    /**
     * 查询绑定历史
     */
    public static String queryDriverVehicleHistories = gateHost + "/reservationGate/queryDriverVehicleHistories";
    /**
     * 查询绑定车辆
     */
    public static String queryBindcar = gateHost + "/reservationGate/queryBindcar";
    /**
     * 查询车辆是否绑定
     */
    public static String querycar = gateHost + "/reservationGate/queryVnoOnDrvFleet";
    /**
     * 发起拖轮任务
     */
    public static String sendTugboat = serviceHost + "/tugboat/sendTugboatApplication";
    /**
     * 获取拖轮详情
     */
    public static String getTugboatDetails = serviceHost + "/tugboat/getTugboatDetails";
    /**
     * 查询拖轮列表
     */
    public static String queryTugboatList = serviceHost + "/tugboat/queryTugboatList";
    /**
     * 发起认证
     */
    public static String tugboatRegister = serviceHost + "/tugboat/register";
    /**
     * 获取认证信息
     */
    public static String tugboatGetRegisterInfo = serviceHost + "/tugboat/getRegisterInfo";
    /**
     * 船名选择列表
     */
    public static String queryShipNameList = serviceHost + "/tugboat/queryShipNameList";
    /**
     * 通过船名获取船只信息
     */
    public static String queryShipDataByName = serviceHost + "/tugboat/queryShipDataByName";
    /**
     * 车辆排队
     */
    public static String queueTobeTasks = reservationHost + "/reservationGate/queueTobeTasks";
    /**
     * 查询待预约
     */
    public static String queryAppointmentTask = reservationHost + "/reservationGate/queryAppointmentTask";
    /**
     * 查询已预约
     */
    public static String queryDoneAppointmentTask = reservationHost + "/reservationGate/queryDoneAppointmentTask";
    /**
     * 查询待预约列表
     */
    public static String queryCheckbillforreleases = reservationHost + "/reservationGate/queryCheckbillforreleases";
    /**
     * 撤单
     */
    public static String chargebackCheckbillforreleases = reservationHost + "/reservationGate/chargebackCheckbillforreleases";
    /**
     * 预约
     */
    public static String appointment = reservationHost + "/reservationGate/appointment";
    /**
     * 预约时间
     */
    public static String appointmentTime = reservationHost + "/appointmentTime/getTime?port=";
    /***
     * 验证考试
     */
    public static String checkNeedAnswer = serviceHost + "/exam/answerPaper/checkNeedAnswer";
    /**
     * 放弃任务
     */
    public static String refuseTasks = reservationHost + "/reservationGate/refuseTasks";
    /**
     * 修改任务
     */
    public static String toDoTasksModify = reservationHost + "/reservationGate/toDoTasksModify";
    /**
     * 撤销指令
     */
    public static String repealCheckbillforreleases = reservationHost + "/reservationGate/repealCheckbillforreleases";
    /**
     * 查询航次
     */
    public static String queryVoyage = reservationHost + "/reservationGate/queryVoyage";
    /**
     * 查询港口
     */
    public static String queryVoyageUnloadPorts = reservationHost + "/reservationGate/queryVoyageUnloadPorts";
    /**
     * 查询预约明细
     */
    public static String queryAppointmentTaskRession = reservationHost + "/reservationGate/queryAppointmentTaskRession";
    /**
     * 添加推送通道id
     */
    public static String addChannelId = supportHost + "/notification/addRegId";

    /**
     * 消息列表
     */
    public static String messageInfo = host + "/message/sysMessage/pushList";
    /**
     * 获取手机信息
     */
    public static String phoneInfo = host + "/sys/user/phone/add";
    /**
     * 通过id查询公告
     */
    public static String notice_queryById = host + "/sys/notice/queryById";
    /**
     * 查询绑定
     */
    public static String queryBindCompany = host + "/relationship/userBindCompany/checkoutRelationship";
    /**
     * 查询历史绑定
     */
    public static String queryBindHistory = host + "/relationship/userBindCompany/listHistory";
    /**
     * 绑定公司
     */
    public static String bindCompany = host + "/relationship/userBindCompany/add";
    /**
     * 删除绑定公司
     */
    public static String deleteBindCompany = host + "/relationship/userBindCompany/delete";
    /**
     * 查询单位
     */
    public static String queryCompany = host + "/relationship/userBindCompany/queryLegalCompanies";
    /**
     * 百度地图创建
     */
    public static String addEntity = "http://yingyan.baidu.com/api/v3/entity/add";
    /**
     * 创建车实体
     */
    public static String createtruck = basehost + "/api-bulkcargo/m/vehicle/create";
    /**
     * 车辆图片
     */
    public static String vehicleUpload = basehost + "/api-bulkcargo/m/vehicle/upload";
    /**
     * 查询车值
     */
    public static String gettruckBindingInfo = basehost + "/api-bulkcargo/m/vehicle/getBindingInfo";
    /**
     * 车绑定
     */
    public static String bindingtruck = basehost + "/api-bulkcargo/m/vehicle/binding";
    /**
     * 车解除绑定
     */
    public static String unbindingtruck = basehost + "/api-bulkcargo/m/vehicle/unbinding";
    /**
     * 验证二维码
     */
    public static String validQrCode = basehost + "/api-bulkcargo/weightBridgeBills/validQrCode";
    /**
     * 查询首页公告
     */
    public static String queryPublished = host + "/homeAnnouncement/queryPublished";
    /**
     * 箱证直通车
     */
    public static String EIRURL = "https://eir.harbor-portal.example:8082/app/impcnt/?union_open_id=";
    /**
     * 安检申报
     */
    public static String CHECKBOX = "https://eir.harbor-portal.example:8082/app/cntexam/?union_open_id=";
    /**
     * 注册协议
     */
    public static String RegistURL = "https://harbor-portal.example/notify/agreement";
    /**
     * 靠港船舶查询
     */
    public static String MTCQCXURL = "https://harbor-portal.example/app-h5/shipQuery?token=";

    /**
     * 在场箱信息查询
     */
    public static String ZCXXXCX = "https://harbor-portal.example/app-h5/presentBox?token=";

    /**
     * 码头操作情况
     */
    public static String MTCLZYQK = "https://harbor-portal.example/app-h5/wharfOperate?token=";

    /**
     * 验箱报告查询
     */
    public static String YDBGCX = "https://harbor-portal.example/app-h5/inspectionReport?token=";

    /**
     * 进出明细查询
     */
    public static String JCMXXCX = "https://harbor-portal.example/app-h5/accessList?token=";

    /**
     * 更多
     */
    public static String MORE = "https://harbor-portal.example/app-h5/?token=";
    /**
     * 汽车物流查询
     */
    public static String QCWLCX = "https://harbor-portal.example/app-h5/logisticsQuery?token=";

    /**
     * 换箱申请
     */
    public static String HUANXIANG = "https://harbor-portal.example/huanxiang/shenqing?phoneNo=";
    /**
     * 审核
     */
    public static String SHENHE = "https://harbor-portal.example/huanxiang/shenhe?phoneNo=";

    /**
     * 箱
     */
    public static String SHJCZYY = "https://harbor-portal.example/app-h5/taskManager?token=";
    /**
     * 司机服务预约
     */
    public static String DSFCLYY = "https://harbor-portal.example/app-h5/ThirdCarBooking?token=";
    /**
     * 车年检
     */
    public static String annualCheck = "https://harbor-portal.example/app-h5/app-annualCheck?token=";

    /**
     * 我的车辆
     */
    public static String vehicleInfo = "https://harbor-portal.example/app-h5/app-vehicleInfo?token=";

    /**
     * 过磅记录
     */
    public static String weightList = "https://harbor-portal.example/app-h5/app-weightList?token=";

    /**
     * 空箱换箱通道
     */
    public static String boxChangeCheck = "https://harbor-portal.example/app-boxChangeCheck?token=";

    /**
     * 海轨联运
     */
    public static String appSeaRail = "https://harbor-portal.example/app-seaRail?token=";


    /**
     * 调度拆装器
     */
    public static String ZDCZX = "https://harbor-portal.example/app-h5/TransferDisassemblyBox?token=";


    /**
     * 考试页面
     */
    public static String EXAM_PAGE = "https://harbor-portal.example/app-h5/examPage";

    /**
     * 推送修改
     */
    public static String editPushChannelId = host + "/sys/user/editPush";

    /**
     * 环箱申报
     */
    public static String HTSJSB = "https://harbor-portal.example/app-makeTable?";

    /**
     * 验箱
     */
    public static String YANXIANG = "https://harbor-portal.example/app-boxChannel?";
    /**
     * 闸口预约
     */
    public static String ZDHYY = "https://harbor-portal.example/app-reservationGate?";
}
