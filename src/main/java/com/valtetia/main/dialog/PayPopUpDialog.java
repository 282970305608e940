/*
 * A cancelable dialog showing the pay pop-up layout, whose only wired view is an image. Tapping it
 * passes this dialog to the OnPayClickListener set by the caller, which decides what happens next.
 */
package com.valtetia.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valtetia.main.R;

public class PayPopUpDialog extends Dialog implements View.OnClickListener{

    public ImageView payImage;

    public OnPayClickListener clickListener;

    public PayPopUpDialog(@NonNull Context context) {
        // The layout is set and the views are bound in the constructor, so payImage exists as soon
        // as the dialog is built.
        super(context, R.style.dialog);
        this.setContentView(R.layout.dialog_pay_pop_up);
        initViews();
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void setOnPayClickListener(OnPayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initViews() {
        payImage = this.findViewById(R.id.image_pay);
        payImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.image_pay) {
            // Without a registered listener, tapping the image does nothing.
            if(clickListener != null) {
                clickListener.onPayClick(this);
            }
        }
    }

    /**
     * 点击支付图片时回调
     */
    public interface OnPayClickListener {
        void onPayClick(Dialog dialog);
    }
}
