/*
 * Builds a two-button confirm dialog from the given texts and passes each button tap, along with
 * the dialog itself, to one optional listener.
 */
package lib.core.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valtetia.main.R;

/**
 * A question with a title, a text and two buttons.
 */
public class ConfirmDialog extends Dialog {
    private OnButtonClickListener listener;

    public ConfirmDialog(Context context, boolean cancelable, String title, String content, String negative, String positive) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_confirm);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.txt_confirm_title)).setText(title);
        ((TextView) findViewById(R.id.txt_confirm_content)).setText(content);
        TextView negativeView = findViewById(R.id.txt_confirm_negative);
        TextView positiveView = findViewById(R.id.txt_confirm_positive);
        negativeView.setText(negative);
        positiveView.setText(positive);
        // The listener is read at tap time, so it may be set after construction. With none set a
        // tap does nothing, and the dialog never dismisses itself; that is left to the listener
        // through the dialog it receives.
        negativeView.setOnClickListener(v -> {
            if (listener != null) listener.onNegativeClick(this);
        });
        positiveView.setOnClickListener(v -> {
            if (listener != null) listener.onPositiveClick(this);
        });
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onPositiveClick(Dialog dialog);

        void onNegativeClick(Dialog dialog);
    }
}
