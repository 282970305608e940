/*
 * One payment channel listed by ReturnBoxP, with an int id, a display name, an icon and a
 * payment-type string.
 */
package com.app.baseproduct.model.bean;

public class PaymentchannelsB {
    private int id;
    private String name;
    private String icon;
    private String payment_type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPayment_type() {
        return payment_type;
    }
}
