package com.seldalix.bgt;

import static com.seldalix.bgt.Jobs.click;
import static com.seldalix.bgt.Jobs.type;
import static com.seldalix.bgt.Jobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.ui.user.LoginActivity;
import com.seldalix.bgt.utils.MmkvHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account jobs: log in, codes, register, reset and change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Test
    public void loginStoresTheSessionAndOpensMain() {
        String phone = Jobs.register("abc12345");
        Jobs.login(phone, "abc12345");
        MmkvHelper store = MmkvHelper.getInstance();
        assertTrue(store.getBoolean("isLogin"));
        assertEquals(phone, store.getString("phone"));
        LoginUserResult saved = store.getObject("USERLOGIN", LoginUserResult.class);
        assertEquals(phone, saved.userInfo.phone);
        assertNotNull(MyApplication.getInstance().getTocken());
        assertEquals(saved.token, MyApplication.getInstance().getTocken());
    }

    @Test
    public void loginRefusesBadInput() {
        String phone = Jobs.register("abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        waitForToast("请输入手机号");
        type(login, R.id.et_mobilenum, "1390000");
        click(login, R.id.btn_login);
        waitForToast(login.getString(R.string.phone_error_hint));
        type(login, R.id.et_mobilenum, phone);
        type(login, R.id.et_password, "");
        click(login, R.id.btn_login);
        waitForToast("请输入密码");
        type(login, R.id.et_password, "wrong999");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
    }
}
