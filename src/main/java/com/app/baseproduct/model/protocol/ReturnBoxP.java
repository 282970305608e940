/*
 * Server answer describing a purchase box: the preselected product, two button texts, bullet_chat
 * lines, the payment channels and the preselected channel. It only holds data, so callers check
 * isErrorNone from GeneralResultP first.
 */
package com.app.baseproduct.model.protocol;

import com.app.baseproduct.model.bean.PaymentchannelsB;
import com.app.baseproduct.model.bean.ProductB;
import com.app.model.protocol.GeneralResultP;

import java.util.List;

public class ReturnBoxP extends GeneralResultP {
    private ProductB selected_product;
    private String btn_desc1;
    private String btn_desc2;
    private List<String> bullet_chat;
    private List<PaymentchannelsB> payment_channels;
    /**
     * An int, the same type as PaymentchannelsB.getId, so the two compare without conversion.
     */
    private int select_payment_channel_id;

    public ProductB getSelected_product() {
        return selected_product;
    }

    public String getBtn_desc1() {
        return btn_desc1;
    }

    public String getBtn_desc2() {
        return btn_desc2;
    }

    public List<String> getBullet_chat() {
        return bullet_chat;
    }

    public List<PaymentchannelsB> getPayment_channels() {
        return payment_channels;
    }

    public int getSelect_payment_channel_id() {
        return select_payment_channel_id;
    }
}
