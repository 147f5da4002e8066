/*
 * Tests LoginActivity's SMS-code login: phone validation, requesting a code with a button
 * countdown, and logging in with the code the test server recorded. Backend.SERVER.smsCode gives
 * the code issued to a phone, or null when none was sent, which lets the tests log in without a
 * real message. Each test gets its own freshly set-up activity from the field initializer.
 */
package com.velreren.nephewcar.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velreren.nephewcar.Backend;
import com.velreren.nephewcar.R;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) throws Exception {
        Backend.tap(activity.findViewById(id));
    }

    @Test
    public void requestsCodeAndCountsDown() throws Exception {
        type(R.id.et_phone, "13800138000");
        tap(R.id.tv_getCode);
        Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView getCode = activity.findViewById(R.id.tv_getCode);
        assertFalse(getCode.isEnabled());
        // Either 59 or 60 is accepted, because the first tick may already have run when the text
        // is read.
        assertTrue(getCode.getText().toString().matches("倒计时(59|60)s"));
        // Sixty-one seconds on the main looper run the whole countdown; the button must then be
        // enabled again and show its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("发送验证码", getCode.getText().toString());
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) c.get().findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) c.get().findViewById(R.id.et_code)).setText("000000");
        Backend.tap(c.get().findViewById(R.id.tv_getCode));
        Backend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is destroyed during the countdown and the remaining ticks are then run; the
        // test passes as long as those ticks throw nothing against the closed screen.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void checksPhoneAndCodeBeforeSending() throws Exception {
        type(R.id.et_phone, "12345");
        tap(R.id.tv_getCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // An invalid number sends no request, so the server holds no code for it.
        assertNull(Backend.SERVER.smsCode("12345"));
        // Login checks the phone first, then that a code was typed, and only then asks the server,
        // which rejects the wrong code and leaves the screen open.
        tap(R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone, "13900002222");
        tap(R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_code, "000001");
        tap(R.id.tv_login);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logsInWithTheSentCode() throws Exception {
        type(R.id.et_phone, "13900001111");
        tap(R.id.tv_getCode);
        // Waits until the server has issued a code for this phone, then types that same code.
        Backend.await(() -> Backend.SERVER.smsCode("13900001111") != null);
        type(R.id.et_code, Backend.SERVER.smsCode("13900001111"));
        tap(R.id.tv_login);
        Backend.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The passengerId stored in shared preferences must equal the one the login API returns
        // for this phone and code.
        assertEquals(Backend.json("psg/passenger/login", "phone", "13900001111", "code",
                Backend.SERVER.smsCode("13900001111")).getAsJsonObject("data").get("passengerId").getAsString(),
                SharedPreferencesUtils.getString("passengerId"));
    }
}
