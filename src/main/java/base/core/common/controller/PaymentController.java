package base.core.common.controller;

import com.app.baseproduct.model.protocol.PaymentsTypeP;

import java.util.LinkedHashMap;
import java.util.Map;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;

/**
 * Creates a payment on the server for a product through a payment channel; the answer carries the
 * url that the channel pays.
 */
public class PaymentController {
    private static final PaymentController instance = new PaymentController();

    public static PaymentController getInstance() {
        return instance;
    }

    public void createPayment(String productId, String paymentChannelId, RequestDataCallback<PaymentsTypeP> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("product_id", productId);
        params.put("payment_channel_id", paymentChannelId);
        ApiManager.getInstance().post("/api/payments", params, PaymentsTypeP.class, callback);
    }
}
