/*
 * Robolectric tests of the on-site steps of an order. They cover signing in by scanning its
 * device's QR code, completing it with a signature, a description and the device code, reporting
 * that it cannot be finished, and unbinding the device. The `scan` and `sign` helpers drive the
 * scanner and the signature pad. Each takes the request the screen started for a result, builds
 * that activity from the request's intent, and feeds it input. It then hands the result back to
 * the caller and idles the main looper so the caller's response runs. Detail screens come from
 * `OrderDetailTest.openDetail`, and where a step needs it the order's status on the server is set
 * first.
 */
package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dorrera.wxy.activity.BxDetailActivity_;
import com.dorrera.wxy.activity.SignActivity_;
import com.dorrera.wxy.activity.SignEnsureActivity_;
import com.dorrera.wxy.base.MipcaActivityCapture;
import com.dorrera.wxy.base.MyApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;

public class OnSiteTest extends AppTestBase {

    @Before
    public void logIn() {
        login(USER, "123456");
    }

    /**
     * The scanner that the caller started sees a QR code holding the text; its result goes back
     * to the caller.
     */
    static void scan(Activity caller, String text) throws Exception {
        // The caller must have asked for the scanner with `startActivityForResult`. The scanner is
        // built from that same intent so it gets the caller's extras.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(MipcaActivityCapture.class.getName(), started(caller));
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, request.intent).setup().get();
        SurfaceHolder holder = ((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder();
        // `surfaceCreated` is called by hand, and the scanner's private `camera` field is read
        // afterwards by reflection. This gives the test the camera whose shadow can deliver a
        // preview frame.
        scanner.surfaceCreated(holder);
        Field cameraField = MipcaActivityCapture.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is drawn at the camera's preview size so that each matrix cell matches one
        // luma byte.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // The frame is laid out as width*height luma bytes followed by half as many chroma bytes.
        // For a 640x480 preview that is 307200 + 153600 = 460800 bytes. Chroma stays at 128 (no
        // colour), and each luma byte is 0 for a dark module and 255 for a light one.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // A decoded code must make the scanner finish at once.
        assertTrue(scanner.isFinishing());
        // `receiveResult` passes the scanner's result code and intent to the caller's
        // `onActivityResult`, and idling the looper runs what the caller posts in response.
        shadowOf(caller).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads one field of an order as the server currently holds it.
     */
    private String order(String indent, String key) {
        return server.item("orders", "indent", indent).get(key).getAsString();
    }

    @Test
    public void signInByScanningTheOrdersDevice() throws Exception {
        BxDetailActivity_ detail = OrderDetailTest.openDetail("W2026120201", 6);
        click(detail.findViewById(R.id.btn_dd_sign));
        // A code naming another device, M99999, must be rejected with this error dialog. The plain
        // device code M10001 is then accepted.
        scan(detail, "http://qr.example/d?mid=M99999");
        assertEquals("出错啦，不是这台设备，请扫描报修设备", shadowOf(dialog()).getMessage().toString());
        click(detail.findViewById(R.id.btn_dd_sign));
        scan(detail, "M10001");
        // Signing in moves the order to status 10 on the server and shows the leave section, with
        // the status text updated.
        waitUntil(() -> order("W2026120201", "status").equals("10"));
        waitUntil(() -> detail.findViewById(R.id.ll_leave).getVisibility() == View.VISIBLE);
        assertEquals("到店签到", text(detail, R.id.tv_order_status));
    }

    /** Draws a stroke on the pad, saves it and waits for the upload's answer. */
    private static void sign(Activity signEnsure) {
        // The confirm screen must have started the pad for a result.
        ShadowActivity.IntentForResult request = shadowOf(signEnsure).getNextStartedActivityForResult();
        assertEquals(SignActivity_.class.getName(), request.intent.getComponent().getClassName());
        SignActivity_ pad = Robolectric.buildActivity(SignActivity_.class, request.intent).setup().get();
        View handWrite = pad.findViewById(R.id.handwrite);
        long now = SystemClock.uptimeMillis();
        // A down, move and up sequence with one timestamp draws a single stroke, so the pad has
        // something to save.
        handWrite.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handWrite.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        handWrite.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 20, 0));
        click(pad.findViewById(R.id.save));
        waitUntil(pad::isFinishing);
        shadowOf(signEnsure).receiveResult(request.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Setting status 10 makes the detail offer completion. The confirm screen is then built from
     * the intent the detail started for a result.
     */
    private SignEnsureActivity_ openComplete(String indent) {
        server.item("orders", "indent", indent).addProperty("status", "10");
        BxDetailActivity_ detail = OrderDetailTest.openDetail(indent, 6);
        click(detail.findViewById(R.id.btn_complete_repair));
        return Robolectric.buildActivity(SignEnsureActivity_.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void completeWithTheDevicesCodeThenAnOrderWithoutADevice() throws Exception {
        SignEnsureActivity_ complete = openComplete("W2026120201");
        assertEquals("完成离店", text(complete, R.id.tvTitle));
        // OK checks signature, then description, then device code, and toasts the first one
        // missing. The test supplies them one at a time to see each toast in turn.
        click(complete.findViewById(R.id.btnOk));
        assertEquals("请确认签名信息存在", toast());
        click(complete.findViewById(R.id.tvSign));
        sign(complete);
        click(complete.findViewById(R.id.btnOk));
        assertEquals("请输入完成方法", toast());
        type(complete, R.id.etDescription, "更换主板");
        click(complete.findViewById(R.id.btnOk));
        assertEquals("请确认M码信息存在", toast());
        click(complete.findViewById(R.id.tvScan));
        scan(complete, "M10001");
        assertEquals("M10001", text(complete, R.id.tvM));
        click(complete.findViewById(R.id.btnOk));
        // On success the confirm screen finishes with `RESULT_OK`, and the server stores status 4
        // and the description as `method_w`.
        waitForToast("操作成功");
        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
        assertEquals("4", order("W2026120201", "status"));
        assertEquals("更换主板", order("W2026120201", "method_w"));
        // The uploaded signature is read back through the path stored on the order. Its first byte
        // must be 0xFF, the first byte of a JPEG file.
        try (InputStream signature = new URL(MyApp.getInstance().getBaseUrl() + order("W2026120201", "signature")).openStream()) {
            assertEquals((byte) 0xFF, signature.readAllBytes()[0]);
        }

        // This order has no device, so the device-code row is hidden and completing needs only a
        // signature and a description.
        SignEnsureActivity_ next = openComplete("W2026120202");
        assertEquals(View.GONE, next.findViewById(R.id.rlM).getVisibility());
        click(next.findViewById(R.id.tvSign));
        sign(next);
        type(next, R.id.etDescription, "清理打印头");
        click(next.findViewById(R.id.btnOk));
        waitUntil(next::isFinishing);
        assertEquals("4", order("W2026120202", "status"));
    }

    @Test
    public void cannotFinishMovesTheOrderToPending() {
        // From status 10, the cannot-finish button asks for a reason. Confirming it closes the
        // detail and leaves the order at status 11.
        server.item("orders", "indent", "W2026120202").addProperty("status", "10");
        BxDetailActivity_ detail = OrderDetailTest.openDetail("W2026120202", 6);
        click(detail.findViewById(R.id.btn_wwdx));
        OrderDetailTest.answer("缺少配件");
        waitUntil(detail::isFinishing);
        assertEquals("11", order("W2026120202", "status"));
    }

    @Test
    public void unbindTheOrdersDeviceAfterScanningIt() throws Exception {
        server.item("orders", "indent", "W2026120201").addProperty("status", "10");
        BxDetailActivity_ detail = OrderDetailTest.openDetail("W2026120201", 6);
        // Unbinding first scans the device and then asks for a reason. Success empties
        // `repairs_mid` on the first device of storefront 1.
        click(detail.findViewById(R.id.btn_ok_bd_jc));
        scan(detail, "M10001");
        OrderDetailTest.answer("设备更换");
        waitForToast("操作成功");
        assertEquals("", server.item("storefronts", "Id", "1").getAsJsonArray("devices").get(0).getAsJsonObject()
                .get("repairs_mid").getAsString());
    }
}
