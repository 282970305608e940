/*
 * Checks how BaseUtils.openUrl maps each URL form to a view intent, how a pushed message becomes a
 * notification whose tap opens its URL, and how the list adapters bind rows. bind runs JSON rows
 * through Gson into an adapter's bean type and lays the list out through Phone.row. Taps on some
 * rows are gated by membership and others are not. rebindWithoutPictures checks that a reused row
 * holder drops the pictures it loaded earlier. Each test starts as a non-member inside a plain
 * BaseActivity.
 */
package com.valtetia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.baseproduct.activity.BaseActivity;
import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtetia.main.adapter.GlobalStreetAdapter;
import com.valtetia.main.adapter.HometownAdapter;
import com.valtetia.main.adapter.MapHomeTownAdapter;
import com.valtetia.main.adapter.MineMenuAdapter;
import com.valtetia.main.adapter.SlidingAdapter;
import com.valtetia.main.service.CardMsgService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import base.core.common.util.BaseUtils;

@RunWith(RobolectricTestRunner.class)
public class UrlsMessagesAdaptersTest {
    private static final Uri PRODUCTS = Uri.parse("http://127.0.0.1:18090/m/products/index");
    /**
     * There are two rows: the first has text, a small icon and three images served by the stub,
     * and the second has an empty image list and no text. The rebind checks use the second row.
     */
    private static final String PICTURED = "[{\"des\":\"村口\",\"icon_small_url\":\"http://127.0.0.1:18090/images/pic_8.png\","
            + "\"image_list\":[{\"image_url\":\"http://127.0.0.1:18090/images/icon_vague_1.png\"},"
            + "{\"image_url\":\"http://127.0.0.1:18090/images/icon_vague_2.png\"},"
            + "{\"image_url\":\"http://127.0.0.1:18090/images/icon_vague_3.png\"}]},{\"image_list\":[]}]";
    private static final String ROWS = "[{\"name\":\"老王\",\"village\":\"河南·洛阳\",\"title\":\"我的订单\",\"url\":\"url://m/rows/1\"},"
            + "{\"name\":\"小李\",\"village\":\"四川·成都\",\"title\":\"联系客服\",\"url\":\"https://example.org/rows/2\"}]";
    private BaseActivity activity;

    @Before
    public void setUp() {
        Phone.server();
        // assertGatedTap leaves the shared singleton set as a member, so each test resets it to
        // non-member first.
        CardRuntimeData.getInstance().setIsVip(0);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void eachUrlFormOpensItsPage() {
        BaseUtils.openUrl("url://m/products/index");
        Intent page = Phone.nextViewIntent();
        assertEquals(PRODUCTS, page.getData());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        BaseUtils.openUrl("http://example.org/a?b=1");
        assertEquals(Uri.parse("http://example.org/a?b=1"), Phone.nextViewIntent().getData());
        BaseUtils.openUrl("https://example.org/c");
        assertEquals(Uri.parse("https://example.org/c"), Phone.nextViewIntent().getData());
        BaseUtils.openUrl("ftp://example.org/d");
        BaseUtils.openUrl("");
        // http and https links pass through unchanged. The single null here shows that neither the
        // ftp link nor the empty string started a view intent.
        assertNull(Phone.nextViewIntent());
    }

    @Test
    public void aMessageBecomesANotificationWhoseTapOpensItsUrl() throws Exception {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), CardMsgService.class)
                .putExtra("title", "家乡街景上新了").putExtra("content", "快来看看").putExtra("url", "url://m/messages/9");
        // handleIntent runs the service's work on this thread, so the notification exists as soon
        // as it returns.
        Robolectric.buildIntentService(CardMsgService.class, message).handleIntent();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("家乡街景上新了", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("快来看看", notification.extras.getString(Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        // Sending the content intent starts its target. The 200 ms run lets the main thread handle
        // it and open the message's page.
        Phone.runFor(200);
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/messages/9"), Phone.nextViewIntent().getData());
    }

    /**
     * The adapter is attached before setData so the list sees the data. TypeToken.getParameterized
     * builds List of the given type, so Gson makes beans rather than maps. Phone.row then lays the
     * list out and returns the row at that position.
     */
    private <T> View bind(BasicRecycleAdapter<T> adapter, Class<T> type, String rows, int position) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setData(new Gson().fromJson(rows, TypeToken.getParameterized(List.class, type).getType()));
        return Phone.row(list, position);
    }

    @Test
    public void theGlobalStreetRowsRankAndTheirTapIsGated() {
        View row = bind(new GlobalStreetAdapter(activity), com.app.baseproduct.model.bean.AreaStreetsCapesB.class, ROWS, 1);
        // The tag comes from position plus one: the row at position 1 shows TOP2.
        assertEquals("TOP2", Phone.text(row, R.id.tv_global_street_tag));
        assertEquals("小李", Phone.text(row, R.id.circle_user_name));
        Phone.assertGatedTap(row.findViewById(R.id.view_item_hometown), "https://example.org/rows/2");
    }

    @Test
    public void theMapHometownRowsBindAndTheirTapIsGated() {
        View row = bind(new MapHomeTownAdapter(activity), com.app.baseproduct.model.bean.AreaStreetsCapesB.class, ROWS, 0);
        // The name is shown with " >" added after it.
        assertEquals("老王 >", Phone.text(row, R.id.circle_user_name));
        assertEquals("河南·洛阳", Phone.text(row, R.id.circle_user_dress));
        Phone.assertGatedTap(row.findViewById(R.id.view_item_hometown), "http://127.0.0.1:18090/m/rows/1");
    }

    @Test
    public void theMenuAndSlidingRowsOpenTheirUrlsForEveryone() {
        // The user is still not a member here, yet the taps on menu and sliding rows open their
        // URLs directly with no gate.
        View menu = bind(new MineMenuAdapter(activity), com.app.baseproduct.model.bean.MenuB.class, ROWS, 1);
        assertEquals("联系客服", Phone.text(menu, R.id.tv_mine_menu_name));
        menu.performClick();
        assertEquals(Uri.parse("https://example.org/rows/2"), Phone.nextViewIntent().getData());

        View card = bind(new SlidingAdapter(activity), com.app.baseproduct.model.bean.ImageListB.class, ROWS, 0);
        assertEquals("我的订单", Phone.text(card, R.id.txt_map_sliding));
        card.findViewById(R.id.view_all).performClick();
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/rows/1"), Phone.nextViewIntent().getData());
    }

    /**
     * The first row's pictures loaded, then its holder bound again to a row without any.
     */
    private <T> View rebindWithoutPictures(BasicRecycleAdapter<T> adapter, Class<T> type, int... images) {
        View row = bind(adapter, type, PICTURED, 0);
        // The test first waits until every listed image has left the placeholder, so the later
        // placeholder check proves the rebind reset each image.
        Phone.waitFor("the row's pictures", () -> Arrays.stream(images).noneMatch(id -> Phone.showsPlaceholder(row.findViewById(id))));
        // The same holder is bound to row 1, which has an empty image list. Each image has to go
        // back to the placeholder instead of keeping row 0's picture.
        adapter.bindViewHolder(((RecyclerView) row.getParent()).getChildViewHolder(row), 1);
        for (int id : images) assertTrue(Phone.showsPlaceholder(row.findViewById(id)));
        return row;
    }

    @Test
    public void aRowBoundAgainKeepsNoneOfTheEarlierRowsPicturesOrText() {
        int one = R.id.image_hometown_one, two = R.id.image_hometown_two, three = R.id.image_hometown_three;
        rebindWithoutPictures(new GlobalStreetAdapter(activity), AreaStreetsCapesB.class, one, two, three);
        rebindWithoutPictures(new MapHomeTownAdapter(activity), AreaStreetsCapesB.class, R.id.circle_user_av, one, two, three);
        View row = rebindWithoutPictures(new HometownAdapter(activity), AreaStreetsCapesB.class, R.id.circle_user_av, one, two, three);
        // The second row has no des, so the text has to be empty and not left over from row 0.
        assertEquals("", Phone.text(row, R.id.txt_specific_content));
    }
}
