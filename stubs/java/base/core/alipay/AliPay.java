package base.core.alipay;

import base.core.pay.PayStandIn;

/**
 * Stand-in for the Alipay payment SDK: see PayStandIn (answers unpaid).
 */
public class AliPay extends PayStandIn {
    private static final AliPay instance = new AliPay();

    public static AliPay getInstance() {
        return instance;
    }
}
