/*
 * Robolectric tests for the app's test and helper screens: an image upload read back byte for byte
 * over HTTP, a sound pool playing a bundled clip, and a Volley screen that toasts its response or
 * error. Two more cover the polling service's order-count notification, which needs a login first,
 * and PickerView, where a touch drag is expected to move the selection one row and report it to
 * both listeners.
 */
package com.dorrera.wxy.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrera.wxy.AppTestBase;
import com.dorrera.wxy.R;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.service.PollingService;
import com.dorrera.wxy.ui.PickerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeveloperScreensTest extends AppTestBase {

    @Test
    public void testActivityUploadsItsImage() throws Exception {
        // The upload screen reads this fixed path, so the test writes five known bytes there to
        // compare against what the server serves back. made records whether the file was absent
        // beforehand, so cleanup only removes what this test created.
        File image = new File("/sdcard/0/aa.jpg");
        boolean made = !image.exists();
        image.getParentFile().mkdirs();
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(image.toPath(), bytes);
        try {
            TestActivity upload = open(TestActivity.class);
            click(upload.findViewById(R.id.btn_upload_1));
            // The uploaded file is expected under this name with a "1_" prefix. Any failure to
            // open or read it counts as not yet stored, so polling continues until the bytes
            // match.
            URL stored = new URL(MyApp.getInstance().getBaseUrl() + "/Uploads/1_aa.jpg");
            waitUntil(() -> {
                try (InputStream in = stored.openStream()) {
                    return Arrays.equals(bytes, in.readAllBytes());
                } catch (Exception e) {
                    return false;
                }
            });
        } finally {
            // File.delete on a directory that still holds files fails without throwing, so a
            // parent that already held other files is kept.
            if (made) {
                image.delete();
                image.getParentFile().delete();
                image.getParentFile().getParentFile().delete();
            }
        }
    }

    @Test
    public void soundPoolScreenPlaysTheBundledClip() {
        TestSoundPoolActivity sound = Robolectric.buildActivity(TestSoundPoolActivity.class).setup().get();
        sound.findViewById(R.id.btn_play_2).performClick();
        // The shadow of the activity's soundPool field records played resources, so the test
        // checks that the second play button played R.raw.s02.
        assertTrue(shadowOf(sound.soundPool).wasResourcePlayed(R.raw.s02));
    }

    @Test
    public void volleyScreenShowsTheResponseOrTheError() {
        // Opening the screen must return within 3 s, so its request must not hold up the main
        // thread. The toast is awaited afterwards and may be either the error text or an empty
        // response.
        long start = System.currentTimeMillis();
        open(TestVolleyActivity.class);
        assertTrue(System.currentTimeMillis() - start < 3000);
        waitUntil(() -> toast() != null && (toast().startsWith("error = [") || toast().equals("response = []")));
    }

    @Test
    public void pollingServiceNotifiesOfNewOrders() {
        login(USER, "123456");
        // Starts the service with flags 0 and start id 1; the test then waits for the first
        // notification to appear.
        Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) MyApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("待接受 11，维修中 2，未完待修 1", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pickerTicksToTheRowDraggedToAndReportsIt() {
        // The picker is laid out 200 by 400 px. A row is 40 dp converted to pixels with the
        // display density, so the drag from y 200 moves up by 1.2 rows and is expected to settle
        // on "11:00". The change listener has that value as soon as the drag ends; the select
        // listener gets it later, hence the wait.
        PickerView picker = new PickerView(MyApp.getInstance(), null);
        picker.layout(0, 0, 200, 400);
        picker.setData(new ArrayList<>(Arrays.asList("08:00", "09:00", "10:00", "11:00", "12:00")));
        List<String> changes = new ArrayList<>();
        List<String> selected = new ArrayList<>();
        picker.setOnChangeListener(changes::add);
        picker.setOnSelectListener(selected::add);
        float row = 40 * MyApp.getInstance().getResources().getDisplayMetrics().density;
        drag(picker, 200, 200 - row * 1.2f);
        assertEquals(Arrays.asList("11:00"), changes);
        waitUntil(() -> !selected.isEmpty());
        assertEquals(Arrays.asList("11:00"), selected);
    }

    /**
     * Sends down, one move and up with the same timestamp at x 100, so the whole drag is a single
     * jump from fromY to toY.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
