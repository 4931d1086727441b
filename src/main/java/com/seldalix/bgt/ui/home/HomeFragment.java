/*
 * Drives the home screen. When its data is first initialised it fetches the banners, news, notices
 * and an app update check. On every resume it refreshes the bound vehicle numbers, the
 * permission-driven menu and the user's certification state. Menu groups returned by the server
 * are sorted into four grids by group code, and every grid tap goes through clickType, which
 * checks vehicle binding and runtime permissions before routing, usually to a web view whose URL
 * carries the login token or phone. Login state lives in MyApplication and is mirrored to MMKV
 * under "USERLOGIN"; getCarNum and findAuthUserInfo write to both. A QR scan started with request
 * code 996 comes back in onActivityResult, is validated by the server in checkQRcode and is then
 * opened in a web view.
 */
package com.seldalix.bgt.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.enums.AuthStatus;
import com.seldalix.appbase_libray.bean.enums.NetWorkCode;
import com.seldalix.appbase_libray.bean.enums.TitleTypeOne;
import com.seldalix.appbase_libray.bean.home.BannerAdBean;
import com.seldalix.appbase_libray.bean.home.HomeNews;
import com.seldalix.appbase_libray.bean.home.HomeTitle;
import com.seldalix.appbase_libray.bean.home.HomeTitleTwo;
import com.seldalix.appbase_libray.bean.home.QrCode;
import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;
import com.seldalix.appbase_libray.bean.requestparm.PhoneInfoParam;
import com.seldalix.appbase_libray.bean.requestresult.AppVersionResult;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.HomeTitleNewResult;
import com.seldalix.appbase_libray.bean.requestresult.HomeTitleResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.bean.requestresult.TowBoatRegisterResult;
import com.seldalix.appbase_libray.bean.user.GetBindingInfoBean;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.MyFragment;
import com.seldalix.appbase_libray.ui.action.RecyclerItemClickListener;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.bgt.MainActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.bean.BannerDataEntity;
import com.seldalix.bgt.bean.QrCodeData;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.enums.TitleTypeTwo;
import com.seldalix.bgt.ui.home.adapter.HomeNewsAdapter;
import com.seldalix.bgt.ui.home.adapter.HomeNoticeAdapter;
import com.seldalix.bgt.ui.home.adapter.HomeTitleAdapter;
import com.seldalix.bgt.ui.home.adapter.TitleAdapter;
import com.seldalix.bgt.ui.view.ConfirmDialog;
import com.seldalix.bgt.ui.view.MessageDialog;
import com.seldalix.bgt.ui.view.UpdateDialog;
import com.seldalix.bgt.utils.ColorUtils;
import com.seldalix.bgt.utils.DeviceInfoUtils;
import com.seldalix.bgt.utils.MmkvHelper;
import com.seldalix.bgt.utils.PackageUtils;
import com.seldalix.bgt.utils.PermissionsUtil;
import com.seldalix.bgt.utils.SDCardUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Hosted by MainActivity. onActivityResult calls its setCurrentItem with a tab index returned by
 * the web views opened with mRequestCodeWebView.
 */
public class HomeFragment extends MyFragment<MainActivity> {
    /**
     * Banner carousel. initBanners fills its pages, onPause stops its auto-turning and onResume
     * restarts it.
     */
    @BindView(R.id.banner)
    ConvenientBanner banner;
    /**
     * Grid for the menu group whose code matches TitleTypeOne.JZXYW; its taps read codes from
     * homeTitleList.
     */
    @BindView(R.id.recycle_title)
    RecyclerView recycleTitle;
    /**
     * Grid for the TitleTypeOne.SHYW group; its taps read codes from homeTitleList0.
     */
    @BindView(R.id.recycle_title0)
    RecyclerView recycleTitle0;
    /**
     * Grid for the TitleTypeOne.CGSYW group, shown through a TitleAdapter rather than a
     * HomeTitleAdapter.
     */
    @BindView(R.id.recycle_company)
    RecyclerView recycleCompany;
    /**
     * Grid for the TitleTypeOne.ZHXXCX group. getMenuNew always adds an extra More tile to the end
     * of this group.
     */
    @BindView(R.id.recycle_message_check)
    RecyclerView recycleMessageCheck;
    /**
     * News list, shown or hidden by the tab handler in onViewClicked opposite to recycleNotice.
     */
    @BindView(R.id.recycle_news)
    RecyclerView recycleNews;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    /**
     * Scrolling one-line title of the first active notice; tapping it opens that notice's page.
     */
    @BindView(R.id.tv_notice_run)
    TextView tvNoticeRun;
    /**
     * Notice list, filled by initNotice with up to three entries that have status 1.
     */
    @BindView(R.id.recycle_notice)
    RecyclerView recycleNotice;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    //手机屏幕显示的控制类
    DisplayMetrics dm;

    /**
     * Data behind the banner pages. initBanners clears and refills it, and the banner click
     * handler indexes into it, so page order and list order are the same.
     */
    private List<BannerAdBean> bannerAdBeanList = new ArrayList<>();
    /**
     * Items shown in the JZXYW grid. A tap position is looked up in this list, so it must always
     * match what homeTitleAdapter shows.
     */
    private List<HomeTitle> homeTitleList = new ArrayList<>();
    /**
     * Items shown in the SHYW grid, looked up by tap position like homeTitleList.
     */
    private List<HomeTitle> homeTitleList0 = new ArrayList<>();
    /**
     * Items shown in the CGSYW grid, looked up by tap position.
     */
    private List<HomeTitle> homeCompanyList = new ArrayList<>();
    /**
     * Items shown in the ZHXXCX grid, including the More tile appended in getMenuNew.
     */
    private List<HomeTitle> homeMessageList = new ArrayList<>();

    /**
     * News entries with status 1 from the last initNews response; replaced on every load.
     */
    private List<HomeNews> homeNewsList = new ArrayList<>();
    /**
     * Notice entries with status 1 from the last initNotice response. The marquee click reads its
     * first element, so it is never set to null after a load.
     */
    private List<HomeNews> homeNoticeList = new ArrayList<>();


    /**
     * 菜单权限数据
     */
    private HomeTitleResult homeTitleResult;
    /**
     * 菜单权限数据
     */
    private HomeTitleNewResult homeTitleNewResult;

    /**
     * The four grid adapters are created on the first menu load and then reused. Later loads clear
     * them and add the new data instead of building new adapters.
     */
    private TitleAdapter homeCompanyAdapter;
    private HomeTitleAdapter homeTitleAdapter;
    private HomeTitleAdapter homeTitleAdapter0;
    private HomeTitleAdapter homeMessageAdapter;

    public static final int PERMISSION_REQUEST_READ_PHONE = 10;
    /**
     * Request code for web views opened from clickType. A RESULT_OK reply carrying it switches the
     * host activity's tab in onActivityResult.
     */
    public static final int mRequestCodeWebView = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Sets up layout managers and click listeners only. Adapters are attached later by the network
     * callbacks, so a grid stays empty until its data arrives.
     */
    @Override
    protected void initView() {
        // A TextView only runs its marquee while it is selected, so this starts the notice title
        // scrolling when the layout enables marquee ellipsizing.
        tvNoticeRun.setSelected(true);
        // ImmersionBar.setTitleBar offsets the title and the QR icon so they are not drawn under
        // the status bar.
        ImmersionBar.setTitleBar(this, findViewById(R.id.tv_title));
        ImmersionBar.setTitleBar(this, findViewById(R.id.iv_qrcode));
        // All four menu grids use three columns, so for example seven items fill two full rows
        // plus one item on a third row.
        GridLayoutManager titleLayoutManager = new GridLayoutManager(getActivity(), 3);
        recycleTitle.setLayoutManager(titleLayoutManager);
        GridLayoutManager title0LayoutManager = new GridLayoutManager(getActivity(), 3);
        recycleTitle0.setLayoutManager(title0LayoutManager);

        GridLayoutManager companyLayoutManager = new GridLayoutManager(getActivity(), 3);
        recycleCompany.setLayoutManager(companyLayoutManager);

        GridLayoutManager messageCheckLayoutManager = new GridLayoutManager(getActivity(), 3);
        recycleMessageCheck.setLayoutManager(messageCheckLayoutManager);

        LinearLayoutManager newsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动（解决 嵌套滚动 滑动不流畅问题）
                return false;
            }
        };
        recycleNews.setLayoutManager(newsLayoutManager);

        LinearLayoutManager noticeLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动（解决 嵌套滚动 滑动不流畅问题）
                return false;
            }
        };
        recycleNotice.setLayoutManager(noticeLayoutManager);

        // Opens the first notice only when the list is non-empty and that notice has an appUrl.
        // "key1" passes the notice id as a string. Any exception is printed and ignored, so a bad
        // entry does nothing.
        tvNoticeRun.setOnClickListener(view -> {
            try {
                if (homeNoticeList != null && homeNoticeList.size() > 0 && !TextUtils.isEmpty(homeNoticeList.get(0).appUrl)) {
                    ARouter.getInstance()
                            .build("/user/news_webview")
                            .withString("key", "公告详情")
                            .withString("key1", ""+homeNoticeList.get(0).id)
                            .withString("url", homeNoticeList.get(0).appUrl).navigation();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Each grid's tap listener reads the code from the list that belongs to that grid at the
        // tapped position and hands it to clickType. Long presses are ignored.
        recycleTitle0.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycleTitle0, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickType(homeTitleList0.get(position).code);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        recycleTitle.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycleTitle, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                clickType(homeTitleList.get(position).code);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        recycleCompany.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycleCompany, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickType(homeCompanyList.get(position).code);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        recycleMessageCheck.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycleMessageCheck, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickType(homeMessageList.get(position).code);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Starts the zxing CaptureActivity for request code 996. The scanned text comes back
        // through onActivityResult.
        iv_qrcode.setOnClickListener(v -> {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 996);

        });

    }

    /**
     * Runs the loads that only need to happen once. The menu, vehicle and certification requests
     * run in onResume instead, so they refresh when the user comes back. Each request writes only
     * its own views, so the order in which the responses arrive does not matter.
     */
    @Override
    protected void initData() {
        getBannerData();
        initNews();
        initNotice();
        updateApp();
        LogUtils.d("result", "initData");
    }

    /**
     * @param type 1 车牌 2 车号
     */
    private boolean checkBind(String path, int type) {
        LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
        // type selects which number is checked: 1 checks vl_vno and any other value checks
        // vl_truck_no.
        if (loginUserResult != null && TextUtils.isEmpty(type == 1 ? loginUserResult.vl_vno : loginUserResult.vl_truck_no)) {
            new MessageDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您还未绑定车牌号，请先绑定车牌号！")
                    .setConfirm(getString(R.string.confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            ARouter.getInstance().build(path).navigation();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();

            return false;
        }
        return true;
    }

    /**
     * Requests the first page of three entries from noticeList with typei "1". initNews calls the
     * same endpoint with typei "0" and a page size of two.
     */
    private void initNotice() {
        Map params = new HashMap();
        params.put("pageNo", "1");
        params.put("pageSize", "3");
        params.put("typei", "1");
        new OkHttpUtils(getContext()).postGet(Constant.noticeList, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                // The response can arrive after the user has left the screen, and the code below
                // touches views, so it stops when there is no activity or the activity has been
                // destroyed.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                Log.e("hxl", "公告记录:" + json.toString());
                hideDialog();
                // The outer envelope decides success. The entries themselves are the "records"
                // string inside "result", parsed as a separate array.
                BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                if (result.success) {
                    JSONObject jsonObject = json.getJSONObject("result");
                    String records = jsonObject.getString("records");
                    //解析json数据类到集合

                    homeNoticeList = JSON.parseArray(records, HomeNews.class);
                    // fastjson returns null when there is nothing to parse. Replacing null with an
                    // empty list keeps the marquee click and the adapter free of null checks.
                    if (homeNoticeList == null) {
                        homeNoticeList = new ArrayList<>();
                    }
                    // Keeps only entries whose status is 1, removing through the iterator so the
                    // list is not changed under a running for-each loop. Example: three records
                    // with statuses 1, 0, 1 leave two notices. The page size is fixed, so fewer
                    // than three can be shown.
                    Iterator<HomeNews> iterator = homeNoticeList.iterator();
                    while (iterator.hasNext()) {
                        HomeNews next = iterator.next();
                        if (next.status != 1) {
                            iterator.remove();
                        }
                    }
                    // When every entry was filtered out, the marquee keeps whatever text it had
                    // before.
                    if (homeNoticeList != null && homeNoticeList.size() > 0) {
                        tvNoticeRun.setText(homeNoticeList.get(0).title);
                    }
                    // A new adapter is built on every load, so switching tabs always rebuilds the
                    // list from the latest response.
                    HomeNoticeAdapter homeNoticeAdapter = new HomeNoticeAdapter(getContext(), homeNoticeList);
                    recycleNotice.setAdapter(homeNoticeAdapter);


                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Loads two news entries through the same endpoint as initNotice, with typei "0". The list is
     * filtered to status 1 only when parsing produced one.
     */
    private void initNews() {
        Map params = new HashMap();
        params.put("pageNo", "1");
        params.put("pageSize", "2");
        params.put("typei", "0");
        new OkHttpUtils(getContext()).postGet(Constant.noticeList, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                Log.e("hxl", "新闻记录:" + json.toString());
                hideDialog();
                BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                // A response that is not successful leaves the current adapter and list as they
                // were.
                if (result.success) {
                    JSONObject jsonObject = json.getJSONObject("result");
                    String records = jsonObject.getString("records");
                    //解析json数据类到集合

                    homeNewsList = JSON.parseArray(records, HomeNews.class);
                    if (homeNewsList != null) {
                        Iterator<HomeNews> iterator = homeNewsList.iterator();
                        while (iterator.hasNext()) {
                            HomeNews next = iterator.next();
                            if (next.status != 1) {
                                iterator.remove();
                            }
                        }
                    }
                    HomeNewsAdapter homeNewsAdapter = new HomeNewsAdapter(getContext(), homeNewsList);
                    recycleNews.setAdapter(homeNewsAdapter);


                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Must run only while logged in. The phone number is read from MyApplication's login result
     * without a null check and sent as userId, with roleSource "1".
     */
    private void getMenuNew() {
        Map params = new HashMap();

        params.put("userId", MyApplication.getInstance().getLoginUserResult().userInfo.phone);
        params.put("roleSource", "1");
        new OkHttpUtils(getContext()).postGet(Constant.queryMenusCompanyNew, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                System.out.println("网络请求数据:" + json.toString());

                hideDialog();
                BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                if (result.success) {
                    JSONObject jsonObject = json.getJSONObject("result");
                    // The parsed menu is kept in homeTitleNewResult and also stored through
                    // MmkvHelper.putPhoneObject under "homeTitleResult".
                    homeTitleNewResult = JSON.toJavaObject(jsonObject, HomeTitleNewResult.class);

                    MmkvHelper.getInstance().putPhoneObject("homeTitleResult", homeTitleNewResult);
                    //解析json数据类到集合
                    List<HomeTitleTwo> homeTitleWholeList = homeTitleNewResult.home.children;
                    List<HomeTitle> homeTitleInnerList;
                    if (homeTitleWholeList != null && homeTitleWholeList.size() > 0) {
                        for (int i = 0; i < homeTitleWholeList.size(); i++) {
                            homeTitleInnerList = homeTitleWholeList.get(i).children;
                            if (null == homeTitleInnerList || homeTitleInnerList.size() == 0) continue;
                            if (TitleTypeOne.SHYW.getValue().equals(homeTitleWholeList.get(i).code)) {
                                homeTitleList0 = homeTitleInnerList;
                                // The first load builds the adapter with the new list. Later loads
                                // clear it and add the new items. setAdapter is called either way,
                                // so the grid is attached on the first load too.
                                if (homeTitleAdapter0 == null) {
                                    homeTitleAdapter0 = new HomeTitleAdapter(getActivity(), homeTitleList0);
                                } else {
                                    homeTitleAdapter0.clear();
                                    homeTitleAdapter0.addData(homeTitleList0);
                                }
                                recycleTitle0.setAdapter(homeTitleAdapter0);
                            } else if (TitleTypeOne.JZXYW.getValue().equals(homeTitleWholeList.get(i).code)) {
                                homeTitleList = homeTitleInnerList;
                                if (homeTitleAdapter == null) {
                                    homeTitleAdapter = new HomeTitleAdapter(getActivity(), homeTitleList);
                                } else {
                                    homeTitleAdapter.clear();
                                    homeTitleAdapter.addData(homeTitleList);
                                }

                                recycleTitle.setAdapter(homeTitleAdapter);


                            } else if (TitleTypeOne.CGSYW.getValue().equals(homeTitleWholeList.get(i).code)) {
                                homeCompanyList = homeTitleInnerList;
                                if (homeCompanyAdapter == null) {
                                    homeCompanyAdapter = new TitleAdapter(getActivity(), homeCompanyList);
                                } else {
                                    homeCompanyAdapter.clear();
                                    homeCompanyAdapter.addData(homeCompanyList);
                                }

                                recycleCompany.setAdapter(homeCompanyAdapter);


                            } else if (TitleTypeOne.ZHXXCX.getValue().equals(homeTitleWholeList.get(i).code)) {

                                // Adds a synthetic More tile with code TitleTypeTwo.MORE, which
                                // clickType opens as Constant.MORE. The list is parsed fresh on
                                // every call, so repeated loads never stack more than one More
                                // tile.
                                HomeTitle homeTitleMore = new HomeTitle();
                                homeTitleMore.name = getString(R.string.more);
                                homeTitleMore.code = TitleTypeTwo.MORE.value;
                                homeTitleInnerList.add(homeTitleMore);
                                homeMessageList = homeTitleInnerList;
                                if (homeMessageAdapter == null) {
                                    homeMessageAdapter = new HomeTitleAdapter(getActivity(), homeMessageList);
                                } else {
                                    homeMessageAdapter.clear();
                                    homeMessageAdapter.addData(homeMessageList);
                                }

                                recycleMessageCheck.setAdapter(homeMessageAdapter);


                            }
                        }
                    } else {
                        // When the server returns no groups at all, every adapter that already
                        // exists is emptied and refreshed, so no menu items from a previous
                        // account or role remain visible.
                        if (homeTitleAdapter0 != null) {
                            homeTitleAdapter0.clear();
                            homeTitleAdapter0.notifyDataSetChanged();
                        }
                        if (homeTitleAdapter != null) {
                            homeTitleAdapter.clear();
                            homeTitleAdapter.notifyDataSetChanged();
                        }
                        if (homeCompanyAdapter != null) {
                            homeCompanyAdapter.clear();
                            homeCompanyAdapter.notifyDataSetChanged();
                        }
                        if (homeMessageAdapter != null) {
                            homeMessageAdapter.clear();
                            homeMessageAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // Only the Logout code gets a response. It shows a dialog that cannot be
                    // cancelled, and both of its buttons route to /user/Login and then call
                    // finish(). Any other failure leaves the menu unchanged and shows nothing.
                    if (result.code == NetWorkCode.Logout.value) {
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(result.message)
                                .setConfirm(getString(R.string.confirm))
                                .setCancel(getString(R.string.common_cancel))
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        ARouter.getInstance().build("/user/Login").navigation();
                                        finish();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        ARouter.getInstance().build("/user/Login").navigation();
                                        finish();
                                    }
                                })
                                .show();
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });


    }

    /**
     * Fetches the certification state with an empty BaseQuery. The outer success means the request
     * worked. The "success" flag inside "result" picks between two paths: on success it may offer
     * certification, otherwise it shows the server's message and routes straight to certification
     * by vailType.
     */
    private void findAuthUserInfo() {

        new OkHttpUtils(getContext()).postJson(new BaseQuery(), Constant.findAuthUserInfo, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                hideDialog();
                com.blankj.utilcode.util.LogUtils.e(json);
                BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                if (result.success) {
                    JSONObject jsonObject = json.getJSONObject("result");
                    UserInfo user = JSON.toJavaObject(jsonObject, UserInfo.class);
                    boolean success = jsonObject.getBooleanValue("success");
                    if (success) {

                        // The fields below are copied into the shared login object. With no login
                        // there is nothing to update, so the response is dropped.
                        LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
                        if (loginUserResult == null) {
                            return;
                        }
                        loginUserResult.userInfo.isDriver = user.isDriver;
                        loginUserResult.userInfo.roleNames = user.roleNames;
                        loginUserResult.userInfo.authStatus = user.authStatus;
                        loginUserResult.userInfo.realname = user.realname;
                        //认证类型 1 认证个人 2 认证 企业 ，0 已认证
                        loginUserResult.userInfo.vailType = user.vailType;

                        // Stores the updated login object so that readers of the MMKV copy, such
                        // as getCarNum and uploadPhoneInfo, see the new certification fields.
                        MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult);
                        //认证类型 1 认证个人 2 认证 企业 ，0 已认证
                        String vailType = jsonObject.getString("vailType");
                        // No prompt is shown when vailType is empty or "0". Any other value, such
                        // as "1" or "2", shows the prompt with the server's message.
                        if (!TextUtils.isEmpty(vailType) && !"0".equals(vailType)) {

                            String msg = "前往认证";
                            // The button reads "前往认证" when authStatus is empty, WRZ or WTG, and
                            // "确定" otherwise.
                            if (!(TextUtils.isEmpty(user.authStatus)
                                    || AuthStatus.WRZ.getValue().equals(user.authStatus)
                                    || AuthStatus.WTG.getValue().equals(user.authStatus))) {
                                msg = "确定";
                            }

                            com.kongzue.dialogx.dialogs.MessageDialog.show("温馨提示", result.message, msg, "取消")
                                    .setOkButtonClickListener(new OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>() {
                                        @Override
                                        public boolean onClick(com.kongzue.dialogx.dialogs.MessageDialog baseDialog, View v) {
                                            // Navigation happens for an empty authStatus, WRZ, WTG
                                            // or RZZ. So for RZZ the button reads "确定" but still
                                            // navigates. Example: RZZ with vailType "1" opens
                                            // /user/Indetify, and with vailType "2" opens
                                            // /user/companybind.
                                            if (TextUtils.isEmpty(user.authStatus)
                                                    || AuthStatus.WRZ.getValue().equals(user.authStatus)
                                                    || AuthStatus.WTG.getValue().equals(user.authStatus)
                                                    || AuthStatus.RZZ.getValue().equals(user.authStatus)) {//未认证 认证中 认证失败直接认证

                                                // Only vailType "1" and "2" have a target screen.
                                                // Any other non-zero value just closes the dialog.
                                                if ("1".equals(user.vailType)) {

                                                    ARouter.getInstance().build("/user/Indetify")
                                                            .withSerializable("userInfo", loginUserResult.userInfo)
                                                            .navigation();

                                                } else if ("2".equals(user.vailType)) {
                                                    ARouter.getInstance().build("/user/companybind")
                                                            .withSerializable("userInfo", loginUserResult.userInfo)
                                                            .navigation();
                                                }

                                            }
                                            return false;
                                        }
                                    });

                        }
                    } else {
                        // Here the inner success flag is false. The message comes from the parsed
                        // user object, and the OK button uses the same vailType routing as the
                        // success path, without checking authStatus.
                        com.kongzue.dialogx.dialogs.MessageDialog.show("温馨提示", user.message, "确定").setOkButtonClickListener((baseDialog, v) -> {
                            LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
                            if ("1".equals(user.vailType)) {

                                ARouter.getInstance().build("/user/Indetify")
                                        .withSerializable("userInfo", loginUserResult.userInfo)
                                        .navigation();

                            } else if ("2".equals(user.vailType)) {
                                ARouter.getInstance().build("/user/companybind")
                                        .withSerializable("userInfo", loginUserResult.userInfo)
                                        .navigation();
                            }

                            return false;
                        });

                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideDialog();
            }
        });
    }


    /**
     * Shows the loading dialog and hides it in both callbacks. The registerFlag in the result
     * picks the next step: 0 asks the user to register, 2 shows the server message, and any other
     * value opens the application screen.
     */
    private void tugboatGetRegisterInfo() {
        showDialog();
        HashMap params = new HashMap();
        new OkHttpUtils(getContext()).postGet(Constant.tugboatGetRegisterInfo, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                hideDialog();
                BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                if (result.success) {
                    JSONObject jsonObject = json.getJSONObject("result");
                    TowBoatRegisterResult bean = JSON.toJavaObject(jsonObject, TowBoatRegisterResult.class);

                    // Registration is needed. Confirming passes the whole register bean to
                    // /home/TowboatRegist, and "稍后注册" just closes the dialog.
                    if (bean.registerFlag == 0) {
                        new MessageDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("您需要先注册才能做申请！")
                                .setConfirm("去注册")
                                .setCancel("稍后注册")
                                .setListener(new MessageDialog.OnListener() {


                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        ARouter.getInstance().build("/home/TowboatRegist")
                                                .withSerializable("bean", bean)
                                                .navigation();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                }).show();

                    } else if (bean.registerFlag == 2) {
                        // ConfirmDialog shows the server's message. Its left button only dismisses
                        // the dialog, so the user stays on the home screen.
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());

                        confirmDialog.setContent(result.message);
                        confirmDialog.setLeftListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });

                        confirmDialog.show();

                    } else {
                        ARouter.getInstance().build("/home/Towboatapply")
                                .navigation();
                    }

                } else {
                    // Failures are shown as a toast except for the Logout code, which gets no
                    // toast here.
                    if (result.code != NetWorkCode.Logout.value) {

                        toast(result.message);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                toast(errorMsg);
                hideDialog();
            }
        });
    }

    /**
     * Reports the platform and the current versionName to queryVersionAndUpdate. The "" + makes
     * the value a String and turns a null name into the text "null".
     */
    private void updateApp() {
        showDialog();
        Map params = new HashMap();
        params.put("appType", "android");
        params.put("appVersion", "" + PackageUtils.getVersionName(getActivity()));
        new OkHttpUtils(getContext()).postGet(Constant.queryVersionAndUpdate, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                hideDialog();
                LogUtils.d("result", json.toString());

                BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                if (result.success) {
                    JSONObject jsonObject = json.getJSONObject("result");
                    AppVersionResult appVersionResult = JSON.toJavaObject(jsonObject, AppVersionResult.class);
                    if (appVersionResult.needUpdate) {
                        new UpdateDialog.Builder(getContext())
                                .setVersionName(appVersionResult.appVersion)
                                .setForceUpdate(!(appVersionResult.publishType == 1))
                                .setUpdateLog(appVersionResult.content)
                                .setDownloadUrl(appVersionResult.appUrl)
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideDialog();

            }
        });

    }

    /**
     * Sends the stored phone as dr_mobile (an empty string when no login is stored) to two
     * independent endpoints that share one params map. The first updates vl_vno and the second
     * vl_truck_no.
     */
    private void getCarNum() {
        LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        String mobile = "";
        if (loginUserResult != null) {
            if (loginUserResult.userInfo != null) {
                mobile = loginUserResult.userInfo.phone;
            }

        }

        Map params = new HashMap();
        params.put("dr_mobile", mobile);
        new OkHttpUtils(getContext()).postGet(Constant.queryBindcar, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                LogUtils.d("result--", "getCarNum::" + result.message);
                if (result.success) {
                    JSONObject resultObj = json.getJSONObject("result");
                    // vl_vno is read from the result object. An empty or missing value leaves the
                    // stored plate as it was.
                    String carNo = resultObj.getString("vl_vno");
                    LogUtils.d("result--", "carNo:" + carNo + ":" + result.message);

                    if (!TextUtils.isEmpty(carNo)) {
                        // Reloads the stored copy inside the callback instead of reusing the one
                        // read above, so it picks up whatever the other request has already
                        // stored. The changed object then replaces MyApplication's login result
                        // and is saved again.
                        LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
                        if (loginUserResult != null) {
                            loginUserResult.vl_vno = carNo;
                            MyApplication.getInstance().setLoginUserResult(loginUserResult);
                            MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult);
                        }
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });

        // The truck number comes from the vehicle binding's license plate. A null result or an
        // empty plate leaves vl_truck_no unchanged.
        new OkHttpUtils(getContext()).postGet(Constant.gettruckBindingInfo, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                System.out.println("请求数据:" + json.toString());

                // Of the two getCarNum callbacks, only this one calls hideDialog.
                hideDialog();
                BaseResult result = JSON.toJavaObject(json, BaseResult.class);
                if (result.success) {
                    JSONObject resultObj = json.getJSONObject("result");
                    if (resultObj != null) {
                        GetBindingInfoBean bindingInfoBean = JSON.toJavaObject(resultObj, GetBindingInfoBean.class);
                        String carNo = bindingInfoBean.getVehicleBindingInfo().getLicensePlate();
                        if (!TextUtils.isEmpty(carNo)) {
                            LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
                            if (loginUserResult != null) {
                                loginUserResult.vl_truck_no = carNo;
                                MyApplication.getInstance().setLoginUserResult(loginUserResult);
                                MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Loads the published announcements with no parameters and parses the raw JSON with Gson into
     * BannerDataEntity. Any exception from parsing or building the banner is printed and ignored,
     * which leaves the banner unchanged.
     */
    private void getBannerData() {
        HashMap<String, String> params = new HashMap<>();
        new OkHttpUtils(getContext()).postGet(Constant.queryPublished, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                try {
                    BannerDataEntity bannerDataEntity = GsonUtils.fromJson(json.toString(), BannerDataEntity.class);
                    initBanners(bannerDataEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                toast(errorMsg);
            }
        });
    }


    /**
     * Rebuilds the banner list from scratch and rebinds the carousel. There is always at least one
     * page.
     */
    private void initBanners(BannerDataEntity bannerDataEntity) {
        bannerAdBeanList.clear();
        // Uses a single fallback entry when the entity, its result or the announcement list is
        // null or empty. Otherwise it builds one entry per announcement.
        if (bannerDataEntity == null || (bannerDataEntity != null && (bannerDataEntity.getResult() == null || (bannerDataEntity.getResult() != null && (bannerDataEntity.getResult().getHomeAnnouncements() == null ||
                bannerDataEntity.getResult().getHomeAnnouncements().size() <= 0))))) {
            BannerAdBean bean = new BannerAdBean();
            bean.pictureUrl = "http://assets.example/bucket/061a52e4-a084-4bf8-a699-b6208f6d182a.jpg";
            bean.clickUrl = "https://assets.example/bucket/c528e86d-1587-4c7a-bcd9-ae99c98cc322.jpg";
            bean.title = "详情";
            bannerAdBeanList.add(bean);
        } else {

            for (int i = 0; i < bannerDataEntity.getResult().getHomeAnnouncements().size(); i++) {
                BannerAdBean bean = new BannerAdBean();
                // Each announcement maps its cover image to the picture, its content to clickUrl
                // and its title to the title. The click handler opens clickUrl with Content set to
                // true, while checkQRcode passes false for a validated link.
                bean.pictureUrl = bannerDataEntity.getResult().getHomeAnnouncements().get(i).getCoverImgUrl();
                bean.clickUrl = bannerDataEntity.getResult().getHomeAnnouncements().get(i).getContent();
                bean.title = bannerDataEntity.getResult().getHomeAnnouncements().get(i).getTitle();
                bannerAdBeanList.add(bean);


            }
        }

        /***
         * banner 设置
         */
        banner.setPages(
                () -> new NetworkImageHolderView(getActivity(), bannerAdBeanList), bannerAdBeanList)

                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ARouter.getInstance().build("/user/webviewnew2")
                                .withString("key", bannerAdBeanList.get(position).title)
                                .withString("url", bannerAdBeanList.get(position).clickUrl)
                                .withBoolean("Content", true)
                                .navigation();

                    }
                });
        // Auto-turns every 3000 ms only when there are at least two pages. Example: the fallback
        // list has one entry, so the banner stays still.
        if (bannerAdBeanList != null && bannerAdBeanList.size() > 1) {
            banner.startTurning(3000);
        }

    }

    /**
     * 处理点击事件
     *
     * @param type
     */
    private void clickType(String type) {
        //进出闸预约
        if (TitleTypeTwo.JCZYY.value.equals(type)) {
            // Needs a bound plate (type 1). Without one the binding prompt offers /user/carmanager
            // and the gate screen is not opened.
            if (!checkBind("/user/carmanager", 1)) {
                return;
            }
            ARouter.getInstance().build("/main/PreInOut").navigation();
        } else if (TitleTypeTwo.ZKYX.value.equals(type)) {

            // When PermissionsUtil reports storage or camera access missing, the tap is dropped.
            // This class has no permission-result handler, so the user must tap the tile again
            // once access is granted.
            if (!PermissionsUtil.checkAndRequestPermission(getActivity(), 0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                return;
            }
            // The URL ends with the user id rather than a token. It is opened with
            // mRequestCodeWebView so the page can send back a tab index.
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.CHECKBOX + MyApplication.getInstance().getLoginUserResult().userInfo.id)
                    .navigation(getActivity(), mRequestCodeWebView);
        } else if (TitleTypeTwo.EIRWZH.value.equals(type)) {

            if (!PermissionsUtil.checkAndRequestPermission(getActivity(), 0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                return;
            }
            // Same as ZKYX but with the EIRURL base, and the tile's name passed as the page title
            // in "key".
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.EIRURL + MyApplication.getInstance().getLoginUserResult().userInfo.id)
                    .withString("key", TitleTypeTwo.EIRWZH.name)
                    .navigation(getActivity(), mRequestCodeWebView);

        }
        else if (TitleTypeTwo.TLSQ.value.equals(type)) {
            //注册单位信息获取
            tugboatGetRegisterInfo();
        }
        else if (TitleTypeTwo.MTCQCX.value.equals(type)) {
            // The following query pages append the login result's token and use
            // mRequestCodeWebView, so they can also switch the host tab when they finish.
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.MTCQCXURL + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation(getActivity(), mRequestCodeWebView);
        }
        else if (TitleTypeTwo.ZCXXXCX.value.equals(type)) {
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.ZCXXXCX + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation(getActivity(), mRequestCodeWebView);
        }
        //码头车辆作业情况
        else if (TitleTypeTwo.MTCLZYQK.value.equals(type)) {
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.MTCLZYQK + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation(getActivity(), mRequestCodeWebView);
        }
        //移动变更查询
        else if (TitleTypeTwo.YDBGCX.value.equals(type)) {
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.YDBGCX + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation(getActivity(), mRequestCodeWebView);
        }
        else if (TitleTypeTwo.JCMXXCX.value.equals(type)) {
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.JCMXXCX + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation(getActivity(), mRequestCodeWebView);
        }
        //更多
        else if (TitleTypeTwo.MORE.value.equals(type)) {
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.MORE + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation(getActivity(), mRequestCodeWebView);
        }
        else if (TitleTypeTwo.QCWLCX.value.equals(type)) {
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.QCWLCX + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation(getActivity(), mRequestCodeWebView);
        }
        else if (TitleTypeTwo.HUANXIANG.value.equals(type)) {
            // Opens the plain /user/webview route. The phone and getTocken() are put in the query
            // string after the Constant.HUANXIANG base text.
            ARouter.getInstance().build("/user/webview")
                    .withString("url", Constant.HUANXIANG + MyApplication.getInstance().getLoginUserResult().userInfo.phone + "&X-Access-Token=" + MyApplication.getInstance().getTocken())
                    .navigation();
        }
        else if (TitleTypeTwo.XIANGMANAGE.value.equals(type)) {
            // Same URL shape as HUANXIANG, with the Constant.SHENHE base.
            ARouter.getInstance().build("/user/webview")
                    .withString("url", Constant.SHENHE + MyApplication.getInstance().getLoginUserResult().userInfo.phone + "&X-Access-Token=" + MyApplication.getInstance().getTocken())
                    .navigation();
        }
        else if (TitleTypeTwo.HTSJSB.value.equals(type)) {
            Log.e("hxl", "换项:" + Constant.HTSJSB);
            // Appends "token=" plus getTocken() directly to Constant.HTSJSB, so that constant must
            // already end in a query separator. YANXIANG and ZDHYY below build their URLs the same
            // way.
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.HTSJSB + "token=" + MyApplication.getInstance().getTocken())
                    .navigation();
        }
        else if (TitleTypeTwo.YANXIANG.value.equals(type)) {
            Log.e("hxl", "换项:" + Constant.YANXIANG);
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.YANXIANG + "token=" + MyApplication.getInstance().getTocken())
                    .navigation();
        }
        //重点货预约
        else if (TitleTypeTwo.ZDHYY.value.equals(type)) {
            Log.e("hxl", "换项:" + Constant.ZDHYY);
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.ZDHYY + "token=" + MyApplication.getInstance().getTocken()).navigation();
        }
        //散货进出闸预约
        else if (TitleTypeTwo.SHJCZYY.value.equals(type)) {
            //如果未绑定车号
            if (!checkBind("/user/bindtruckmanager", 2)) {
                // Needs a bound truck number (type 2). The prompt offers /user/bindtruckmanager.
                return;
            }
            // Location permission is checked only after binding, so a user without a truck number
            // is never asked for location.
            if (!PermissionsUtil.checkAndRequestPermission(getActivity(), 0,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
            // Opens the location-aware web view with the truck number plus a fixed suffix as the
            // page title.
            ARouter.getInstance().build("/user/webviewnew_location")
                    .withString("url", Constant.SHJCZYY + MyApplication.getInstance().getLoginUserResult().token)
                    .withString("key", MyApplication.getInstance().getLoginUserResult().vl_truck_no + "(散杂货任务)")
                    .navigation();
        }
        else if (TitleTypeTwo.DSFCLYY.value.equals(type)) {
            //如果未绑定车号
            if (!checkBind("/user/bindtruckmanager", 2)) {
                return;
            }

            if (!PermissionsUtil.checkAndRequestPermission(getActivity(), 0,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
            // Same checks as SHJCZYY, but no page title is passed.
            ARouter.getInstance().build("/user/webviewnew_location")
                    .withString("url", Constant.DSFCLYY + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation();
        }
        else if (TitleTypeTwo.ZDCZX.value.equals(type)) {
            //如果未绑定车号
            if (!checkBind("/user/bindtruckmanager", 2)) {
                return;
            }

            if (!PermissionsUtil.checkAndRequestPermission(getActivity(), 0,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
            // Requires the truck number binding and location, then passes the plate number vl_vno
            // as the page title.
            ARouter.getInstance()
                    .build("/user/webviewnew_location")
                    .withString("url", Constant.ZDCZX + MyApplication.getInstance().getLoginUserResult().token)
                    .withString("key", MyApplication.getInstance().getLoginUserResult().vl_vno)
                    .navigation();

        }
        else if (TitleTypeTwo.BDCX.value.equals(type)) {
            // The remaining tiles only append the login token to their endpoint and open a normal
            // web view with no request code.
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.weightList + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation();
        }
        else if (TitleTypeTwo.YXSH.value.equals(type)) {
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.boxChangeCheck + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation();
        }
        //海铁联运预约
        else if (TitleTypeTwo.HTLYYY.value.equals(type)) {
            ARouter.getInstance().build("/user/webviewnew")
                    .withString("url", Constant.appSeaRail + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation();
        }
    }

    /**
     * Stops the carousel's timer while the screen is paused. onResume starts it again when there
     * is more than one page.
     */
    @Override
    public void onPause() {
        super.onPause();

        banner.stopTurning();
    }

    //上次资源重新获取时间
    private long mLastResumeTime = 0;

    /**
     * Refreshes the vehicle numbers, the menu and the certification state on each resume that
     * counts. A resume within 150 ms of the last refresh, or while the fragment is not visible to
     * the user, is skipped. Example: refreshing at t = 1000 ms and resuming again at 1100 ms skips
     * the second one, because 100 < 150.
     */
    @Override
    public void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastResumeTime) < 150) {
            return;
        }
        // 返回当前 Fragment 对用户是否可见
        if (!getUserVisibleHint()) {
            return;
        }
        // The timestamp is updated only when a refresh really runs, so a skipped or invisible
        // resume does not delay the next one.
        mLastResumeTime = currentTime;
        getCarNum();
        getMenuNew();
        findAuthUserInfo();
        // The carousel restarts only when it has two or more pages, the same rule initBanners
        // uses.
        if (bannerAdBeanList != null && bannerAdBeanList.size() > 1) {
            banner.startTurning(3000);
        }
    }

    /**
     * The news and notice tabs reload their data on every switch, then swap the colours and which
     * list is visible. "See more" opens the full notice screen.
     */
    @OnClick({R.id.tv_news, R.id.tv_notice, R.id.rl_notice_run, R.id.tv_see_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                initNotice();
                tvNews.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_title_second));
                tvNotice.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_tilte));
                recycleNews.setVisibility(View.GONE);
                recycleNotice.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_news:
                initNews();
                tvNews.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_tilte));
                tvNotice.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_title_second));

                recycleNews.setVisibility(View.VISIBLE);
                recycleNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_see_more:
                ARouter.getInstance().build("/home/Noctice").navigation();


                break;
        }
    }

    /**
     * Reports device details on every start, after the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        uploadPhoneInfo();
    }

    /**
     * Uses the stored MMKV login copy and returns early when it or its user info is missing. The
     * phone is sent as both phone and userId. The response is only logged.
     */
    private void uploadPhoneInfo() {
        LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (loginUserResult == null || loginUserResult.userInfo == null) {
            return;
        }
        UserInfo userInfo = loginUserResult.userInfo;
        PhoneInfoParam param = new PhoneInfoParam();
        param.carNo = loginUserResult.vl_vno;
        param.phone = userInfo.phone;
        param.userId = userInfo.phone;
        param.userName = userInfo.realname;
        param.phoneBrand = DeviceInfoUtils.getDeviceBrand();
        param.phoneModel = DeviceInfoUtils.getDeviceModel();
        param.phoneStorage = SDCardUtils.getTotalRAM(MyApplication.getInstance());
        param.phoneSystem = DeviceInfoUtils.getDeviceAndroidVersion();

        // The request is built with the application context rather than the fragment's context.
        new OkHttpUtils(MyApplication.getInstance()).postJson(param, Constant.phoneInfo, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                if (json != null) {
                    Log.e("uploadPhoneInfo", json.toString());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }


    /**
     * Sends the scanned text to validQrCode inside a QrCode object. A successful reply with a
     * non-empty result opens that result with Content false. Otherwise the server's message is
     * shown, and with no message the scanned text is opened as it is.
     */
    public void checkQRcode(String qr_res) {
        showDialog();

        QrCode qrCode = new QrCode(qr_res);

        new OkHttpUtils(getContext()).postJson(qrCode, Constant.validQrCode, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialog();
                com.blankj.utilcode.util.LogUtils.e("errorMsg===>"+jsonObject.toString());

                QrCodeData bean = JSON.toJavaObject(jsonObject, QrCodeData.class);
                if (bean.getSuccess() && !TextUtils.isEmpty(bean.getResult())) {

                    ARouter.getInstance()
                            .build("/user/webviewnew2")
                            .withString("key", "")
                            .withString("url", bean.getResult())
                            .withBoolean("Content", false)
                            .navigation(getActivity());
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        new MessageDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage(bean.getMessage())
                                .setConfirm(getString(R.string.confirm))
                                .setCancel("")
                                .show();
                    } else {
                        // The fallback opens the text in qr_result, which onActivityResult sets
                        // right before calling this method. A caller that skips that step would
                        // open whatever was scanned last.
                        openWebview(qr_result);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideDialog();
                com.blankj.utilcode.util.LogUtils.e("errorMsg==>"+errorMsg);
                // A network failure with a message shows that message. An empty message falls back
                // to opening the scanned text.
                if (!TextUtils.isEmpty(errorMsg)) {
                    new MessageDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage(errorMsg)
                            .setConfirm(getString(R.string.confirm))
                            .setCancel("")
                            .show();
                } else {
                    openWebview(qr_result);
                }
            }
        });

    }

    /**
     * Opens the given text in /user/webviewnew2 with no title and Content set to true.
     */
    private void openWebview(String qr_result) {
        ARouter.getInstance()
                .build("/user/webviewnew2")
                .withString("key", "")
                .withString("url", qr_result)
                .withBoolean("Content", true)
                .navigation(getActivity());
    }

    /**
     * Holds the last scanned text. It is written before checkQRcode runs and read by checkQRcode's
     * fallback paths.
     */
    private String qr_result = "";

    /**
     * Handles only RESULT_OK. For a web view reply it reads the tab index "key" (0 when missing)
     * and switches the host activity to that tab. For request code 996 it stores the scan, then
     * validates it. Exceptions from parsing the scan or starting validation are printed and
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == mRequestCodeWebView) {
                int key = data.getIntExtra("key", 0);
                getAttachActivity().setCurrentItem(key);
            }
            if (requestCode == 996) {
                try {
                    qr_result = CameraScan.parseScanResult(data);
                    LogUtils.e("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX----"+qr_result);
                    checkQRcode(qr_result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
