/*
 * Robolectric tests of the order detail screen. They cover the sections and buttons each order
 * type shows, accepting, refusing, transferring and closing an order, calling and navigating, the
 * photo preview and the voice report. `detailScreen` is the common entry. It puts the order code
 * and order type into `MyApp.globalMap` before the activity is built, then waits until the code is
 * shown. `openDetail` and `answer` are package-visible so `OnSiteTest` can reuse them. Actions
 * that need a reason go through `answer`, and the tests then check the status the server stores.
 */
package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.dorrera.mylibrarycustom.ui.FlowLayout;
import com.dorrera.wxy.activity.BxDetailActivity_;
import com.dorrera.wxy.activity.OrderListActivity_;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.base.PhotoPreviewViewPagerActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

public class OrderDetailTest extends AppTestBase {

    @Before
    public void logIn() {
        login(USER, "123456");
    }

    /**
     * Returns only the activity. Tests that must pause or resume the detail call `detailScreen`
     * instead, to keep its controller.
     */
    static BxDetailActivity_ openDetail(String indent, int orderType) {
        return detailScreen(indent, orderType).get();
    }

    /** The detail of the order, opened from a list of the type and loaded. */
    private static ActivityController<BxDetailActivity_> detailScreen(String indent, int orderType) {
        MyApp.globalMap.put("KEY_CURRENT_INDENT_CODE", indent);
        MyApp.globalMap.put("orderType", orderType);
        ActivityController<BxDetailActivity_> controller = Robolectric.buildActivity(BxDetailActivity_.class).setup();
        // A non-empty order code marks that the detail's answer has arrived.
        waitUntil(() -> !text(controller.get(), R.id.tv_order_code).isEmpty());
        return controller;
    }

    /**
     * The order's status as the server stores it, read as a string.
     */
    private String status(String indent) {
        return server.item("orders", "indent", indent).get("status").getAsString();
    }

    /** Types a reason into the action dialog and confirms it. */
    static void answer(String reason) {
        // `answer` acts on whatever `dialog()` returns, so it must be called right after the click
        // that opens the action's dialog.
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.tv_dialog_editText)).setText(reason);
        click(dialog.findViewById(R.id.ok));
    }

    @Test
    public void detailShowsTheOrderAndTheButtonsItsTypeAllows() {
        // Type 3 with a waiting order shows two photos, the voice report and the accept bar, but
        // not the deal bar.
        BxDetailActivity_ waiting = openDetail("W2026120101", 3);
        assertEquals("城东便利店", text(waiting, R.id.tv_order_merchantName));
        assertEquals("上海市上海市浦东新区人民路1号", text(waiting, R.id.tv_order_merchantAddress));
        assertEquals("收银机无法开机", text(waiting, R.id.tv_order_bxContent));
        assertEquals(2, ((FlowLayout) waiting.findViewById(R.id.flowLayout)).getChildCount());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.ll_voice).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.ll_accept).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.ll_deal).getVisibility());

        // Type 4 with a finished order shows the signature section, the rating text and two photo
        // groups, and neither button bar.
        BxDetailActivity_ done = openDetail("W2026120204", 4);
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_sign_info).getVisibility());
        assertEquals("师傅很专业", text(done, R.id.tv_order_pjcontent));
        assertEquals(1, ((FlowLayout) done.findViewById(R.id.flowLayout2)).getChildCount());
        assertEquals(2, ((FlowLayout) done.findViewById(R.id.flowLayout2Wxy)).getChildCount());
        assertEquals(View.GONE, done.findViewById(R.id.ll_accept).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.ll_deal).getVisibility());
    }

    @Test
    public void acceptNeedsATimeThenTheListDropsTheOrder() {
        MyApp.globalMap.put("orderType", 3);
        // The detail is reached through a real list click, so the same list can be resumed at the
        // end and be seen to refresh.
        ActivityController<OrderListActivity_> listController = Robolectric.buildActivity(OrderListActivity_.class).setup();
        ListView rows = (ListView) listController.get().findViewById(R.id.x_list_view);
        waitUntil(() -> rows(rows) == 10);
        shadowOf(rows).performItemClick(1);
        Intent toDetail = shadowOf(listController.get()).getNextStartedActivity();
        // The list is paused as it would be when the detail covers it. The detail is then built
        // from the exact intent the list started.
        listController.pause();
        BxDetailActivity_ detail = Robolectric.buildActivity(BxDetailActivity_.class, toDetail).setup().get();
        waitUntil(() -> !text(detail, R.id.tv_order_code).isEmpty());

        // Accepting without a time only toasts. Clicking the last child of the picker's content
        // must then fill `tv_time_dd` in the form yyyy-MM-dd HH:mm.
        click(detail.findViewById(R.id.btn_accept_true));
        assertEquals("请选择到店时间", toast());
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup pickerContent = (ViewGroup) picker.getContentView();
        click(pickerContent.getChildAt(pickerContent.getChildCount() - 1));
        assertTrue(text(detail, R.id.tv_time_dd).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // The second accept sends the request. The detail finishes, and the server stores status 6
        // for W2026120101, the order at position 1.
        click(detail.findViewById(R.id.btn_accept_true));
        waitForToast("单据已接受，请到维修中查询");
        assertTrue(detail.isFinishing());
        assertEquals("6", status("W2026120101"));

        // Resuming the list must reload it. The accepted order no longer belongs to type 3, so 10
        // rows become 9.
        listController.resume();
        assertEquals(9, rows(rows));
    }

    @Test
    public void aTransferredOrdersDetailShowsItsTransferNotes() {
        // Type 7 lists one transferred order. Its detail shows the transfer note, made of both
        // technicians' names and the reason.
        MyApp.globalMap.put("orderType", 7);
        OrderListActivity_ list = open(OrderListActivity_.class);
        ListView rows = (ListView) list.findViewById(R.id.x_list_view);
        waitUntil(() -> rows(rows) == 1);
        shadowOf(rows).performItemClick(1);
        assertEquals(BxDetailActivity_.class.getName(), started(list));
        BxDetailActivity_ detail = open(BxDetailActivity_.class);
        waitUntil(() -> !text(detail, R.id.tv_order_code).isEmpty());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_content_zd).getVisibility());
        assertEquals("张师傅转交给李师傅：出差", text(detail, R.id.tv_order_bx_content_zd));
    }

    @Test
    public void refuseNeedsAReason() {
        BxDetailActivity_ detail = openDetail("W2026120102", 3);
        click(detail.findViewById(R.id.btn_accept_false));
        // A reason of a single space is refused with a toast and the same dialog is answered
        // again. A real reason finishes the detail and gives the order status 8.
        answer(" ");
        assertEquals("请输入理由", toast());
        answer("不在服务范围");
        waitForToast("操作成功");
        assertTrue(detail.isFinishing());
        assertEquals("8", status("W2026120102"));
    }

    @Test
    public void transferHandsTheOrderToTheChosenColleague() {
        BxDetailActivity_ detail = openDetail("W2026120202", 6);
        // the colleagues come in their own answer; the dialog lists those in when it opens
        waitUntil(() -> {
            click(detail.findViewById(R.id.btn_zj));
            return ((Spinner) dialog().findViewById(R.id.spinner_accept_man)).getCount() == 2;
        });
        Spinner colleagues = (Spinner) dialog().findViewById(R.id.spinner_accept_man);
        // Index 1 picks the second colleague. Idling lets the spinner's posted selection callback
        // run before the dialog is confirmed.
        colleagues.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        answer("出差");
        waitForToast("操作成功");
        // The server stores the chosen colleague's number as the order's technician.
        assertEquals("13800000003", server.item("orders", "indent", "W2026120202").get("technician").getAsString());
    }

    @Test
    public void resolvedByPhoneCompletesTheOrder() {
        BxDetailActivity_ detail = openDetail("W2026120202", 6);
        // Closing by phone takes the guidance text as `method_w` and moves the order straight to
        // status 4.
        click(detail.findViewById(R.id.btn_order_deal_tel));
        answer("电话指导重启");
        waitForToast("操作成功");
        assertEquals("4", status("W2026120202"));
        assertEquals("电话指导重启", server.item("orders", "indent", "W2026120202").get("method_w").getAsString());
    }

    @Test
    public void callTheMerchantOrTheReporterAndNavigateToTheShop() {
        BxDetailActivity_ detail = openDetail("W2026120101", 3);
        // Each phone link asks for confirmation first. Only after `confirm()` does the dial intent
        // appear, with the merchant's number and then the reporter's.
        click(detail.findViewById(R.id.ll_telSh));
        confirm();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55550001", dial.getDataString());
        click(detail.findViewById(R.id.ll_telBx));
        confirm();
        assertEquals("tel:13900000001", shadowOf(detail).getNextStartedActivity().getDataString());
        // The address opens a navigation intent restricted by package to one map app, with the
        // shop's latitude and longitude in its data.
        click(detail.findViewById(R.id.ll_address_sh));
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString().contains("dlat=31.2304&dlon=121.4737"));
    }

    @Test
    public void aPhotoOpensFullScreenPagedThroughTheOrdersPhotos() throws Exception {
        // The second photo's path is swapped before the detail loads, so the preview's second page
        // uses /Uploads/gone.png.
        server.item("orders", "indent", "W2026120101").getAsJsonArray("pic").set(1, new JsonPrimitive("/Uploads/gone.png"));
        BxDetailActivity_ detail = openDetail("W2026120101", 3);
        // Clicking the second thumbnail opens the preview at index 1. The title keeps its leading
        // spaces, "   2 / 2".
        click(((FlowLayout) detail.findViewById(R.id.flowLayout)).getChildAt(1));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoPreviewViewPagerActivity.class.getName(), preview.getComponent().getClassName());
        PhotoPreviewViewPagerActivity photos = Robolectric.buildActivity(PhotoPreviewViewPagerActivity.class, preview).setup().get();
        assertEquals("   2 / 2", text(photos, R.id.tvTitlebar_center));
        ViewPager pager = (ViewPager) photos.findViewById(R.id.photo_preview_viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Done only when the pager holds both pages and none of them still shows its progress bar.
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).findViewById(R.id.progressBar).getVisibility() != View.GONE) {
                    return false;
                }
            }
            return pager.getChildCount() == 2;
        });
        // 0x89 is the first byte of a PNG file, so the server serves image data at this path.
        try (InputStream image = new URL(MyApp.getInstance().getBaseUrl() + "/Uploads/pic2.png").openStream()) {
            assertEquals((byte) 0x89, image.readAllBytes()[0]);
        }
    }

    @Test
    public void theVoiceReportPlaysAfterAPhotoWasViewedPausesAndPlaysToItsEnd() {
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures the `MediaPlayer` the screen makes. The clip is registered
        // with a 5000 ms duration so the shadow player can prepare it and later play it to
        // completion.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        DataSource clip = DataSource.toDataSource(MyApp.getInstance().getBaseUrl() + "/Uploads/voice1.wav");
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<BxDetailActivity_> controller = detailScreen("W2026120101", 3);
        BxDetailActivity_ detail = controller.get();
        // Viewing a photo and then pausing and resuming the detail must leave voice playback
        // working.
        click(((FlowLayout) detail.findViewById(R.id.flowLayout)).getChildAt(1));
        controller.pause().resume();

        View voice = detail.findViewById(R.id.iv_voice);
        // The tag on `iv_voice` follows the player. The first click starts playback and sets "2",
        // and the second pauses and sets "3".
        click(detail.findViewById(R.id.ll_voice));
        assertEquals("2", voice.getTag());
        assertEquals(clip, shadowOf(player[0]).getDataSource());
        assertTrue(player[0].isPlaying());
        click(detail.findViewById(R.id.ll_voice));
        assertEquals("3", voice.getTag());
        assertFalse(player[0].isPlaying());
        // A third click resumes playback. Advancing the looper by the clip's 5000 ms plays it to
        // the end, after which the tag is "3" again.
        click(detail.findViewById(R.id.ll_voice));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("3", voice.getTag());
    }
}
