/*
 * A full-screen payment dialog that plays a looping video, scrolls comment text across a danmaku
 * view and shows up to two payment-channel rows, then starts payment for the selected product.
 * showBigImage stores the activity and ReturnBoxP data and shows the dialog. onCreateView calls
 * initView, which binds views, prepares the danmaku view, registers a local broadcast receiver
 * and, when data is present, calls setDate to fill prices, start the comment timer and set up the
 * channel rows. Tapping a row sets select_payment_channel_id and selectPaymentChannels, which
 * pay() passes to paymentsCreate. The outcome arrives as the local broadcast
 * "action.confirm_order.pay.result", handled by PayResultReceiver; onDestroy releases the danmaku
 * view, cancels the timer and unregisters the receiver.
 */
package com.valtetia.main.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.core.alipay.AliPay;
import base.core.common.controller.PaymentController;
import base.core.common.util.BaseUtils;
import base.core.common.util.ImageUtils;
import base.core.data.FormHelper;
import base.core.data.RequestDataCallback;
import base.core.wechat.WeChatPay;

import com.app.activity.CoreApplication;
import com.app.baseproduct.activity.BaseActivity;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.PaymentchannelsB;
import com.app.baseproduct.model.protocol.PaymentsTypeP;
import com.app.baseproduct.model.protocol.ReturnBoxP;
import com.app.baseproduct.views.CustomVideoView;
import com.valtetia.main.R;
import com.valtetia.main.utils.MyCacheStuffer;

import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class PayDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Raw-resource URI of the bundled video, built from the application's package name when the
     * class loads, so CoreApplication.getApplication() must already return the app by then.
     */
    public static final String video_path = "android.resource://" + CoreApplication.getApplication().getPackageName() + "/" + R.raw.pay_video;
    public View rootView;
    public DanmakuView barrage_view;
    public View view_pay_price_goto, view_zhifubao, view_wx;
    public TextView txt_pay_price, txt_pay_price_day;

    public ImageView image_icon_zhifubao, image_icon_wx, image_zhifubao_icon, image_wx_icon;
    public TextView txt_wx_name, txt_zhifubao_name;
    public CustomVideoView video_anim;
    public View image_pay_diag_close;

    public BaseActivity activity;


    public LocalBroadcastManager lbm;
    public PayResultReceiver loadReceiver;


    public CountDownTimer timer;
    public ReturnBoxP returnBoxP;

    public int selectType = 0;//0微信，1 支付宝
    /**
     * Index 0 of payment_channels always fills the view_wx row and index 1 the view_zhifubao row,
     * whatever the channel's real type; select_payment_channel_id of 0 means no channel chosen,
     * and pay() refuses to proceed then.
     */
    public List<PaymentchannelsB> payment_channels;
    public PaymentchannelsB selectPaymentChannels;
    public int select_payment_channel_id;


    /**
     * Proxy with empty callbacks, handed to setCacheStuffer alongside MyCacheStuffer, so nothing
     * extra happens before a danmaku is drawn or when it is released.
     */
    public BaseCacheStuffer.Proxy mBackgroundCacheStuffer = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
        }


    };


    public DanmakuContext mContext;
    /**
     * Index of the next entry of commentList to show; it wraps back to 0 after the last entry, so
     * a list of 3 is shown as 0, 1, 2, 0, 1, and so on.
     */
    public int currentPos = 0;
    public List<String> commentList;

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        rootView = inflater.inflate(R.layout.dialog_pay_retain, null);
        // A dialog that the system made again got no activity from showBigImage.
        activity = (BaseActivity) getActivity();
        // initView relies on activity being set just above, because it passes activity to
        // BaseUtils.dp2px for the video size.
        initView();
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is available in onStart because the dialog has been created by then; its
        // window gets the rounded background drawable here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_pay_bg_all);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT for both width and height makes the dialog window fill the screen instead
        // of wrapping its content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }

    private void initView() {
        video_anim = rootView.findViewById(R.id.video_anim);
        barrage_view = rootView.findViewById(R.id.barrage_view);
        view_pay_price_goto = rootView.findViewById(R.id.view_pay_price_goto);
        txt_pay_price = rootView.findViewById(R.id.txt_pay_price);
        txt_pay_price_day = rootView.findViewById(R.id.txt_pay_price_day);
        view_wx = rootView.findViewById(R.id.view_wx);
        view_zhifubao = rootView.findViewById(R.id.view_zhifubao);

        image_icon_wx = rootView.findViewById(R.id.image_icon_wx);
        image_icon_zhifubao = rootView.findViewById(R.id.image_icon_zhifubao);
        image_wx_icon = rootView.findViewById(R.id.image_wx_icon);
        image_zhifubao_icon = rootView.findViewById(R.id.image_zhifubao_icon);
        txt_wx_name = rootView.findViewById(R.id.txt_wx_name);
        image_pay_diag_close = rootView.findViewById(R.id.image_pay_diag_close);
        image_pay_diag_close.setOnClickListener(this);
        txt_zhifubao_name = rootView.findViewById(R.id.txt_zhifubao_name);
        view_wx.setOnClickListener(this);
        view_zhifubao.setOnClickListener(this);
        view_pay_price_goto.setOnClickListener(this);
        initDanmuKu();
        // Restarting from the same URI whenever playback completes makes the video loop for as
        // long as the dialog is shown.
        video_anim.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                video_anim.setVideoURI(Uri.parse(video_path));
                video_anim.start();
            }
        });
        // Fixes the video view to 322 x 181 dp, converted to pixels for the current screen
        // density.
        video_anim.setMeasure(BaseUtils.dp2px(activity, 322), BaseUtils.dp2px(activity, 181));


        // The receiver is registered each time the view is created and is unregistered only in
        // onDestroy, so payment results reach this dialog while it exists.
        lbm = LocalBroadcastManager.getInstance(getContext());
        loadReceiver = new PayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.confirm_order.pay.result");
        lbm.registerReceiver(loadReceiver, intentFilter);//注册
        // returnBoxP is normally set by showBigImage before show(), so the data is ready once the
        // views exist; if it is null, the prices, comments and channel rows stay unfilled.
        if (returnBoxP != null) {
            setDate(returnBoxP);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the URI and plays from the start, so returning to the screen
        // restarts the video.
        if (video_anim != null) {
            video_anim.setVideoURI(Uri.parse(video_path));
            video_anim.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the danmaku view stops its drawing; nulling the field makes addDanMu and the
        // timer ticks return early afterwards.
        if (barrage_view != null) {
            // 不用使用时，及时释放
            barrage_view.release();
            barrage_view = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (lbm != null) {
            lbm.unregisterReceiver(loadReceiver);
        }
    }

    /**
     * 初始化弹幕库
     */
    private void initDanmuKu() {
        // Both maps are keyed by danmaku type. Type 1, the type addDanMu creates, is limited to 3
        // lines on screen and may not overlap.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 3);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        // 设置弹幕样式
        mContext = DanmakuContext.create();

        // Merging is off so that the same comment text shown again in a later loop of the list is
        // drawn as a new item.
        mContext.setDuplicateMergingEnabled(false);
        mContext.setScrollSpeedFactor(2f).setScaleTextSize(1f).setCacheStuffer(new MyCacheStuffer(getContext()), mBackgroundCacheStuffer).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);
        BaseDanmakuParser parser;
        if (barrage_view != null) {
            // The parser yields an empty Danmakus set, so the view starts with no items and every
            // comment comes from addDanMu.
            parser = getDefaultDanmakuParser();
            barrage_view.setCallback(new DrawHandler.Callback() {
                @Override
                public void drawingFinished() {

                }

                @Override
                public void prepared() {
                    // Drawing can only begin once preparation has finished, so start() is called
                    // from the prepared callback, not right after prepare().
                    barrage_view.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }
            });
            barrage_view.prepare(parser, mContext);
            barrage_view.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * 数据源
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {
            @Override
            public IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    /**
     * 每秒循环添加一条弹幕
     */
    private void initCountTimer() {
        // Returns without creating a timer when there are no comments. Otherwise it shows the
        // first comment at once, then adds the next one on every one-second tick.
        if (BaseUtils.isEmpty(commentList)) {
            return;
        }
        addDanMu(commentList.get(currentPos));
        currentPos++;
        if (currentPos >= commentList.size()) {
            currentPos = 0;
        }
        // 60000 * 60 ms is one hour; ticks come every 1000 ms and onFinish does nothing, so
        // comments stop being added after that hour.
        timer = new CountDownTimer(60000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Re-checks the list on each tick because setDate can replace commentList; if
                // currentPos is past the end of the new list, the tick adds nothing.
                if (commentList != null && commentList.size() > currentPos) {
                    addDanMu(commentList.get(currentPos));
                    currentPos++;
                    if (currentPos >= commentList.size()) {
                        currentPos = 0;
                    }
                }
            }

            @Override
            public void onFinish() {


            }
        };
        timer.start();
    }

    /**
     * 添加一条弹幕
     *
     * @param content 弹幕文本内容
     */
    private void addDanMu(String content) {
        // Returns when the danmaku context is missing, the text is empty, or the view has been
        // released in onDestroy.
        if (mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Type 1 matches the key used for the line limit and overlap settings in initDanmuKu.
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku != null) {
            if (barrage_view == null) {
                return;
            }
            danmaku.textSize = 0;
            danmaku.padding = 10;
            danmaku.text = content;
            danmaku.priority = 0;
            danmaku.isLive = false;
            // Stamping the danmaku with the view's current time makes it appear immediately rather
            // than at an earlier or later point in the timeline.
            danmaku.setTime(barrage_view.getCurrentTime());
            danmaku.textColor = Color.parseColor("#333333");
            danmaku.textShadowColor = 0;
            barrage_view.addDanmaku(danmaku);
        }
    }

    /**
     * 开始 pay
     */
    private void pay() {
        // The channel id can come from the server's preselection in setDate or from a tap in
        // selectPayType.
        if (select_payment_channel_id == 0) {
            activity.showToast("请选择支付方式");
            return;
        }
        // Payment needs a product to buy and a resolved channel object; either missing makes the
        // tap do nothing, with no message.
        if (returnBoxP == null || returnBoxP.getSelected_product() == null) {
            return;
        }
        if (selectPaymentChannels == null) {
            return;
        }
        //payment_type    支付方式
        paymentsCreate(selectPaymentChannels.getPayment_type(), returnBoxP.getSelected_product().getId(), String.valueOf(select_payment_channel_id));
    }

    /**
     * 选中支付方式
     */
    private void selectPayType(View view) {
        // The wx row maps to channel index 0 and the zhifubao row to index 1. If the list is too
        // short for that index, only the highlight changes and the previously chosen id stays.
        if (view_wx == null) {
            return;
        }
        if (view.getId() == R.id.view_wx) {
            selectType = 0;
            view_wx.setSelected(true);
            view_zhifubao.setSelected(false);
            image_icon_wx.setSelected(true);
            image_icon_zhifubao.setSelected(false);
            if (payment_channels != null && payment_channels.size() >= 1) {
                select_payment_channel_id = payment_channels.get(0).getId();
                selectPaymentChannels = payment_channels.get(0);
            }
        } else if (view.getId() == R.id.view_zhifubao) {
            selectType = 1;
            view_wx.setSelected(false);
            view_zhifubao.setSelected(true);

            image_icon_wx.setSelected(false);
            image_icon_zhifubao.setSelected(true);

            if (payment_channels != null && payment_channels.size() >= 2) {
                select_payment_channel_id = payment_channels.get(1).getId();
                selectPaymentChannels = payment_channels.get(1);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches every click registered in initView: the channel rows, the pay button and the
        // close icon.
        if (v.getId() == R.id.view_wx || v.getId() == R.id.view_zhifubao) {
            selectPayType(v);
        } else if (v.getId() == R.id.view_pay_price_goto) {
            pay();
        } else if (v.getId() == R.id.image_pay_diag_close) {
            dismiss();
        }
    }

    /**
     * 页面初始化
     *
     * @param returnBoxP 数据源
     */
    public void showBigImage(BaseActivity activity, FragmentManager manager, ReturnBoxP returnBoxP) {
        // Must run before the view is created, because initView only calls setDate when returnBoxP
        // is already set.
        this.activity = activity;
        this.returnBoxP = returnBoxP;
        show(manager, "ROOM_MSG_DIALOG");
    }

    /**
     * 设置数据
     */
    public void setDate(ReturnBoxP returnBoxP) {
        // Returns early if the views are not bound yet. The server's preselected channel is used
        // only while the user has not chosen one.
        if (txt_pay_price == null) {
            return;
        }
        if (select_payment_channel_id == 0) {
            select_payment_channel_id = returnBoxP.getSelect_payment_channel_id();
        }
        commentList = returnBoxP.getBullet_chat();
        payment_channels = returnBoxP.getPayment_channels();
        if (returnBoxP.getSelected_product() != null) {
            // Both price texts are shown only when the data includes a selected product.
            txt_pay_price.setText(returnBoxP.getBtn_desc1());
            txt_pay_price_day.setText(returnBoxP.getBtn_desc2());

        }
        initCountTimer();
        initPaymentChannels();
    }

    /**
     * 支付信息设置
     */
    private void initPaymentChannels() {
        // With no channels both rows are hidden; with one, only the first row shows; with two or
        // more, both rows show and any channels past the second are not displayed.
        if (view_wx == null) {
            return;
        }
        //返回支付方式
        if (payment_channels != null && payment_channels.size() != 0) {
            if (payment_channels.size() == 1) {
                view_zhifubao.setVisibility(View.GONE);
                view_wx.setVisibility(View.VISIBLE);
                setOnePaymentChannels(payment_channels.get(0));
            } else if (payment_channels.size() >= 2) {
                view_zhifubao.setVisibility(View.VISIBLE);
                view_wx.setVisibility(View.VISIBLE);
                setOnePaymentChannels(payment_channels.get(0));
                setTwoPaymentChannels(payment_channels.get(1));
            }
        } else {
            view_wx.setVisibility(View.GONE);
            view_zhifubao.setVisibility(View.GONE);
        }
    }

    /**
     * 设置第一个支付方式
     */
    private void setOnePaymentChannels(PaymentchannelsB paymentChannels) {
        // A row is highlighted only when its id matches select_payment_channel_id. This also sets
        // selectPaymentChannels, so pay() works with the server's preselection without a tap.
        if (paymentChannels.getId() == select_payment_channel_id) {
            selectPaymentChannels = paymentChannels;
            view_wx.setSelected(true);
            view_zhifubao.setSelected(false);
            image_icon_wx.setSelected(true);
            image_icon_zhifubao.setSelected(false);
        }
        txt_wx_name.setText(paymentChannels.getName());
        if (!TextUtils.isEmpty(paymentChannels.getIcon())) {
            ImageUtils.loadImage(getContext(), paymentChannels.getIcon(), image_wx_icon);
        }
    }

    /**
     * 设置第二个支付方式
     */
    private void setTwoPaymentChannels(PaymentchannelsB paymentChannels) {
        if (paymentChannels.getId() == select_payment_channel_id) {
            selectPaymentChannels = paymentChannels;
            view_wx.setSelected(false);
            view_zhifubao.setSelected(true);
            image_icon_wx.setSelected(false);
            image_icon_zhifubao.setSelected(true);
        }
        txt_zhifubao_name.setText(paymentChannels.getName());
        if (!TextUtils.isEmpty(paymentChannels.getIcon())) {
            ImageUtils.loadImage(getContext(), paymentChannels.getIcon(), image_zhifubao_icon);
        }
    }


    /**
     * 去支付
     *
     * @param channel           支付方式 微信，支付宝
     * @param product           商品  id
     * @param paymentChannelsId 支付渠道 id
     */
    public void paymentsCreate(final String channel, String product, String paymentChannelsId) {
        // Asks the backend to create a payment for the product and channel. A null or error
        // response ends silently, and a success hands the returned URL to WeChatPay for "weixin"
        // or AliPay for "alipay_sdk"; any other channel type starts nothing.
        PaymentController.getInstance().createPayment(product, paymentChannelsId, new RequestDataCallback<PaymentsTypeP>() {
            @Override
            public void dataCallback(PaymentsTypeP responsePayInfoP) {
                super.dataCallback(responsePayInfoP);
                if (responsePayInfoP == null || !responsePayInfoP.isErrorNone()) {
                    return;
                }
                com.app.model.form.PayForm form = new com.app.model.form.PayForm();
                form.url = responsePayInfoP.getUrl();
                if (TextUtils.equals(channel, "weixin")) {
                    WeChatPay.getInstance().pay(form);
                } else if (TextUtils.equals(channel, "alipay_sdk")) {
                    AliPay.getInstance().pay(form);
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            // Any exception from the remove or show is only printed, so a failed show leaves no
            // dialog and gives the caller no error.
            super.show(manager, tag);
        } catch (Exception e) {
            //同一实例使用不同的tag会异常,这里捕获一下
            e.printStackTrace();
        }
    }


    /**
     * Receives the payment result broadcast sent on the local broadcast manager registered in
     * initView and reads the PayForm carried in the intent.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "action.confirm_order.pay.result")) {
                com.app.model.form.PayForm payForm = (com.app.model.form.PayForm) FormHelper.getInstance().getForm(intent);
                if (payForm == null) {
                    return;
                }
                // The VIP flag is set before the activity check, so a successful payment is
                // recorded even if the activity is already finishing or gone.
                if (payForm.paymentSuccess) {
                    CardRuntimeData.getInstance().setIsVip(1);
                }
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                if (payForm.paymentSuccess) {
                    activity.showToast("支付成功");
                    // Dismisses only while the fragment is still added and its dialog is showing,
                    // so a late result does not dismiss a dialog that is already gone.
                    if (PayDialogFragment.this != null && PayDialogFragment.this.isAdded() && PayDialogFragment.this.getDialog() != null && PayDialogFragment.this.getDialog().isShowing()) {
                        dismiss();
                    }
                } else {
                    activity.showToast("支付失败");
                }
            }
        }
    }
}
