/*
 * Drives one whole start of the app under Robolectric and checks nothing: it starts the shared
 * stub server through Phone.server, builds the launcher activity, then keeps letting the main
 * looper run through Phone.waitFor and swaps in each new activity the app starts in its own
 * package. When the time is up it prints the last activity and any dialog still showing, and draws
 * both into one PNG. It fails only on an exception or a waitFor timeout.
 */
package com.valtetia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.valtetia.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a phone does (README): the API server replacement, then the launcher
 * screen, following every screen the app opens, for phone.seconds seconds; then it prints which
 * screen shows and saves a screenshot of it to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRun {

    @Test
    public void start() throws Exception {
        Phone.server();
        Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Integer.getInteger reads the phone.seconds system property and falls back to 5 when it
        // is unset or not a number, which gives a 5000 ms window.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("phone.seconds", 5);
        while (System.currentTimeMillis() < end) {
            // The condition is already true, so waitFor idles the main looper for a single 20 ms
            // step and returns. Each pass therefore moves the app's clock forward a little.
            Phone.waitFor("the main thread", () -> true);
            Intent next = shadowOf(shown.getApplication()).getNextStartedActivity();
            // The loop follows only intents whose component is in the app's own package. Implicit
            // view intents have no component, and other packages' screens are skipped, so shown
            // stays on the last screen of the app.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(shown.getPackageName())) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
            }
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShows = dialog != null && dialog.isShowing();
        System.out.println("Screen shown: " + shown.getClass().getSimpleName()
                + (shown.isFinishing() ? " (finishing)" : "")
                + (dialogShows ? ", with dialog " + dialog.getClass().getSimpleName() : ""));
        View root = shown.getWindow().getDecorView();
        // A decor view that was never laid out can report a width or height of 0. Taking the max
        // with 1 keeps createBitmap from getting a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogShows) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(0x66, 0, 0, 0));
            // The translation centres the dialog over the dimmed screen. For example, a 1080x1920
            // bitmap and an 800x600 dialog give an offset of (140, 660).
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot saved: " + file.getAbsolutePath());
    }
}
