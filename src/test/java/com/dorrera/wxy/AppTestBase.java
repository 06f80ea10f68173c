package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrera.wxy.activity.IndexActivity_;
import com.dorrera.wxy.activity.LoginActivityW_;
import com.dorrera.wxy.base.MyApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app in Robolectric against the stub server, which each test gets back in its seed
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String USER = "13800000001";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startOrReset();
        // the device: a location fix and a mounted storage card
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2200);
        fix.setLongitude(121.4500);
        MyApp.getInstance().setCurrentLocation(fix);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Runs the main looper until the condition holds, as the app's answers come in. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap, after the pause that the app's click listeners want between two taps. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of a list, without its header and footer. */
    protected static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Drags the list down, as a pull to reload. */
    protected static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The class of the screen the activity started last. */
    protected static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Waits for a dialog with the message. */
    protected static void waitForDialog(String message) {
        waitUntil(() -> dialog() != null && dialog().isShowing()
                && message.equals(String.valueOf(shadowOf(dialog()).getMessage())));
    }

    /** Taps the OK button of the dialog on screen. */
    protected static void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen. */
    protected static void login(String user, String password) {
        LoginActivityW_ login = open(LoginActivityW_.class);
        type(login, R.id.user_name_edit, user);
        type(login, R.id.password_edit, password);
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals(IndexActivity_.class.getName(), started(login));
    }
}
