package base.core.pay;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.activity.CoreApplication;
import com.app.model.form.PayForm;

import base.core.data.FormHelper;

/**
 * Stand-in for a billing SDK (a billing service that can't be had here): every payment answers
 * unpaid through the pay-result broadcast. Only a test's own call to setAnswerPaid makes it
 * answer paid.
 */
public class PayStandIn {
    public static final String ACTION_PAY_RESULT = "action.confirm_order.pay.result";
    private boolean answerPaid;
    private PayForm lastForm;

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
