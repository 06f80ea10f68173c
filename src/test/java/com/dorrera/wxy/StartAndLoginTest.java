package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorrera.wxy.activity.IndexActivity_;
import com.dorrera.wxy.activity.LoginActivityW_;
import com.dorrera.wxy.activity.WelcomeActivity_;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartAndLoginTest extends AppTestBase {

    private Intent startFromLauncher() {
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunLandsOnLogin() {
        assertEquals(LoginActivityW_.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void rememberedLoginLandsOnHome() {
        SharedPrefsHelper.putString(MyApp.getInstance(), "notNeedLogin", "notNeedLoginTrue");
        assertEquals(IndexActivity_.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    private LoginActivityW_ login(String name, String password) {
        LoginActivityW_ login = Robolectric.buildActivity(LoginActivityW_.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_edit)).setText(name);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void rightPasswordOpensHome() {
        LoginActivityW_ login = login("13800000001", "123456");
        waitUntil(login::isFinishing);
        assertEquals(IndexActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("notNeedLoginTrue", SharedPrefsHelper.getString2(MyApp.getInstance(), "notNeedLogin"));
    }

    @Test
    public void emptyNameIsRefusedWithTheCodesMessage() {
        login("", "123456");
        assertEquals(MyApp.getInstance().getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivityW_ login = login("13800000001", "bad");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(MyApp.getInstance().getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertEquals(false, login.isFinishing());
    }
}
