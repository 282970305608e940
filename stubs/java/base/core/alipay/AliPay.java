package base.core.alipay;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.activity.CoreApplication;
import com.app.model.form.PayForm;

import base.core.data.FormHelper;

/**
 * Stand-in for the AliPay billing SDK (a billing service that can't be had here): every payment
 * answers unpaid through the pay-result broadcast. Only a test's own call to setAnswerPaid makes
 * it answer paid.
 */
public class AliPay {
    public static final String ACTION_PAY_RESULT = "action.confirm_order.pay.result";
    private static final AliPay instance = new AliPay();
    private boolean answerPaid;
    private PayForm lastForm;

    public static AliPay getInstance() {
        return instance;
    }

    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    public PayForm getLastForm() {
        return lastForm;
    }

    public void pay(PayForm form) {
        lastForm = form;
        PayForm result = new PayForm();
        result.url = form.url;
        result.paymentSuccess = answerPaid;
        Intent intent = new Intent(ACTION_PAY_RESULT);
        FormHelper.getInstance().putForm(intent, result);
        LocalBroadcastManager.getInstance(CoreApplication.getApplication()).sendBroadcast(intent);
    }
}
