/*
 * Starts an activity from the application context and attaches a form when one is given; a single
 * shared instance serves every caller.
 */
package core.base.route;

import android.content.Intent;

import com.app.activity.CoreApplication;
import com.app.baseproduct.form.BaseForm;

import base.core.data.FormHelper;

/**
 * Opens one of the app's screens from anywhere, handing it a form.
 */
public class ActivityRouter {
    private static final ActivityRouter instance = new ActivityRouter();

    public static ActivityRouter getInstance() {
        return instance;
    }

    public void startActivity(Class<?> activity, BaseForm form) {
        Intent intent = new Intent(CoreApplication.getApplication(), activity);
        // Android requires this flag when an activity is started from a context that is not an
        // activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (form != null) {
            FormHelper.getInstance().putForm(intent, form);
        }
        CoreApplication.getApplication().startActivity(intent);
    }
}
