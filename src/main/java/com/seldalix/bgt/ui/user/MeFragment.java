/*
 * Builds the user tab hosted by MainActivity. It shows two flex-wrapped grids of menu tiles, a
 * name label, an authentication status label and several entry rows that route elsewhere through
 * ARouter. mUserInfo comes from the login result cached in MMKV under "USERLOGIN" and from the one
 * held by MyApplication. onResume refreshes state by firing queryUserById, findAuthUserInfo and
 * getMenuNew, whose responses rewrite the labels and the upper grid. The truck, vehicle-info and
 * company-binding entries first call queryUserById and navigate only once the refreshed isIdentify
 * and authStatus pass the same three-step check. The lower grid is a fixed four-tile list whose
 * click handler dispatches on position alone.
 */
package com.seldalix.bgt.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.enums.AuthStatus;
import com.seldalix.appbase_libray.bean.enums.NetWorkCode;
import com.seldalix.appbase_libray.bean.enums.TitleType;
import com.seldalix.appbase_libray.bean.home.HomeTitle;
import com.seldalix.appbase_libray.bean.home.HomeTitleList;
import com.seldalix.appbase_libray.bean.home.HomeTitleTwo;
import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.HomeTitleNewResult;
import com.seldalix.appbase_libray.bean.requestresult.HomeTitleResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.bean.requestresult.TowBoatRegisterResult;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.MyFragment;
import com.seldalix.appbase_libray.ui.action.RecyclerItemClickListener;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.bgt.MainActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.TitleAdapter;
import com.seldalix.bgt.ui.view.ConfirmDialog;
import com.seldalix.bgt.ui.view.MessageDialog;
import com.seldalix.bgt.utils.MmkvHelper;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeFragment extends MyFragment<MainActivity> {

    /**
     * recycleOrder shows the server-driven menu tiles from getMenuNew, and recycleOther shows the
     * fixed tiles built in initOtherData.
     */
    @BindView(R.id.recycle_order)
    RecyclerView recycleOrder;
    @BindView(R.id.recycle_other)
    RecyclerView recycleOther;
    /**
     * tvStatus holds the authentication state name, and tvIdetify is the tappable link to the
     * identify page, shown or hidden together with that state.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_idetify)
    TextView tvIdetify;
    @BindView(R.id.ll_bg)
    LinearLayoutCompat llBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_shclgl)
    View ll_shclgl;
    @BindView(R.id.ll_jzxgl)
    View ll_jzxgl;
    @BindView(R.id.ll_clxx)
    View ll_clxx;


    /**
     * Kept across getMenuNew responses so that later menus refill this adapter instead of creating
     * a new one. It stays null until the first response with a non-empty personal child list.
     */
    private TitleAdapter homeTitleAdapter;
    /**
     * Assigned only in getMenu's success path and read by getTitlHome, which therefore has to run
     * after that assignment.
     */
    private HomeTitleResult homeTitleResult;
    /**
     * Backing list that recycleOrder's tap handler indexes by position. Each menu response
     * replaces it with a new list, so taps read the list built from the latest response.
     */
    private List<HomeTitle> homeTitleList = new ArrayList<>();
    /**
     * Fixed tiles for recycleOther. Their positions 0 to 3 must match the switch in initLinser.
     */
    private List<HomeTitle> homeOtherList = new ArrayList<>();


    /**
     * Current user, shown and passed to routed screens. It is loaded from MMKV in initData and
     * onResume, and reassigned to the application's shared LoginUserResult.userInfo by each
     * successful queryUserById. The entry-row handlers read mUserInfo.id, so they expect it to be
     * non-null by the time of a tap.
     */
    private UserInfo mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView() {
        // Both grids use a wrapping flexbox layout with space-between justification, so tiles flow
        // onto new rows and spread across each row instead of forming one long line.
        FlexboxLayoutManager layoutManagerSub = new FlexboxLayoutManager(this.getActivity());
        layoutManagerSub.setFlexWrap(FlexWrap.WRAP);
        layoutManagerSub.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        recycleOrder.setLayoutManager(layoutManagerSub);
        FlexboxLayoutManager layoutManagerOther = new FlexboxLayoutManager(this.getActivity());
        layoutManagerOther.setFlexWrap(FlexWrap.WRAP);
        layoutManagerOther.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        recycleOther.setLayoutManager(layoutManagerOther);
        // Touch listeners are attached once here, while the adapters arrive later from
        // initOtherData and getMenuNew. The listeners resolve taps through the lists, not through
        // the adapters.
        initLinser();
        // The container row routes straight to the car manager with the current user and makes no
        // server check first.
        ll_jzxgl.setOnClickListener(view ->
                ARouter.getInstance().build("/user/carmanager")
                        .withSerializable("userInfo", mUserInfo)
                        .navigation());
        // Refreshes the user with queryUserById before deciding, so the checks below read the
        // isIdentify value that the response has just copied in. authStatus is not refreshed by
        // that call; it keeps whatever findAuthUserInfo or login last stored.
        ll_shclgl.setOnClickListener(view -> {
                    showDialog();
                    queryUserById(mUserInfo.id, new Callback() {
                        @Override
                        public void onSuccess(String message) {
                            hideDialog();

                            // Checks run in this order: an empty or WRZ isIdentify blocks first,
                            // then a WTG authStatus, then an RZZ isIdentify. Any other combination
                            // reaches the truck manager. For example, isIdentify equal to the YRZ
                            // value with authStatus not WTG skips all three toasts and navigates.
                            if (TextUtils.isEmpty(mUserInfo.isIdentify) || AuthStatus.WRZ.getValue().equals(mUserInfo.isIdentify)) {
                                toast("您未认证,请先进行认证");
                            } else {
                                if (AuthStatus.WTG.getValue().equals(mUserInfo.authStatus)) {
                                    toast("认证未通过,请重新修改提交认证");
                                } else if (AuthStatus.RZZ.getValue().equals(mUserInfo.isIdentify)) {
                                    toast("个人认证正在审核中,请稍后再来");
                                } else {
                                    ARouter.getInstance().build("/user/truckmanager")
                                            .withSerializable("userInfo", mUserInfo)
                                            .navigation();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // Reached both on a transport failure and on a response whose success
                            // flag is false. Either way it only dismisses the progress dialog and
                            // toasts.
                            hideDialog();
                            MeFragment.this.toast("请求失败,请重试");
                        }
                    });
                }
        );
        // Same refresh and three-step check as the truck row, but a passing user goes on to
        // gettruckBindingInfo. That call opens its own progress dialog after this one has been
        // hidden.
        ll_clxx.setOnClickListener(view -> {
                    showDialog();
                    queryUserById(mUserInfo.id, new Callback() {
                        @Override
                        public void onSuccess(String message) {
                            hideDialog();

                            if (TextUtils.isEmpty(mUserInfo.isIdentify) || AuthStatus.WRZ.getValue().equals(mUserInfo.isIdentify)) {
                                MeFragment.this.toast("您未认证,请先进行认证");
                            } else {
                                if (AuthStatus.WTG.getValue().equals(mUserInfo.authStatus)) {
                                    MeFragment.this.toast("认证未通过,请重新修改提交认证");
                                } else if (AuthStatus.RZZ.getValue().equals(mUserInfo.isIdentify)) {
                                    MeFragment.this.toast("个人认证正在审核中,请稍后再来");
                                } else {
                                    gettruckBindingInfo();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            hideDialog();
                            MeFragment.this.toast("请求失败,请重试");
                        }
                    });
                }
        );
    }

    @Override
    protected void initData() {
        // If the stored login result or its userInfo is missing, mUserInfo keeps its previous
        // value, which is null on a freshly created fragment.
        LoginUserResult loginUserResultLocal = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (loginUserResultLocal != null) {
            UserInfo userInfo = loginUserResultLocal.userInfo;
            if (userInfo != null) {
                mUserInfo = userInfo;
            }
        }

        // Only the fixed tiles are built here. The server-driven upper grid is filled from
        // onResume through getMenuNew.
        initOtherData();
    }

    /**
     * Attaches tap handlers to both grids. Taps on recycleOrder map the position to a menu code
     * through homeTitleList, and taps on recycleOther dispatch on the position number alone.
     */
    private void initLinser() {

        recycleOrder.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycleOrder,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position comes from the adapter built on homeTitleList, so the two
                        // must stay in step. getMenuNew replaces the list and refills the adapter
                        // from the same data.
                        clickType(homeTitleList.get(position).code);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));


        recycleOther.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycleOther,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions follow the insertion order in initOtherData: 0 and 1 are the
                        // two tiles named from string resources, 2 is the personal info tile and 3
                        // is the company binding tile. Reordering that list without changing this
                        // switch sends taps to the wrong screen.
                        switch (position) {
                            // Only the company binding tile needs a fresh server check. It applies
                            // the same three-step rule as the entry rows in initView.
                            case 3:
                                showDialog();
                                queryUserById(mUserInfo.id, new Callback() {
                                    @Override
                                    public void onSuccess(String message) {
                                        MeFragment.this.hideDialog();
                                        if (TextUtils.isEmpty(mUserInfo.isIdentify) || AuthStatus.WRZ.getValue().equals(mUserInfo.isIdentify)) {
                                            MeFragment.this.toast("您未认证,请先进行认证");
                                        } else {
                                            if (AuthStatus.WTG.getValue().equals(mUserInfo.authStatus)) {
                                                MeFragment.this.toast("认证未通过,请重新修改提交认证");
                                            } else if (AuthStatus.RZZ.getValue().equals(mUserInfo.isIdentify)) {
                                                MeFragment.this.toast("个人认证正在审核中,请稍后再来");

                                            } else {
                                                ARouter.getInstance().build("/user/companybind")
                                                        .withSerializable("userInfo", mUserInfo)
                                                        .navigation();
                                                return;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        MeFragment.this.hideDialog();
                                        MeFragment.this.toast("请求失败,请重试");
                                    }
                                });
                                break;
                            case 0:
                                ARouter.getInstance().build("/user/Change").navigation();
                                break;
                            case 1:
                                ARouter.getInstance().build("/user/Aboutus").navigation();
                                break;
                            case 2:
                                //个人信息
                                ARouter.getInstance().build("/user/Personal").navigation();
                                break;
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));

    }


    /**
     * Shows a prompt when the application's login result has neither vl_vno nor vl_truck_no set.
     * The method returns true on every path, so the prompt is its only observable effect.
     */
    private boolean checkBind() {
        LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
        if (loginUserResult != null) {
            if (TextUtils.isEmpty(loginUserResult.vl_vno)
                    && TextUtils.isEmpty(loginUserResult.vl_truck_no)) {
                new MessageDialog.Builder(getContext())
                        .setTitle("提示").setMessage("您还未绑定车牌号，请先绑定车牌号！")
                        .setConfirm(getString(R.string.confirm)).setCancel(getString(R.string.common_cancel)).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (!TextUtils.isEmpty(loginUserResult.vl_vno)) {
                            ARouter.getInstance().build("/user/carmanager").navigation();
                            return;
                        } else if (!TextUtils.isEmpty(loginUserResult.vl_truck_no)) {
                            ARouter.getInstance().build("/user/bindtruckmanager").navigation();
                            return;
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
            }
        }
        return true;
    }


    /**
     * Builds the fixed tiles for recycleOther in the order the position switch in initLinser
     * expects, then sets a new adapter on that grid. Entries are appended to homeOtherList, and
     * nothing here clears it first.
     */
    private void initOtherData() {
        HomeTitle homeTitle = new HomeTitle();
        homeTitle.imageId = R.mipmap.user_change_psw;
        homeTitle.name = getString(R.string.user_tilte1);
        homeOtherList.add(homeTitle);

        homeTitle = new HomeTitle();
        homeTitle.imageId = R.mipmap.user_about_us;
        homeTitle.name = getString(R.string.user_tilte2);
        homeOtherList.add(homeTitle);

        homeTitle = new HomeTitle();
        homeTitle.imageId = R.mipmap.icon_grxx;
        // The first two tiles take their names from string resources; these two use literal names.
        homeTitle.name = "个人信息";
        homeOtherList.add(homeTitle);

        homeTitle = new HomeTitle();
        homeTitle.imageId = R.mipmap.icon_qybd;
        homeTitle.name = "企业绑定";
        homeOtherList.add(homeTitle);


        // This entry is built but not added to homeOtherList, so the switch in initLinser
        // sees only four positions.
        homeTitle = new HomeTitle();
        homeTitle.imageId = R.mipmap.user_setting;
        homeTitle.tilte = getString(R.string.user_tilte3);

        TitleAdapter titleAdapter = new TitleAdapter(getActivity(), homeOtherList);
        recycleOther.setAdapter(titleAdapter);

    }

    /**
     * ButterKnife binds this single handler to three views, and the switch chooses the action by
     * view id.
     */
    @OnClick({R.id.btn_login_out, R.id.ll_top, R.id.tv_idetify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_idetify:
                // The identify page receives the current user as a serializable extra. That extra
                // is null if no user was ever loaded.
                ARouter.getInstance().build("/user/Indetify")
                        .withSerializable("userInfo", mUserInfo)
                        .navigation();
                break;
            case R.id.ll_top:
                ARouter.getInstance().build("/user/Personal").navigation();
                break;
            case R.id.btn_login_out:
                // Logout asks for confirmation. On confirm it opens the login route, sets the
                // isLogin flag in MMKV to false and finishes through the base class. The
                // "USERLOGIN" object itself is not removed here.
                new MessageDialog.Builder(getContext())
                        .setTitle("").setMessage("是否退出登录")
                        .setConfirm(getString(R.string.confirm)).setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                ARouter.getInstance().build("/user/Login").navigation();
                                MmkvHelper.getInstance().putBoolean("isLogin", false);
                                MeFragment.this.finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
                break;
        }
    }

    /**
     * Time in milliseconds of the last onResume that passed both guards. It starts at zero, so the
     * first resume always clears the 150 ms check.
     */
    private long mLastResumeTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis();
        // Drops a resume that arrives less than 150 ms after the last accepted one, so a burst of
        // resumes sends only one set of requests. For example, after a resume accepted at 10000
        // ms, one at 10100 ms returns here while one at 10200 ms proceeds.
        if (currentTime - mLastResumeTime < 150) {
            return;
        }
        // Also skipped while the fragment is not marked visible to the user. The timestamp is
        // updated only after both guards pass, so a skipped resume does not open a new 150 ms
        // window.
        if (!getUserVisibleHint()) {
            return;
        }
        mLastResumeTime = currentTime;
        LogUtils.d("MeFragment", "onResume");


        // Fills the name label from the cached copy at once, before findAuthUserInfo's response
        // rewrites it. The label is realname, followed by roleNames in parentheses when roleNames
        // is non-empty; realname A with roleNames B shows "A(B)".
        LoginUserResult loginUserResultLocal = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (loginUserResultLocal != null) {
            UserInfo userInfo = loginUserResultLocal.userInfo;
            if (userInfo != null) {
                if (TextUtils.isEmpty(userInfo.roleNames)) {
                    tvName.setText(userInfo.realname);
                } else {
                    tvName.setText(userInfo.realname + "(" + userInfo.roleNames + ")");
                }
                // mUserInfo now points at the object read from MMKV here. A successful
                // queryUserById later reassigns it to the application's LoginUserResult.userInfo.
                mUserInfo = loginUserResultLocal.userInfo;

                // The callback is empty, so this call is made only for its side effects: updating
                // the shared user object and the status label.
                queryUserById(userInfo.id, new Callback() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
                // Sent after queryUserById but not chained to it, so the two responses can arrive in
                // either order. Both write tvStatus.
                findAuthUserInfo();

            }
        }

        // Runs even when no cached user was found. It reads the phone from MyApplication's login
        // result, so that result and its userInfo must be non-null at this point.
        getMenuNew();

    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("MeFragment", "onStart");
    }

    /**
     * Called when the host shows or hides this fragment without a resume. On becoming visible it
     * refreshes only the name label, using MyApplication's login result rather than MMKV, and
     * sends no requests.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("MeFragment", "onHiddenChanged:" + hidden);
        if (!hidden) {
            LoginUserResult loginUserResultLocal = MyApplication.getInstance().getLoginUserResult();
            if (loginUserResultLocal != null) {
                UserInfo userInfo = loginUserResultLocal.userInfo;
                if (userInfo != null) {
                    if (TextUtils.isEmpty(userInfo.roleNames)) {
                        tvName.setText(userInfo.realname);
                    } else {
                        tvName.setText(userInfo.realname + "(" + userInfo.roleNames + ")");
                    }
                }
            }
        }
    }

    /**
     * Result hook for queryUserById. Both methods always receive an empty string from the shown calls.
     */
    public interface Callback {
        void onSuccess(String message);

        void onFailure(String message);

    }


    /**
     * Posts the user id to Constant.queryByUserId. On success it copies identity fields from the
     * result onto the application's LoginUserResult.userInfo, points mUserInfo at that object,
     * redraws the status label and then calls onSuccess. A false success flag or a transport
     * failure calls onFailure instead. Nothing is written back to MMKV here.
     */
    private void queryUserById(String userId, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils okHttpUtils = new OkHttpUtils(getContext());
        okHttpUtils.postGet(Constant.queryByUserId, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Returns before any view is touched or the callback runs, because the response
                // can arrive after the fragment is detached or its host activity is gone.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                BaseResult baseResult = jsonObject.toJavaObject(BaseResult.class);
                if (baseResult.success) {
                    UserInfo userInfo = JSON.toJavaObject(jsonObject.getJSONObject("result"), UserInfo.class);
                    LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
                    if (loginUserResult != null) {
                        // Only these six fields are taken from the response; authStatus, roleNames
                        // and the rest keep the values set at login or by findAuthUserInfo.
                        loginUserResult.userInfo.idCard = userInfo.idCard;
                        loginUserResult.userInfo.isDriver = userInfo.isDriver;
                        loginUserResult.userInfo.facadeIdcard = userInfo.facadeIdcard;
                        loginUserResult.userInfo.obverseIdcard = userInfo.obverseIdcard;
                        loginUserResult.userInfo.driverLicenseImage = userInfo.driverLicenseImage;
                        loginUserResult.userInfo.isIdentify = userInfo.isIdentify;
                        mUserInfo = loginUserResult.userInfo;

                        // An empty or WRZ isIdentify, or a WTG authStatus, shows the WRZ name and
                        // the identify link. A YRZ isIdentify shows the YRZ name and hides the
                        // link. An RZZ isIdentify then overrides with the RZZ name and shows the
                        // link. Any other combination leaves the label as it was.
                        if (TextUtils.isEmpty(mUserInfo.isIdentify) || (AuthStatus.WRZ.getValue().equals(mUserInfo.isIdentify))
                                || AuthStatus.WTG.getValue().equals(mUserInfo.authStatus)
                        ) {
                            tvStatus.setText(AuthStatus.WRZ.getName());
                            tvIdetify.setVisibility(View.VISIBLE);
                        } else {
                            if (AuthStatus.YRZ.getValue().equals(mUserInfo.isIdentify)) {
                                tvStatus.setText(AuthStatus.YRZ.getName());
                                tvIdetify.setVisibility(View.GONE);
                            }
                        }

                        if (AuthStatus.RZZ.getValue().equals(mUserInfo.isIdentify)) {
                            tvStatus.setText(AuthStatus.RZZ.getName());
                            tvIdetify.setVisibility(View.VISIBLE);
                        }
                    }
                    // Also reached when the application holds no login result. In that case
                    // nothing above was updated, and callers run their checks on the unchanged
                    // mUserInfo.
                    callback.onSuccess("");
                } else {
                    callback.onFailure("");
                }

            }

            @Override
            public void onFailure(String message) {
                callback.onFailure("");
            }
        });
    }

    private void getMenu() {
        Map<String, String> map = new HashMap<>();
        // The phone number is sent under the userId key, which requires MyApplication to hold a
        // login result with a non-null userInfo.
        map.put("userId", MyApplication.getInstance().getLoginUserResult().userInfo.phone);
        OkHttpUtils okHttpUtils = new OkHttpUtils(getContext());
        okHttpUtils.postGet(Constant.queryMenusCompany, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialog();
                BaseResult baseResult = jsonObject.toJavaObject(BaseResult.class);
                if (baseResult.success) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    // The parsed menu is kept in the field for getTitlHome and also cached in MMKV
                    // under "homeTitleResult".
                    homeTitleResult = JSON.toJavaObject(result, HomeTitleResult.class);
                    MmkvHelper.getInstance().putObject("homeTitleResult", homeTitleResult);
                    // A new list replaces the field before getTitlHome appends to it, so the tap
                    // handler and the adapter created below share the fresh list.
                    homeTitleList = new ArrayList<>();
                    getTitlHome();
                    TitleAdapter titleAdapter = new TitleAdapter(getActivity(), homeTitleList);
                    recycleOrder.setAdapter(titleAdapter);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Requests the personal menu with roleSource set to 1 and shows the first personal child as a
     * single tile in recycleOrder. An empty or missing child list clears the existing adapter. A
     * failed result with the Logout code shows a non-cancelable dialog whose two buttons both go
     * to login and finish.
     */
    private void getMenuNew() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getLoginUserResult().userInfo.phone);
        map.put("roleSource", "1");
        OkHttpUtils okHttpUtils = new OkHttpUtils(getContext());
        okHttpUtils.postGet(Constant.queryMenusCompanyNew, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialog();
                BaseResult baseResult = jsonObject.toJavaObject(BaseResult.class);
                if (baseResult.success) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    HomeTitleNewResult homeTitleNewResult = JSON.toJavaObject(result, HomeTitleNewResult.class);
                    // The field is replaced before use, so taps on recycleOrder index the list
                    // built from this response.
                    homeTitleList = new ArrayList<>();

                    // Only the first child is used, so the upper grid shows at most one tile
                    // however many children the server returns. homeTitleNewResult.personal is
                    // dereferenced directly, so the result must contain it.
                    List<HomeTitleTwo> personal = homeTitleNewResult.personal.children;
                    if (personal != null && personal.size() > 0) {
                        HomeTitle homeTitle = new HomeTitle();
                        homeTitle.name = personal.get(0).name;
                        homeTitle.code = personal.get(0).code;
                        homeTitleList.add(homeTitle);
                        // The adapter is created once and then refilled with clear and addData.
                        // setAdapter runs on every non-empty response, including after a refill.
                        if (homeTitleAdapter == null) {
                            homeTitleAdapter = new TitleAdapter(getActivity(), homeTitleList);
                        } else {
                            homeTitleAdapter.clear();
                            homeTitleAdapter.addData(homeTitleList);
                        }
                        recycleOrder.setAdapter(homeTitleAdapter);
                    } else {
                        // With no children the adapter is emptied and notified. homeTitleList is
                        // already the new empty list, so later taps have nothing to index.
                        if (homeTitleAdapter != null) {
                            homeTitleAdapter.clear();
                            homeTitleAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // Failure codes other than Logout are ignored without a message, and so is a
                    // transport failure below.
                    if (baseResult.code == NetWorkCode.Logout.value) {
                        new MessageDialog.Builder(getContext())
                                .setTitle("").setMessage(baseResult.message)
                                .setConfirm(getString(R.string.confirm)).setCancel(getString(R.string.common_cancel))
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        ARouter.getInstance().build("/user/Login").navigation();
                                        MeFragment.this.finish();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        ARouter.getInstance().build("/user/Login").navigation();
                                        MeFragment.this.finish();
                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    /**
     * Posts an empty BaseQuery to Constant.findAuthUserInfo. On success it copies four role and
     * auth fields onto the application's login result, persists the whole object, and rewrites the
     * name and status labels from the response.
     */
    private void findAuthUserInfo() {
        OkHttpUtils okHttpUtils = new OkHttpUtils(getContext());
        BaseQuery baseQuery = new BaseQuery();
        okHttpUtils.postJson(baseQuery, Constant.findAuthUserInfo, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialog();
                BaseResult baseResult = jsonObject.toJavaObject(BaseResult.class);
                if (baseResult.success) {
                    UserInfo info = JSON.toJavaObject(jsonObject.getJSONObject("result"), UserInfo.class);
                    LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
                    if (loginUserResult != null) {
                        loginUserResult.userInfo.isDriver = info.isDriver;
                        loginUserResult.userInfo.roleNames = info.roleNames;
                        loginUserResult.userInfo.authStatus = info.authStatus;
                        loginUserResult.userInfo.vailType = info.vailType;
                        // This is the only place in this class that writes "USERLOGIN". Identity
                        // fields copied by queryUserById reach storage only if they were already
                        // on the shared object when this line runs.
                        MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult);
                        if (TextUtils.isEmpty(info.roleNames)) {
                            tvName.setText(info.realname);
                        } else {
                            tvName.setText(info.realname + "(" + info.roleNames + ")");
                        }

                        // Reads authStatus from the response but takes the empty check from
                        // mUserInfo.isIdentify. An empty isIdentify, or a WRZ or WTG authStatus,
                        // shows the WRZ name; a YRZ authStatus shows YRZ and hides the link; an
                        // RZZ authStatus then overrides with RZZ. None of these branches shows the
                        // identify link again.
                        if (TextUtils.isEmpty(mUserInfo.isIdentify) || (AuthStatus.WRZ.getValue().equals(info.authStatus))
                                || AuthStatus.WTG.getValue().equals(info.authStatus)
                        ) {
                            tvStatus.setText(AuthStatus.WRZ.getName());
                        } else {
                            if (AuthStatus.YRZ.getValue().equals(info.authStatus)) {
                                tvStatus.setText(AuthStatus.YRZ.getName());
                                tvIdetify.setVisibility(View.GONE);
                            }
                        }

                        if (AuthStatus.RZZ.getValue().equals(info.authStatus)) {
                            tvStatus.setText(AuthStatus.RZZ.getName());
                        }

                    }
                } else {
                    // A Logout code returns with no message, since only getMenuNew's response
                    // shows the logout dialog. Other failures toast the server message.
                    if (baseResult.code == NetWorkCode.Logout.value) {
                        return;
                    } else {
                        MeFragment.this.toast(baseResult.message);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                MeFragment.this.toast(msg);
                hideDialog();
            }
        });
    }

    /**
     * Reached from clickType for one menu code. It asks the server for registration state and
     * branches on registerFlag: 0 offers to open registration with the result attached, 2 shows
     * the server message in a confirm dialog, and any other value opens the search page.
     */
    private void tugboatGetRegisterInfo() {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils okHttpUtils = new OkHttpUtils(getContext());
        okHttpUtils.postGet(Constant.tugboatGetRegisterInfo, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialog();
                BaseResult baseResult = JSONObject.toJavaObject(jsonObject, BaseResult.class);
                if (baseResult.success) {
                    JSONObject result = jsonObject.getJSONObject("result");
                    TowBoatRegisterResult towBoatRegisterResult = JSONObject.toJavaObject(result, TowBoatRegisterResult.class);
                    if (towBoatRegisterResult.registerFlag == 0) {
                        new MessageDialog.Builder(getContext())
                                .setTitle("提示").setMessage("您需要先注册才能做申请！")
                                .setConfirm("去注册").setCancel("稍后注册").setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                ARouter.getInstance().build("/home/TowboatRegist")
                                        .withSerializable("bean", towBoatRegisterResult).navigation();

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                    } else if (towBoatRegisterResult.registerFlag == 2) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                        confirmDialog.setContent(baseResult.message);
                        // Only the left button is wired, and it just dismisses the dialog.
                        confirmDialog.setLeftListener(view -> confirmDialog.dismiss());
                        confirmDialog.show();
                    } else {
                        ARouter.getInstance().build("/home/Search").navigation();

                    }

                } else {
                    if (baseResult.code == NetWorkCode.Logout.value) {
                        return;
                    } else {
                        MeFragment.this.toast(baseResult.message);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                MeFragment.this.toast(msg);
                hideDialog();
            }
        });
    }


    /**
     * 获取绑定车辆信息
     */
    public void  gettruckBindingInfo(){
        // Opens the vehicle info web page only when the binding query succeeds with a non-null
        // result object. The page URL is Constant.vehicleInfo with the login token appended
        // directly. Any exception thrown while handling the response is shown as a toast of its
        // message.
        showDialog();
        HashMap<String,String> map=new HashMap<>();
        OkHttpUtils okHttpUtils=new OkHttpUtils(getActivity());
        okHttpUtils.postGet(Constant.gettruckBindingInfo, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try{
                    System.out.println("请求数据:"+jsonObject.toString());
                    hideDialog();
                    BaseResult baseResult = JSON.toJavaObject(jsonObject, BaseResult.class);
                    if(baseResult.success) {
                        JSONObject bean = jsonObject.getJSONObject("result");
                        // A successful response without a result object gets a toast instead of
                        // navigation.
                        if (bean != null) {
                            ARouter.getInstance().build("/user/webviewnew2")
                                    .withString("url", Constant.vehicleInfo+ MyApplication.getInstance().getLoginUserResult().token)
                                    .navigation(getActivity());
                        }else {
                            toast("请先绑定车辆");
                        }
                    }else{
                        toast(baseResult.message);
                    }
                }catch (Exception e){
                    toast(e.getMessage());
                }
            }

            @Override
            public void onFailure(String s) {
                toast(s);
                hideDialog();
            }
        });
    }


    /**
     * Maps each type string in homeTitleResult.personal to the tile with the same type in the
     * HomeTitleList cached under "homeTitleListBean", appending in server order. Both that cache
     * entry and homeTitleResult are dereferenced before the emptiness check, so both must be
     * present.
     */
    private void getTitlHome() {
        HomeTitleList homeTitleListBean = MmkvHelper.getInstance().getObject("homeTitleListBean", HomeTitleList.class);
        List<HomeTitle> beanList = homeTitleListBean.list;
        List<String> listTitle = homeTitleResult.personal;
        if (homeTitleResult.personal != null && homeTitleResult.personal.size() > 0) {
            for (String type : listTitle) {
                HomeTitle homeTitle = getTitleFromLocal(type, beanList);
                homeTitleList.add(homeTitle);
            }
        }
    }


    /**
     * Linear search by type. An unmatched type yields a blank HomeTitle rather than null, so the
     * grid still gets one tile per server entry. For example, types a and x checked against cached
     * tiles typed a and b give the a tile followed by a blank tile.
     */
    private HomeTitle getTitleFromLocal(String type, List<HomeTitle> beanList) {
        for (HomeTitle homeTitle : beanList) {
            if (type.equals(homeTitle.type)) {
                return homeTitle;
            }
        }
        return new HomeTitle();
    }

    /**
     * Only the TLSQCX code has an action. Taps on tiles with any other code, including blank tiles
     * whose code is null, do nothing.
     */
    private void clickType(String type) {
        if (TitleType.TLSQCX.value.equals(type)) {
            tugboatGetRegisterInfo();
            return;
        }
    }

}
