/*
 * Robolectric tests of the home screen, the order lists, the progress query and the status
 * timeline, each run after a login. The tests drive real activities, change the orders held in
 * `server` partway through, and then wait for the screens to show the server's new answers.
 * `MyApp.globalMap` carries state between screens. The home tiles write `orderType` there, and
 * `openList` writes it before opening a list. The timeline reads the current order code from it.
 * Each test therefore sets those keys before opening the screen that reads them.
 */
package com.dorrera.wxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrera.wxy.activity.BxDetailActivity_;
import com.dorrera.wxy.activity.IndexActivity_;
import com.dorrera.wxy.activity.OrderListActivity_;
import com.dorrera.wxy.activity.ProgressQueryList2Activity_;
import com.dorrera.wxy.activity.SearchResultMainActivity_;
import com.dorrera.wxy.activity.SettingsActivity_;
import com.dorrera.wxy.activity.StatusDetailActivity_;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.RepairsDataForZD;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeAndOrdersTest extends AppTestBase {

    /**
     * Every test in this class needs a logged-in user, so the base's `USER` account logs in before
     * each one.
     */
    @Before
    public void logIn() {
        login(USER, "123456");
    }

    @Test
    public void homeShowsTheServersCountersAndItsTilesOpenTheirScreens() {
        // `setup()` takes the activity through create, start and resume. The controller is kept so
        // the same instance can be paused and resumed later in the test.
        ActivityController<IndexActivity_> controller = Robolectric.buildActivity(IndexActivity_.class).setup();
        IndexActivity_ home = controller.get();
        // The counters fill in asynchronously. The test waits for the first counter before reading
        // the other two, and the expected 11, 2 and 1 are what the server's current orders give.
        waitUntil(() -> text(home, R.id.tv_index_djs_num).equals("11"));
        assertEquals("2", text(home, R.id.tv_index_yjs_num));
        assertEquals("1", text(home, R.id.tv_index_wwdx_num));
        // The banner pager and its dot indicator must agree: three pages and three dots.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) home.findViewById(R.id.ll_point_group)).getChildCount());

        // `tiles` and `types` are parallel arrays. Clicking `tiles[i]` must store `types[i]` as
        // `orderType`; for example, the third tile stores 11 before the order list opens.
        int[] tiles = {R.id.ll_index_djs, R.id.ll_index_yjs, R.id.ll_index_wwdx, R.id.ll_index_zd};
        int[] types = {3, 6, 11, 7};
        for (int i = 0; i < tiles.length; i++) {
            click(home.findViewById(tiles[i]));
            assertEquals(OrderListActivity_.class.getName(), started(home));
            assertEquals(types[i], MyApp.globalMap.get("orderType"));
        }
        click(home.findViewById(R.id.ll_index_jdcx));
        assertEquals(ProgressQueryList2Activity_.class.getName(), started(home));
        click(home.findViewById(R.id.ll_index_settings));
        assertEquals(SettingsActivity_.class.getName(), started(home));
        // The key is typed with spaces around it, and the stored search key is expected to be
        // trimmed to "便利".
        type(home, R.id.et_search, " 便利 ");
        click(home.findViewById(R.id.tv_search));
        assertEquals(SearchResultMainActivity_.class.getName(), started(home));
        assertEquals("便利", MyApp.getInstance().getIndexSearchKey());

        // back on the screen after an order left the waiting list
        server.item("orders", "indent", "W2026120101").addProperty("status", "6");
        // Pausing and resuming the same home instance must fetch the counters again. After the
        // order's status becomes 6, the first counter drops from 11 to 10 and the second rises
        // from 2 to 3.
        controller.pause().resume();
        waitUntil(() -> text(home, R.id.tv_index_djs_num).equals("10"));
        assertEquals("3", text(home, R.id.tv_index_yjs_num));
    }

    /**
     * The list reads `orderType` from `globalMap`, so the type must be put there before the screen
     * is opened.
     */
    private OrderListActivity_ openList(int type) {
        MyApp.globalMap.put("orderType", type);
        return open(OrderListActivity_.class);
    }

    @Test
    public void anOrderListPagesToItsEndAndARowOpensTheDetail() {
        // Type 3 yields 11 orders. The first load shows 10 rows, a click on the footer loads the
        // 11th, and the footer hint then says there is no more data.
        OrderListActivity_ list = openList(3);
        assertEquals("待接受", text(list, R.id.tv_title));
        ListView listView = (ListView) list.findViewById(R.id.x_list_view);
        waitUntil(() -> rows(listView) == 10);
        click(list.findViewById(R.id.xlistview_footer_content));
        waitUntil(() -> rows(listView) == 11);
        assertEquals("没有更多数据了", text(list, R.id.xlistview_footer_hint_textview));

        // Positions include a header at 0, so position 2 is the second order, W2026120102. Its
        // code must be stored for the detail.
        shadowOf(listView).performItemClick(2);
        assertEquals(BxDetailActivity_.class.getName(), started(list));
        assertEquals("W2026120102", MyApp.globalMap.get("KEY_CURRENT_INDENT_CODE"));
    }

    @Test
    public void pullingTheListDownReloadsItsFirstPage() {
        OrderListActivity_ list = openList(6);
        ListView listView = (ListView) list.findViewById(R.id.x_list_view);
        // Type 6 starts with 2 orders. Moving W2026120101 to status 10 on the server and pulling
        // down reloads the first page, which then holds 3 rows.
        waitUntil(() -> rows(listView) == 2);
        server.item("orders", "indent", "W2026120101").addProperty("status", "10");
        pullDown(listView);
        waitUntil(() -> rows(listView) == 3);
    }

    @Test
    public void anEmptyListShowsTheNoDataView() {
        // Type 8 has no orders, so the no-data view must become visible and the list must hold no
        // rows.
        OrderListActivity_ list = openList(8);
        waitUntil(() -> list.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows((ListView) list.findViewById(R.id.x_list_view)));
    }

    @Test
    public void progressQueryHasUnfinishedAndFinishedTabs() {
        ProgressQueryList2Activity_ query = open(ProgressQueryList2Activity_.class);
        ListView listView = (ListView) query.findViewById(R.id.x_list_view);
        // The unfinished tab loads first with 10 rows. Clicking the finished tab reloads the same
        // `ListView` with 1 row and shows that tab's underline. `getItem(1)` is that row because
        // the header sits at position 0.
        waitUntil(() -> rows(listView) == 10);
        click(query.findViewById(R.id.tv_progress_ywc));
        waitUntil(() -> rows(listView) == 1);
        assertEquals(View.VISIBLE, query.findViewById(R.id.tv_progress_ywc_below).getVisibility());
        assertEquals("已完成", ((RepairsDataForZD) listView.getAdapter().getItem(1)).getStatusname());
    }

    @Test
    public void aProgressQueryRowOpensTheDetailWithoutAnAction() {
        IndexActivity_ home = open(IndexActivity_.class);
        // after the list of orders to accept, then the transfer list, was opened and left
        for (int tile : new int[] {R.id.ll_index_djs, R.id.ll_index_zd}) {
            // Each tile click stores its own type (3, then 7) in `globalMap`. The detail opened
            // from the progress query must still not take its buttons from that leftover type.
            click(home.findViewById(tile));
            click(home.findViewById(R.id.ll_index_jdcx));
            ProgressQueryList2Activity_ query = open(ProgressQueryList2Activity_.class);
            ListView listView = (ListView) query.findViewById(R.id.x_list_view);
            waitUntil(() -> rows(listView) == 10);
            shadowOf(listView).performItemClick(1);
            BxDetailActivity_ detail = open(BxDetailActivity_.class);
            // A non-empty order code is the sign that the detail's answer has arrived and the view
            // has been filled.
            waitUntil(() -> !text(detail, R.id.tv_order_code).isEmpty());
            assertEquals(View.GONE, detail.findViewById(R.id.ll_accept).getVisibility());
        }
    }

    @Test
    public void statusTimelineShowsOneRowPerChange() {
        // The timeline reads the order code from `globalMap` when it opens, so the code is set
        // first. W2026120204 has three status changes.
        MyApp.globalMap.put("KEY_CURRENT_INDENT_CODE", "W2026120204");
        StatusDetailActivity_ timeline = open(StatusDetailActivity_.class);
        LinearLayout rows = (LinearLayout) timeline.findViewById(R.id.llContent);
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("W2026120204", text(timeline, R.id.tvOrderCode));
        assertEquals("已完成", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_statue_name)).getText().toString());
        // The last row has no connecting line below it, while earlier rows keep theirs.
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.iv_line_bottom).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_line_bottom).getVisibility());

        // Replacing the history with an empty array makes the timeline's answer hold no changes.
        server.item("orders", "indent", "W2026120201").add("history", new JsonArray());
        MyApp.globalMap.put("KEY_CURRENT_INDENT_CODE", "W2026120201");
        StatusDetailActivity_ empty = open(StatusDetailActivity_.class);
        // Nothing becomes visible to wait for when the history is empty. The test therefore lets
        // one second of wall-clock time pass for the answer, then checks that no rows were added.
        long answered = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(0, ((LinearLayout) empty.findViewById(R.id.llContent)).getChildCount());
    }
}
