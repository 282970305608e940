package com.valtetia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.SearchDate;
import com.valtetia.main.activity.HistoricalTrackActivity;
import com.valtetia.main.fragment.GlobalStreetFragment;
import com.valtetia.main.fragment.HometownStreetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import b.c.n.CacheManager;

@RunWith(RobolectricTestRunner.class)
public class HometownSearchTest {
    private HistoricalTrackActivity activity;

    @Before
    public void setUp() {
        Phone.server();
        AMapUtilCoreApi.setNetProxy((host, path) -> "127.0.0.1:18090");
        // CardRuntimeData is a shared singleton, so membership and any search pick left by an
        // earlier test are reset here.
        CardRuntimeData.getInstance().setIsVip(0);
        CardRuntimeData.getInstance().setSearchDate(null);
        // The avatars' endless slides would otherwise run the test clock on for days.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(HistoricalTrackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Undone so that later tests in the same process are not routed to the local server.
        AMapUtilCoreApi.setNetProxy(null);
    }

    private void search(String keyword) {
        activity.edit_search_home.setText(keyword);
        // type 2 is the value seen once results are shown; clearing the field brings it back to 1.
        Phone.waitFor("the search results", () -> activity.type == 2);
    }

    private String resultText(int position) {
        return ((TextView) Phone.row(activity.rv_search_content, position).findViewById(R.id.txt_search_content_address)).getText().toString();
    }

    private void tapField() {
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP with equal down and event times is enough for the field to open the
        // history panel, as the history test checks.
        activity.edit_search_home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aDomesticSearchShowsAMapsTipsFromTheServerAndAPickWithoutAccessOpensProducts() {
        // The server answers with two tips. Picking the second without access sends a non-member
        // to the products page, stores no pick for the map, records the place in the China history
        // only and closes the screen.
        search("洛阳");
        assertEquals(2, activity.searchContentAdapter.getItemCount());
        assertEquals("洛阳市孟津区朝阳镇", resultText(0));
        assertEquals("河南省洛阳市朝阳镇",
                ((TextView) Phone.row(activity.rv_search_content, 0).findViewById(R.id.txt_search_content_province)).getText().toString());

        Phone.row(activity.rv_search_content, 1).performClick();
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/products/index"), Phone.nextViewIntent().getData());
        assertNull(CardRuntimeData.getInstance().getSearchDate());
        assertEquals("洛阳龙门石窟", activity.presenter.getChinaHistory().get(0).name);
        assertTrue(activity.presenter.getOverseasHistory().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOverseasSearchWithAccessHandsThePlaceToTheMap() {
        // A stored search_access of 3 lets this search through; tapping tvCountry first switches
        // the region to overseas.
        CacheManager.getInstance().put("search_access", 3);
        activity.tvCountry.performClick();
        assertEquals("境外", activity.tvCountry.getText().toString());
        search("Sydney");
        assertEquals("Sydney Opera House", resultText(0));
        Phone.row(activity.rv_search_content, 0).performClick();
        // The pick is handed over through CardRuntimeData with the row's coordinates, and it lands
        // only in the overseas history.
        SearchDate picked = CardRuntimeData.getInstance().getSearchDate();
        assertEquals("Sydney Opera House", picked.name);
        assertEquals(-33.856784, picked.lat, 1e-6);
        assertEquals(151.215297, picked.lon, 1e-6);
        assertEquals("Sydney Opera House", activity.presenter.getOverseasHistory().get(0).name);
        assertTrue(activity.presenter.getChinaHistory().isEmpty());
    }

    @Test
    public void theHistoryShowsPerRegionAndClears() {
        SearchDate home = new SearchDate();
        home.name = "成都市郫都区团结镇";
        // Histories are kept per region. The China entry appears under the field, the overseas
        // side shows none with its empty text, and switching back shows the entry again.
        activity.presenter.saveChinaHistory(home);
        tapField();
        assertEquals(View.VISIBLE, activity.view_main_search_records.getVisibility());
        assertEquals(View.GONE, activity.ll_street_list.getVisibility());
        assertEquals("历史记录", activity.tv_search_records.getText().toString());
        assertEquals("成都市郫都区团结镇", ((TextView) Phone.row(activity.rv_search_keyword, 0).findViewById(R.id.tv_search_history)).getText().toString());

        activity.tvCountry.performClick();
        assertEquals(0, activity.flexSearchAdapter.getItemCount());
        assertEquals("暂无搜索记录", activity.tv_search_records.getText().toString());
        activity.tvCountry.performClick();
        assertEquals(1, activity.flexSearchAdapter.getItemCount());

        // Clearing empties both the shown list and the stored China history; back then returns to
        // the street list instead of leaving the screen.
        activity.txt_search_records_delete.performClick();
        assertEquals(0, activity.flexSearchAdapter.getItemCount());
        assertTrue(activity.presenter.getChinaHistory().isEmpty());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.ll_street_list.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearingTheFieldGoesBackToTheHistory() {
        tapField();
        search("洛阳");
        assertEquals(View.VISIBLE, activity.view_main_search_content.getVisibility());
        // Setting empty text hides the results and shows the history again without any tap.
        activity.edit_search_home.setText("");
        assertEquals(View.GONE, activity.view_main_search_content.getVisibility());
        assertEquals(View.VISIBLE, activity.view_main_search_records.getVisibility());
        assertEquals(1, activity.type);
    }

    @Test
    public void postersAndTheTopPosterShow() {
        // Both waits poll; the top poster line must come to contain 12806.
        Phone.waitFor("the small poster", () -> activity.posterView.getVisibility() == View.VISIBLE);
        Phone.waitFor("the top poster", () -> activity.txt_seach_look_home_num.getText().toString().contains("12806"));
    }

    @Test
    public void theHometownListShowsTheServersRowsAndATapOpensTheRow() {
        HometownStreetFragment page = Phone.waitForFragment(activity, HometownStreetFragment.class);
        // The fragment fills from /api/streetscapes/hometown, and a tap on the first row opens
        // that row's link with id=1.
        Phone.waitFor("the hometown rows", () -> page.adapter.getItemCount() == 2);
        View row = Phone.row(page.recyclerView, 0);
        assertEquals("老王", ((TextView) row.findViewById(R.id.circle_user_name)).getText().toString());
        assertEquals("河南·洛阳·孟津", ((TextView) row.findViewById(R.id.circle_user_dress)).getText().toString());
        row.findViewById(R.id.view_item_hometown).performClick();
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/streetscapes/hometown?id=1"), Phone.nextViewIntent().getData());
    }

    @Test
    public void theSecondTabListsTheServersWorldwideRowsRanked() {
        // The second of the two tabs is the worldwide list, and its first row is tagged TOP1.
        assertEquals(2, activity.tabLayout.getTabCount());
        GlobalStreetFragment page = Phone.waitForFragment(activity, GlobalStreetFragment.class);
        Phone.waitFor("the worldwide rows", () -> page.adapter.getItemCount() == 2);
        View row = Phone.row(page.recyclerView, 0);
        assertEquals("TOP1", Phone.text(row, R.id.tv_global_street_tag));
        assertEquals("悉尼歌剧院", Phone.text(row, R.id.circle_user_name));
    }
}
