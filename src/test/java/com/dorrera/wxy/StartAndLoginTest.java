/*
 * Robolectric tests of where the app goes on start and of login. From the launcher, the welcome
 * screen opens login on a first run and home once the "notNeedLogin" preference holds
 * "notNeedLoginTrue". A correct login stores that value; an empty name or a wrong password brings
 * the login_error toast.
 */
package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrera.wxy.activity.IndexActivity_;
import com.dorrera.wxy.activity.LoginActivityW_;
import com.dorrera.wxy.activity.WelcomeActivity_;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.SharedPrefsHelper;

import org.junit.Test;

import java.time.Duration;

public class StartAndLoginTest extends AppTestBase {

    /**
     * Advances the main looper by 1500 ms so that whatever the welcome screen posted within that
     * delay has run. It then returns the class name of the activity the welcome screen started.
     */
    static String startFromLauncher() {
        WelcomeActivity_ welcome = open(WelcomeActivity_.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return started(welcome);
    }

    @Test
    public void firstRunLandsOnLogin() {
        assertEquals(LoginActivityW_.class.getName(), startFromLauncher());
    }

    @Test
    public void rememberedLoginLandsOnHome() {
        SharedPrefsHelper.putString(MyApp.getInstance(), "notNeedLogin", "notNeedLoginTrue");
        assertEquals(IndexActivity_.class.getName(), startFromLauncher());
    }

    @Test
    public void rightPasswordOpensHomeAndIsRemembered() {
        login(USER, "123456");
        assertEquals("notNeedLoginTrue", SharedPrefsHelper.getString(MyApp.getInstance(), "notNeedLogin"));
    }

    private LoginActivityW_ tryLogin(String name, String password) {
        LoginActivityW_ login = open(LoginActivityW_.class);
        type(login, R.id.user_name_edit, name);
        type(login, R.id.password_edit, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void emptyNameIsRefusedWithTheCodesMessage() {
        tryLogin("", "123456");
        // The empty-name toast is read at once without waiting, and uses the same string as the
        // wrong-password case.
        assertEquals(MyApp.getInstance().getString(R.string.login_error), toast());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivityW_ login = tryLogin(USER, "bad");
        waitForToast(MyApp.getInstance().getString(R.string.login_error));
        // After a refused password the login screen must stay open.
        assertFalse(login.isFinishing());
    }
}
