/*
 * Covers the binding screens after logging in as USER: the storefront list and its tabs, merchant
 * status changes and their history, binding a scanned device to a storefront, the combined
 * merchant bind, and unbinding from the user's own bindings. Screens are started for a result, so
 * follow checks the target and request code of the last such start and builds that screen from the
 * same intent; results are either handed back with receiveResult or read from the finished screen.
 * Changes are verified in the stub server's JSON for storefront Id 1 and its devices array.
 */
package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrera.wxy.activity.BDDeviceActivity_;
import com.dorrera.wxy.activity.BDJcActivity_;
import com.dorrera.wxy.activity.BDShActivity_;
import com.dorrera.wxy.activity.BDShStatusActivity_;
import com.dorrera.wxy.activity.SearchResultBdActivity_;
import com.dorrera.wxy.activity.SearchResultBdJcActivity_;
import com.dorrera.wxy.activity.SettingsActivity_;
import com.dorrera.wxy.base.MyApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class BindingTest extends AppTestBase {

    @Before
    public void logIn() {
        // Every test starts logged in as the seeded USER.
        login(USER, "123456");
    }

    private static SearchResultBdActivity_ openStorefronts() {
        SearchResultBdActivity_ search = open(SearchResultBdActivity_.class);
        // The seeded data gives two storefronts on the first tab; rows skips the list's header and
        // footer.
        waitUntil(() -> rows((ListView) search.findViewById(R.id.xListView)) == 2);
        return search;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen, int requestCode) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        // Reuses the recorded intent so the new screen sees the same extras the app sent.
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    private JsonObject device(String storefront, int index) {
        // Reads straight from the stub server's live data, so it reflects what the app has
        // changed.
        return server.item("storefronts", "Id", storefront).getAsJsonArray("devices").get(index).getAsJsonObject();
    }

    @Test
    public void storefrontsForBindingWorkByTabWithTheirButtonsResults() {
        SearchResultBdActivity_ search = openStorefronts();
        ListView list = (ListView) search.findViewById(R.id.xListView);
        assertEquals("城东便利店", SearchAndQrInfoTest.row(list, 0).getSfname());
        // Position 1 of the full adapter is the first storefront, since position 0 is the header.
        View first = list.getAdapter().getView(1, null, list);
        click(first.findViewById(R.id.tvStatusButton));
        Intent status = shadowOf(search).getNextStartedActivityForResult().intent;
        // A status-screen result of 1001 leaves the two rows in place, while RESULT_OK from the
        // device screen reloads the list, which then has one row.
        shadowOf(search).receiveResult(status, 1001, null);
        assertEquals(2, rows(list));
        click(first.findViewById(R.id.tvDeviceButton));
        Intent device = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(device, Activity.RESULT_OK, null);
        assertEquals(1, rows(list));

        // The tabs reload with their own filter; picking this one also stores "2" under KEY_BDTYPE
        // in the global map.
        click(search.findViewById(R.id.tvProgressWWC));
        waitUntil(() -> rows(list) == 1 && "城西超市".equals(SearchAndQrInfoTest.row(list, 0).getSfname()));
        assertEquals("2", MyApp.globalMap.get("KEY_BDTYPE"));
        click(search.findViewById(R.id.tvProgressYWC));
        waitUntil(() -> rows(list) == 1 && "南京路餐厅".equals(SearchAndQrInfoTest.row(list, 0).getSfname()));
    }

    /** Taps the button on the first storefront row and opens the screen it starts. */
    private static <T extends Activity> T openFromRow(SearchResultBdActivity_ search, int button, Class<T> screen,
                                                      int requestCode) {
        ListView list = (ListView) search.findViewById(R.id.xListView);
        click(list.getAdapter().getView(1, null, list).findViewById(button));
        return follow(search, screen, requestCode);
    }

    private BDShStatusActivity_ openStatus(SearchResultBdActivity_ search) {
        // Opens the status screen with request code 2001 and waits for its four selectable
        // statuses.
        BDShStatusActivity_ status = openFromRow(search, R.id.tvStatusButton, BDShStatusActivity_.class, 2001);
        waitUntil(() -> ((Spinner) status.findViewById(R.id.spinnerShStatus)).getCount() == 4);
        return status;
    }

    @Test
    public void merchantStatusChangeNeedsARemarkForANewOwner() {
        BDShStatusActivity_ status = openStatus(openStorefronts());
        assertEquals("城东便利店", text(status, R.id.tvIOrderMerchantName));
        // A storefront with no marks shows the empty-history view.
        assertEquals(View.VISIBLE, status.findViewById(R.id.llNoData).getVisibility());
        ((Spinner) status.findViewById(R.id.spinnerShStatus)).setSelection(2);
        // Idles so the selection at position 2 reaches the screen, which then requires a remark.
        shadowOf(Looper.getMainLooper()).idle();
        click(status.findViewById(R.id.btnOkShStatus));
        assertEquals("请输入备注信息", toast());
        type(status, R.id.etDescriptionShStatus, "老板转让");
        click(status.findViewById(R.id.btnOkShStatus));
        waitUntil(status::isFinishing);
        // 1001 is the result the list screen handles without reloading, as the first test shows.
        assertEquals(1001, shadowOf(status).getResultCode());
        JsonObject storefront = server.item("storefronts", "Id", "1");
        assertEquals("换老板", storefront.get("storefront_status_name").getAsString());
        // The remark lands as the first mark, next to the storefront's new status name.
        assertEquals("老板转让", storefront.getAsJsonArray("marks").get(0).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void merchantStatusHistoryShowsEachRecordOnceAfterAReload() {
        JsonObject record = new JsonObject();
        record.addProperty("addtime", "1765000000");
        record.addProperty("storefront_status_name", "已培训");
        // The live marks array: adding to it here changes what the server answers next.
        JsonArray marks = server.item("storefronts", "Id", "1").getAsJsonArray("marks");
        marks.add(record);
        BDShStatusActivity_ status = openStatus(openStorefronts());
        LinearLayout history = (LinearLayout) status.findViewById(R.id.llList);
        // One seeded mark gives one history row.
        assertEquals(1, history.getChildCount());
        marks.add(record);
        pullDown(status.findViewById(R.id.xListView));
        // After a second record and a pull-down reload the history has two rows, not three, so a
        // reload replaces the rows instead of adding to them.
        waitUntil(() -> history.getChildCount() == 2);
    }

    @Test
    public void statusConfirmBeforeTheStatusListCameInAsksForIt() {
        SearchResultBdActivity_ search = openStorefronts();
        ListView list = (ListView) search.findViewById(R.id.xListView);
        // Through this block the test holds the server object's monitor, so that both confirms
        // below meet an empty status list and only show a toast.
        synchronized (server) {
            BDShStatusActivity_ status = openFromRow(search, R.id.tvStatusButton, BDShStatusActivity_.class, 2001);
            click(status.findViewById(R.id.btnOkShStatus));
            assertEquals("暂无可选的商户状态", toast());
            shadowOf(list).performItemClick(1);
            BDShActivity_ bind = follow(search, BDShActivity_.class, 1);
            click(bind.findViewById(R.id.btnOkShStatus));
            assertEquals("暂无可选的商户状态", toast());
        }
    }

    private BDDeviceActivity_ openDevices(SearchResultBdActivity_ search) {
        BDDeviceActivity_ devices = openFromRow(search, R.id.tvDeviceButton, BDDeviceActivity_.class, 2002);
        // The seeded storefront offers one serial number, SN002, to bind a device to.
        waitUntil(() -> ((Spinner) devices.findViewById(R.id.spinner_sn)).getCount() == 1);
        return devices;
    }

    @Test
    public void bindADeviceByScanningButNotAnAlreadyBoundCode() throws Exception {
        BDDeviceActivity_ devices = openDevices(openStorefronts());
        assertEquals("SN002", text(devices, R.id.tv_sn));
        click(devices.findViewById(R.id.tv_scan));
        // M10003 is already bound in the seed data, so the server refuses it.
        OnSiteTest.scan(devices, "M10003");
        click(devices.findViewById(R.id.btn_bd));
        waitForToast("此二维码已被绑定，操作失败");
        click(devices.findViewById(R.id.tv_scan));
        OnSiteTest.scan(devices, "M20001");
        type(devices, R.id.et_description, "新装");
        click(devices.findViewById(R.id.btn_bd));
        waitUntil(devices::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(devices).getResultCode());
        // The new code is stored on the storefront's second device, index 1.
        assertEquals("M20001", device("1", 1).get("repairs_mid").getAsString());
    }

    @Test
    public void bindAfterTheDeviceListFailedToLoad() throws Exception {
        SearchResultBdActivity_ search = openStorefronts();
        JsonObject storefront = server.item("storefronts", "Id", "1");
        // Without binds the device-list request fails and the screen shows a network error;
        // putting them back before the bind shows that binding still works.
        JsonElement binds = storefront.remove("binds");
        BDDeviceActivity_ devices = openFromRow(search, R.id.tvDeviceButton, BDDeviceActivity_.class, 2002);
        waitForToast("网络异常");
        storefront.add("binds", binds);
        click(devices.findViewById(R.id.tv_scan));
        OnSiteTest.scan(devices, "M20009");
        click(devices.findViewById(R.id.btn_bd));
        waitUntil(devices::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(devices).getResultCode());
    }

    @Test
    public void merchantBindFromAStorefrontRow() throws Exception {
        // The settings row is checked to start the list screen, which is then opened directly.
        SettingsActivity_ settings = open(SettingsActivity_.class);
        click(settings.findViewById(R.id.ll_bdSh));
        assertEquals(SearchResultBdActivity_.class.getName(), started(settings));
        SearchResultBdActivity_ search = openStorefronts();
        ListView list = (ListView) search.findViewById(R.id.xListView);
        // A plain tap on the first row starts the merchant bind screen with request code 1.
        shadowOf(list).performItemClick(1);
        BDShActivity_ bind = follow(search, BDShActivity_.class, 1);
        waitUntil(() -> ((Spinner) bind.findViewById(R.id.spinnerShStatus)).getCount() == 4);
        assertEquals("城东便利店", text(bind, R.id.tvIOrderMerchantName));
        ((Spinner) bind.findViewById(R.id.spinnerShStatus)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(bind.findViewById(R.id.btnOkShStatus));
        // Confirming the status reveals the device section and already sets RESULT_OK, before any
        // device is bound.
        waitUntil(() -> bind.findViewById(R.id.llBD).getVisibility() == View.VISIBLE);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("SN002", text(bind, R.id.tvSN));
        click(bind.findViewById(R.id.tvScan));
        OnSiteTest.scan(bind, "M20002");
        click(bind.findViewById(R.id.btnBd));
        waitUntil(bind::isFinishing);
        // Status position 1 is the one the server stores under this name.
        assertEquals("已培训", server.item("storefronts", "Id", "1").get("storefront_status_name").getAsString());
        assertEquals("M20002", device("1", 1).get("repairs_mid").getAsString());
    }

    @Test
    public void myBindingsLeadToUnbindingAfterScanningTheDevice() throws Exception {
        SearchResultBdJcActivity_ mine = open(SearchResultBdJcActivity_.class);
        ListView list = (ListView) mine.findViewById(R.id.lv);
        // Two bindings of the user are seeded.
        waitUntil(() -> rows(list) == 2);
        shadowOf(list).performItemClick(1);
        ActivityController<BDJcActivity_> controller = Robolectric.buildActivity(BDJcActivity_.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup();
        BDJcActivity_ unbind = controller.get();
        ListView devices = (ListView) unbind.findViewById(R.id.mListView);
        // Position 1 is the first device row below the header, the one with code M10001.
        View row = devices.getAdapter().getView(1, null, devices);
        assertEquals("M10001", ((TextView) row.findViewById(R.id.tvOrderNumber)).getText().toString());
        click(row.findViewById(R.id.tvUnbundling));
        OnSiteTest.scan(unbind, "M10003");
        // A scan of a different code is rejected with a toast.
        assertEquals("出错啦，不是这台设备，请扫描对应设备", toast());
        click(row.findViewById(R.id.tvUnbundling));
        OnSiteTest.scan(unbind, "M10001");
        // The row view is built again to see the state the matching scan left, with the unbind
        // button now enabled.
        row = devices.getAdapter().getView(1, null, devices);
        Button unbindButton = (Button) row.findViewById(R.id.btnBdJc);
        assertTrue(unbindButton.isEnabled());
        click(unbindButton);
        AlertDialog reason = dialog();
        click(reason.findViewById(R.id.btnConfirm));
        // The reason dialog refuses an empty reason with a toast.
        assertEquals("请输入理由", toast());
        ((EditText) reason.findViewById(R.id.etMessage)).setText("店铺停用");
        click(reason.findViewById(R.id.btnConfirm));
        waitUntil(unbind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
        // Unbinding leaves the first device's code as an empty string.
        assertEquals("", device("1", 0).get("repairs_mid").getAsString());
    }
}
