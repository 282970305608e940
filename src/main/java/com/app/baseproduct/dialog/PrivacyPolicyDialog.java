/*
 * Shows a consent dialog that closes itself on either choice and reports that choice to at most
 * one registered listener.
 */
package com.app.baseproduct.dialog;

import android.app.Dialog;
import android.content.Context;

import com.valtetia.main.R;

import b.c.c.f.DialogResultListener;

/**
 * Asks for consent to the privacy policy: refusing answers 0, agreeing 1.
 */
public class PrivacyPolicyDialog extends Dialog {
    private DialogResultListener listener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_privacy_policy);
        // Back presses and outside taps cannot close it, so only the two buttons end it.
        setCancelable(false);
        findViewById(R.id.txt_privacy_refuse).setOnClickListener(v -> answer(0));
        findViewById(R.id.txt_privacy_agree).setOnClickListener(v -> answer(1));
    }

    public void setDialogResultListener(DialogResultListener listener) {
        this.listener = listener;
    }

    private void answer(int action) {
        // The dialog is closed before the listener runs; with no listener set, the choice is
        // dropped after closing.
        dismiss();
        if (listener != null) {
            listener.onResult(action, null);
        }
    }
}
