/*
 * Robolectric tests of the push receiver and the background location work. `push` broadcasts an
 * intent with the push SDK's action to the app's own package, carrying an int action code and one
 * String or byte[] extra. It then idles the main looper so the receiver has run before any check.
 * The tests check three things: a new client id is stored and sent to the server, a message posts
 * a notification only after login, and the repeating alarm starts `ActionService`, whose location
 * fix is stored.
 */
package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.service.ActionService;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

public class PushAndBackgroundTest extends AppTestBase {

    /**
     * Any value that is not a String is cast to byte[], so only those two types may be passed.
     */
    private static void push(int action, String key, Object value) {
        Intent intent = new Intent(PushManager.ACTION).setPackage(MyApp.getInstance().getPackageName()).putExtra("action", action);
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else {
            intent.putExtra(key, (byte[]) value);
        }
        MyApp.getInstance().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) MyApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aNewClientIdIsStoredAndSentByTheSilentReLogin() {
        login(USER, "123456");
        // Action 10002 carries a client id. It must be saved in shared preferences and later reach
        // the user's `touser` field on the server, which is polled because that update arrives
        // afterwards.
        push(10002, "clientid", "cid-new");
        assertEquals("cid-new", SharedPrefsHelper.getString(MyApp.getInstance(), "SHARE_GETUI_APP_CLIENT_ID"));
        waitUntil(() -> server.item("users", "UserName", USER).has("touser")
                && "cid-new".equals(server.item("users", "UserName", USER).get("touser").getAsString()));
    }

    @Test
    public void aMessageNotifiesOnlyWhenLoggedIn() {
        // Before login, action 10001 with a payload must post no notification. After login the
        // same push shows one with a fixed title and the payload as its text.
        push(10001, "payload", "新工单".getBytes());
        assertTrue(notifications().isEmpty());
        login(USER, "123456");
        push(10001, "payload", "新工单".getBytes());
        Notification shown = notifications().get(0);
        assertEquals("您有新消息", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新工单", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theAlarmStartsTheServiceAndAFixBecomesTheCurrentLocation() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) MyApp.getInstance().getSystemService(Context.ALARM_SERVICE));
        // The app has already scheduled a repeating alarm every 25000 ms. Sending its
        // `PendingIntent` by hand fires it, and the service it starts is then checked.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(25000, alarm.interval);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(MyApp.getInstance()).getNextStartedService();
        assertEquals(ActionService.class.getName(), started.getComponent().getClassName());

        // The service is created and started from that intent. Once it asks for GPS updates, a
        // simulated fix must be stored as the latitude string in preferences and become the app's
        // current location.
        Robolectric.buildService(ActionService.class, started).create().startCommand(0, 1);
        LocationManager locationManager = (LocationManager) MyApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        waitUntil(() -> !shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31.23", SharedPrefsHelper.getString(MyApp.getInstance(), "SHARE_LAT"));
        assertEquals(121.47, MyApp.getInstance().getCurrentLocation().getLongitude(), 1e-9);
    }
}
