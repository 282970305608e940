/*
 * Robolectric tests of the membership pay dialog that a non-member reaches from the map. They
 * cover its prices and channels, the channel check, orders sent through Alipay and WeChat, and the
 * scrolling comments. The pay classes answer paid or unpaid as the test sets them, and the local
 * ApiServer records each order in server.orders.
 */
package com.valtetia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.baseproduct.model.CardRuntimeData;
import com.valtetia.main.activity.MainActivity;
import com.valtetia.main.dialog.PayDialogFragment;
import com.valtetia.main.fragment.MapFragment;
import com.valtetia.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import base.core.alipay.AliPay;
import base.core.wechat.WeChatPay;
import lib.core.location.LocationHelper;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private PayDialogFragment dialog;

    /**
     * A non-member takes the map's street-view entry and comes back from the products page.
     */
    @Before
    public void setUp() {
        server = Phone.server();
        // The server object is shared, so orders from earlier tests are dropped.
        server.orders.clear();
        // Posters are turned off so no poster dialog opens over the pay dialog.
        LocationHelper.getInstance().setPosterEnabled(false);
        CardRuntimeData.getInstance().setIsVip(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().mapFragment.view_mark_map_view.performClick();
        controller.pause().resume();
        dialog = Phone.waitForFragment(controller.get(), PayDialogFragment.class);
    }

    @After
    public void tearDown() {
        // The paid answer is shared state and is reset so later tests see unpaid orders.
        WeChatPay.getInstance().setAnswerPaid(false);
        AliPay.getInstance().setAnswerPaid(false);
    }

    @Test
    public void theBoxShowsItsPricesAndChannelsWithNoneChosen() {
        assertEquals("¥98.00 立即开通", dialog.txt_pay_price.getText().toString());
        // 98 / 365 is about 0.2685, which rounds to the 0.27 shown.
        assertEquals("每天仅需0.27元", dialog.txt_pay_price_day.getText().toString());
        assertEquals("微信支付", dialog.txt_wx_name.getText().toString());
        assertEquals("支付宝", dialog.txt_zhifubao_name.getText().toString());
        // No channel starts selected, and the next test relies on that.
        assertFalse(dialog.view_wx.isSelected());
        assertFalse(dialog.view_zhifubao.isSelected());
        dialog.image_pay_diag_close.performClick();
        Phone.waitFor("the dialog to close", () -> !dialog.isAdded());
    }

    @Test
    public void payingWithoutAChannelAsksForOneAlsoInTheBoxThatTheSystemMadeAgain() {
        // Paying with no channel only shows a toast and sends no order.
        dialog.view_pay_price_goto.performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.isEmpty());
        // After the activity is recreated there must be exactly one MapFragment, not a second one,
        // and the restored dialog must still check for a channel.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MapFragment).count());
        PayDialogFragment again = Phone.waitForFragment(controller.get(), PayDialogFragment.class);
        // Reset so the assertion below reads the toast from the restored dialog and not the
        // earlier one.
        ShadowToast.reset();
        again.view_pay_price_goto.performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidAlipayOrderLeavesMembershipOffAndTheDialogOpen() {
        dialog.view_zhifubao.performClick();
        assertTrue(dialog.view_zhifubao.isSelected());
        dialog.view_pay_price_goto.performClick();
        // The order uses channel 2 for Alipay and the vip_year product, and the url the server
        // returned reaches the Alipay form.
        Phone.waitFor("the order", () -> AliPay.getInstance().getLastForm() != null && !server.orders.isEmpty());
        Map<String, String> order = server.orders.get(0);
        assertEquals("vip_year", order.get("product_id"));
        assertEquals("2", order.get("payment_channel_id"));
        assertEquals(order.get("url"), AliPay.getInstance().getLastForm().url);
        // With an unpaid answer, membership is still off 300 ms later and the dialog stays open.
        Phone.runFor(300);
        assertFalse(CardRuntimeData.getInstance().getIsVip());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void aPaidWeChatOrderMakesTheUserAMemberAndCloses() {
        // With a paid WeChat answer on channel 1, the user becomes a member, a success toast
        // shows, the dialog closes, and barrage_view is null afterwards.
        WeChatPay.getInstance().setAnswerPaid(true);
        dialog.view_wx.performClick();
        dialog.view_pay_price_goto.performClick();
        Phone.waitFor("the membership", () -> CardRuntimeData.getInstance().getIsVip());
        assertEquals("1", server.orders.get(0).get("payment_channel_id"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Phone.waitFor("the dialog to close", () -> !dialog.isAdded());
        assertNull(dialog.barrage_view);
    }

    @Test
    public void theCommentsReachTheViewOneASecondMeasuredByTheStuffer() {
        // The three comments appear in this order; each is measured wider than it is tall and is
        // placed at a non-negative time.
        Phone.waitFor("three comments", () -> dialog.barrage_view.getDanmakus().getCollection().size() >= 3);
        String[] box = {"刚刚有人开通了会员", "看到了老家的房子", "街景很清晰"};
        for (int i = 0; i < 3; i++) {
            BaseDanmaku comment = dialog.barrage_view.getDanmakus().getCollection().get(i);
            assertEquals(box[i], comment.text.toString());
            assertTrue(comment.paintWidth > comment.paintHeight);
            assertTrue(comment.time >= 0);
        }
        // The second and third comments are at least 900 ms apart, which is about one a second.
        assertTrue(dialog.barrage_view.getDanmakus().getCollection().get(2).time - dialog.barrage_view.getDanmakus().getCollection().get(1).time >= 900);
        assertTrue(dialog.barrage_view.isStarted());
    }
}
