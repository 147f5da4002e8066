/*
 * Tapping the user agreement link on the login screen should start the web screen with sign
 * "protocol". The web screen should then load the bundled protocol.html and show the agreement
 * title.
 */
package com.velreren.nephewcar.activity;

import android.content.Intent;
import com.velreren.nephewcar.Backend;
import android.widget.TextView;

import com.velreren.nephewcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loginShowsTheUserAgreement() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Backend.tap(login.findViewById(R.id.tv_user_protocol));
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("protocol", started.getStringExtra("sign"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("file:///android_asset/protocol.html", shadowOf(web.web_view).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
