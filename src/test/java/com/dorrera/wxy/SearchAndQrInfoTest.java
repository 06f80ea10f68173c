/*
 * Robolectric tests, run after logging in before each test, for two flows: the storefront search
 * list and the device info screen reached by scanning a code. The search test checks the four
 * unfiltered rows are in order of distance, then narrows the list to one match. It then drives
 * that row's buttons, checking the dialogs they show, the intents they start and the values they
 * leave in MyApp.globalMap. The scan tests go through the settings screen and build the info
 * screen from whatever intent settings started.
 */
package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrera.wxy.activity.BDDeviceActivity_;
import com.dorrera.wxy.activity.BDShStatusActivity_;
import com.dorrera.wxy.activity.ErWCodeInfoActivity_;
import com.dorrera.wxy.activity.SearchResultMainActivity_;
import com.dorrera.wxy.activity.SettingsActivity_;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.StorefrontData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SearchAndQrInfoTest extends AppTestBase {

    @Before
    public void logIn() {
        login(USER, "123456");
    }

    /**
     * The adapter is read one position ahead, so row(list, 0) is adapter item 1. The getView(1,
     * ...) call below uses the same offset for the first storefront.
     */
    static StorefrontData row(ListView list, int index) {
        return (StorefrontData) list.getAdapter().getItem(index + 1);
    }

    @Test
    public void storeSearchFromHomeListsTheNearestFirstWithItsButtons() {
        // The home search key is cleared before the screen opens, and with it empty the test
        // expects exactly four rows.
        MyApp.getInstance().setIndexSearchKey("");
        SearchResultMainActivity_ search = open(SearchResultMainActivity_.class);
        ListView list = (ListView) search.findViewById(R.id.lv);
        waitUntil(() -> rows(list) == 4);
        assertEquals("城东便利店", row(list, 0).getSfname());
        // Compares neighbouring pairs (0,1), (1,2) and (2,3), so the four rows must not get
        // farther apart in distance as the index falls. Distances are parsed as doubles, so an
        // empty distance string fails the test with NumberFormatException.
        for (int i = 1; i < 4; i++) {
            assertTrue(Double.parseDouble(row(list, i - 1).getDistance()) <= Double.parseDouble(row(list, i).getDistance()));
        }
        // With all rows loaded, the list footer must show its end-of-data hint.
        assertEquals("没有更多数据了", text(search, R.id.xlistview_footer_hint_textview));

        // Typing a keyword and tapping the search button must replace the four rows with the
        // single match.
        type(search, R.id.et_searchbd, "便利");
        click(search.findViewById(R.id.tv_searchbd));
        waitUntil(() -> rows(list) == 1);
        // The row view is built fresh from the adapter (null convertView), so its labels and click
        // listeners are the ones the adapter binds for that storefront.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("城东便利店", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("未绑定设备：1台", ((TextView) first.findViewById(R.id.tvDeviceNumber)).getText().toString());

        // Tapping the row body shows a dialog with the storefront's full address. Confirming it
        // must start an intent aimed at the map app's package.
        click(first.findViewById(R.id.layoutMain));
        assertEquals("上海市上海市浦东新区人民路1号", shadowOf(dialog()).getMessage().toString());
        confirm();
        assertEquals("com.autonavi.minimap", shadowOf(search).getNextStartedActivity().getPackage());

        // The status button starts BDShStatusActivity_ for a result with request code 2001. It
        // also leaves the tapped row's StorefrontData in MyApp.globalMap under KEY_STOREFRONTDATA.
        click(first.findViewById(R.id.tvStatusButton));
        ShadowActivity.IntentForResult status = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(BDShStatusActivity_.class.getName(), status.intent.getComponent().getClassName());
        assertEquals(2001, status.requestCode);
        assertEquals("城东便利店", ((StorefrontData) MyApp.globalMap.get("KEY_STOREFRONTDATA")).getSfname());
        // The device button starts BDDeviceActivity_ for a result and leaves "4" under KEY_BDTYPE.
        click(first.findViewById(R.id.tvDeviceButton));
        ShadowActivity.IntentForResult device = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(BDDeviceActivity_.class.getName(), device.intent.getComponent().getClassName());
        assertEquals("4", MyApp.globalMap.get("KEY_BDTYPE"));
    }

    /**
     * Opens settings, taps the bind row and feeds qrText to the scan. It returns null when
     * settings started no activity; otherwise it builds ErWCodeInfoActivity_ from that intent and
     * runs it through setup.
     */
    private ErWCodeInfoActivity_ scanFromSettings(String qrText) throws Exception {
        SettingsActivity_ settings = open(SettingsActivity_.class);
        click(settings.findViewById(R.id.ll_bdXx));
        OnSiteTest.scan(settings, qrText);
        Intent info = shadowOf(settings).getNextStartedActivity();
        return info == null ? null : Robolectric.buildActivity(ErWCodeInfoActivity_.class, info).setup().get();
    }

    @Test
    public void scanningADeviceShowsItsShopAndDevice() throws Exception {
        ErWCodeInfoActivity_ info = scanFromSettings("M10001");
        // The info screen's fields are filled after setup, so the test waits for the code label
        // before reading any of them.
        waitUntil(() -> !text(info, R.id.tvM).isEmpty());
        assertEquals("城东便利店", text(info, R.id.tvIOrderMerchantName));
        assertEquals("收银机", text(info, R.id.tvDeviceName));
        assertEquals("SN001", text(info, R.id.tvDeviceCode));
        assertEquals("M10001", text(info, R.id.tvM));
        // Tapping the phone row asks for confirmation, and only then starts a tel: intent with the
        // shop's number.
        click(info.findViewById(R.id.llTelSh));
        confirm();
        assertEquals("tel:021-55550001", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownOrEmptyCodeShowsTheCodesMessages() throws Exception {
        // An unknown code still opens the info screen, which then shows a toast and the no-data
        // panel.
        ErWCodeInfoActivity_ unknown = scanFromSettings("M55555");
        waitForToast("此二维码的信息不存在");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.llNoData).getVisibility());

        // An unreadable code starts nothing, so the helper returns null and settings shows a
        // failure dialog instead.
        assertEquals(null, scanFromSettings("扫不出的码!"));
        assertEquals("扫描二维码失败,请重新扫描", shadowOf(dialog()).getMessage().toString());

        // An empty mCode extra is refused at once: the toast is read without waiting, the no-data
        // panel shows and the root layout is gone.
        ErWCodeInfoActivity_ empty = Robolectric.buildActivity(ErWCodeInfoActivity_.class,
                new Intent().putExtra("mCode", "")).setup().get();
        assertEquals("M 码不能为空", toast());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llNoData).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.llRoot).getVisibility());
    }
}
