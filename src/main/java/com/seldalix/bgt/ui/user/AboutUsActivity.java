package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.PackageUtils;

/**
 * 关于我们：app name, version and the two agreements (the same pages as the registration dialog).
 */
@Route(path = "/user/Aboutus")
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        tvAppName.setText(getString(R.string.app_name));
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as 版本号：V1.2.0.
        tvVersion.setText("版本号：V" + PackageUtils.getVersionName(this));
    }

    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        // @OnClick binds only these two ids, so no other view reaches this switch.
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                //服务协议
                ARouter.getInstance()
                        .build("/user/webviewnew_abount")
                        .withString("url", "file:///android_asset/yhxy.html")
                        .withString("key", "用户协议")
                        .navigation();
                break;
            case R.id.tv_privacy:
                //隐私政策
                ARouter.getInstance()
                        .build("/user/webviewnew_abount")
                        .withString("url", "file:///android_asset/ysxy.html")
                        .withString("key", "法律声明及隐私权政策")
                        .navigation();
                break;
        }
    }
}
