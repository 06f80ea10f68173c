/*
 * Drives the account screens in Robolectric against the stub server: registration with its
 * server-issued code and the order of its checks, a platform with no companies, password change,
 * the settings rows, logout, the help page and the version check. Each test starts from the seeded
 * server data, so registering 13800000009 succeeds while 13800000001, the seeded USER, already
 * exists.
 */
package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.activity.ChangePasswordActivity_;
import com.dorrera.wxy.activity.LoginActivityW_;
import com.dorrera.wxy.activity.RegActivityW_;
import com.dorrera.wxy.activity.SearchResultBdActivity_;
import com.dorrera.wxy.activity.SearchResultBdJcActivity_;
import com.dorrera.wxy.activity.SettingsActivity_;
import com.dorrera.wxy.activity.ShowWebViewActivity;
import com.dorrera.wxy.base.MipcaActivityCapture;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.StorefrontUtils;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AccountTest extends AppTestBase {

    private static String string(int id) {
        return MyApp.getInstance().getString(id);
    }

    /**
     * Waits for the company spinner to be filled from the server before typing, then enters a new
     * phone, matching six-letter passwords and a name; callers still have to get a code and tick
     * the agreement.
     */
    private RegActivityW_ openRegister() {
        RegActivityW_ reg = open(RegActivityW_.class);
        waitUntil(() -> ((Spinner) reg.findViewById(R.id.spinner_companyName)).getCount() > 0);
        type(reg, R.id.et_f1_number, "13800000009");
        type(reg, R.id.et_f1_pwd, "abcdef");
        type(reg, R.id.et_f1_pwd2, "abcdef");
        type(reg, R.id.et_f1_name, "赵师傅");
        return reg;
    }

    @Test
    public void registerWithTheGeneratedCodeThenLogIn() {
        RegActivityW_ reg = openRegister();
        assertEquals("美微上海", ((Spinner) reg.findViewById(R.id.spinner_companyName)).getSelectedItem());
        // Asking for a code shows a dialog that must be confirmed; afterwards the code field holds
        // six characters.
        click(reg.findViewById(R.id.btn_get_yanzhengcode));
        confirm();
        assertEquals(6, text(reg, R.id.et_yanzhengcode).length());
        // Without the agreement tick the register button only shows a toast, as the next test
        // shows.
        click(reg.findViewById(R.id.iv_agree_bxxx));
        click(reg.findViewById(R.id.btn_reg));
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        login("13800000009", "abcdef");
    }

    @Test
    public void registerChecksRunInTheCodesOrder() {
        RegActivityW_ reg = openRegister();
        // Each step corrects one field so that the next check shows: the agreement first, then the
        // 5-digit phone, then the differing passwords, then the 3-letter password, and last the
        // server, since the phone is the seeded user's.
        type(reg, R.id.et_f1_number, "12345");
        type(reg, R.id.et_f1_pwd2, "abc");
        click(reg.findViewById(R.id.btn_reg));
        assertEquals(string(R.string.reg_agree_first), toast());
        click(reg.findViewById(R.id.iv_agree_bxxx));
        click(reg.findViewById(R.id.btn_reg));
        assertEquals(string(R.string.reg_phone_error), toast());
        type(reg, R.id.et_f1_number, "13800000001");
        click(reg.findViewById(R.id.btn_reg));
        assertEquals(string(R.string.reg_pwd_differ), toast());
        type(reg, R.id.et_f1_pwd, "abc");
        click(reg.findViewById(R.id.btn_reg));
        assertEquals(string(R.string.reg_pwd_short), toast());
        type(reg, R.id.et_f1_pwd, "abcdef");
        type(reg, R.id.et_f1_pwd2, "abcdef");
        click(reg.findViewById(R.id.btn_get_yanzhengcode));
        confirm();
        click(reg.findViewById(R.id.btn_reg));
        waitForToast("账号已存在");
    }

    @Test
    public void aPlatformWithoutCompaniesEndsTheWaitButCannotRegister() {
        // Sets the class of platform sy01 in the stub data to 9; selecting that platform, at
        // position 1, must then leave no company to register with.
        server.item("platforms", "UserName", "sy01").addProperty("class", "9");
        RegActivityW_ reg = openRegister();
        waitUntil(() -> !dialog().isShowing());
        ((Spinner) reg.findViewById(R.id.spinner_pt)).setSelection(1);
        // Idles the main looper so the spinner's new selection is delivered before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(reg.findViewById(R.id.btn_get_yanzhengcode));
        confirm();
        click(reg.findViewById(R.id.iv_agree_bxxx));
        click(reg.findViewById(R.id.btn_reg));
        assertEquals("请选择所属公司", toast());
    }

    @Test
    public void changePasswordAsksToLogInAgainAndTheNewOneWorks() {
        login(USER, "123456");
        ChangePasswordActivity_ change = open(ChangePasswordActivity_.class);
        // An empty form is stopped on the device with the old-password message, before any
        // request.
        click(change.findViewById(R.id.btn_ok));
        assertEquals(string(R.string.vilidate_old_pas_error), toast());
        type(change, R.id.et_oldPassword, "wrong");
        type(change, R.id.et_newPassword1, "654321");
        type(change, R.id.et_newPassword2, "654321");
        click(change.findViewById(R.id.btn_ok));
        // A wrong old password gets past the checks on the device and is refused by the server.
        waitForToast("原密码错误");
        type(change, R.id.et_oldPassword, "123456");
        click(change.findViewById(R.id.btn_ok));
        waitForDialog("密码已修改，请重新登录");
        confirm();
        // Confirming the dialog sends the user to the login screen, where the new password then
        // works.
        assertEquals(LoginActivityW_.class.getName(), started(change));
        login(USER, "654321");
    }

    @Test
    public void settingsShowsTheUserAndEachRowOpensItsScreen() {
        login(USER, "123456");
        SettingsActivity_ settings = open(SettingsActivity_.class);
        assertEquals("个人中心", text(settings, R.id.tv_title_center_text));
        assertEquals(USER, text(settings, R.id.tv_currentusername));
        // Parallel arrays: the row at each index must start the screen class at the same index.
        int[] rows = {R.id.ll_changepassword, R.id.ll_help, R.id.ll_bdSh, R.id.ll_bdJc, R.id.ll_bdXx};
        Class<?>[] screens = {ChangePasswordActivity_.class, ShowWebViewActivity.class, SearchResultBdActivity_.class,
                SearchResultBdJcActivity_.class, MipcaActivityCapture.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(settings));
        }
    }

    @Test
    public void logOutGoesToLoginAndTheNextStartShowsLogin() {
        login(USER, "123456");
        SettingsActivity_ settings = open(SettingsActivity_.class);
        click(settings.findViewById(R.id.ll_exit));
        confirm();
        assertEquals(LoginActivityW_.class.getName(), started(settings));
        assertTrue(settings.isFinishing());
        // Logout clears both the stored token and the app's checknumber, so a start from the
        // launcher leads to login.
        assertTrue(!StorefrontUtils.isLoggedIn());
        assertEquals("", MyApp.getInstance().getChecknumber());
        assertEquals(LoginActivityW_.class.getName(), StartAndLoginTest.startFromLauncher());
    }

    @Test
    public void helpShowsTheServersHelpPageAndRefreshes() throws Exception {
        // Value 1 selects the help page, whose address is checked below.
        MyApp.getInstance().setShowWebviewLx(1);
        ShowWebViewActivity help = open(ShowWebViewActivity.class);
        WebView webView = (WebView) help.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(MyApp.getInstance().getBaseUrl() + "/Repairs/Helptext/servicewx", url);
        assertEquals("帮助", text(help, R.id.titlebar_textview_title));
        // Robolectric's WebView renders nothing, so the page is fetched straight from the stub
        // server to check its text.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("维修员使用帮助"));
        }
        help.findViewById(R.id.iv_refresh).performClick();
        // The refresh icon reloads the current page exactly once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void versionCheckFindsTheServersNewerVersion() {
        login(USER, "123456");
        SettingsActivity_ settings = open(SettingsActivity_.class);
        LinearLayout versionRow = (LinearLayout) settings.findViewById(R.id.ll_versionCheck);
        int children = versionRow.getChildCount();
        shadowOf(Looper.getMainLooper()).idle();
        // Each pass sends a touch-down to the scroll view and checks whether the version row has
        // gained a child, the label added once the server reports a newer version.
        waitUntil(() -> {
            settings.findViewById(R.id.sv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            return versionRow.getChildCount() > children;
        });
        assertEquals("发现新版本", ((TextView) versionRow.getChildAt(children)).getText().toString());
        // After the matching touch-up the row must still hold exactly one added child.
        settings.findViewById(R.id.sv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(children + 1, versionRow.getChildCount());
        click(versionRow);
        // Tapping the row shows the alert with the stub server's version name, 1.1.
        waitForDialog("最新版本：1.1");
    }
}
