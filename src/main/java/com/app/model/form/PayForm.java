/*
 * A url form plus a flag telling whether the payment succeeded.
 */
package com.app.model.form;

import com.app.baseproduct.form.BaseForm;

public class PayForm extends BaseForm {
    public boolean paymentSuccess;
}
