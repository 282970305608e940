package base.core.wechat;

import base.core.pay.PayStandIn;

/**
 * Stand-in for the WeChat payment SDK: see PayStandIn (answers unpaid).
 */
public class WeChatPay extends PayStandIn {
    private static final WeChatPay instance = new WeChatPay();

    public static WeChatPay getInstance() {
        return instance;
    }
}
