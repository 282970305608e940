package base.core.data;

import android.content.Intent;

import com.app.baseproduct.form.BaseForm;

/**
 * Carries a form from one screen or broadcast to the next as an intent extra.
 */
public class FormHelper {
    private static final String KEY_FORM = "form";
    private static final FormHelper instance = new FormHelper();

    public static FormHelper getInstance() {
        return instance;
    }

    public void putForm(Intent intent, BaseForm form) {
        intent.putExtra(KEY_FORM, form);
    }

    public BaseForm getForm(Intent intent) {
        if (intent == null) return null;
        return (BaseForm) intent.getSerializableExtra(KEY_FORM);
    }
}
