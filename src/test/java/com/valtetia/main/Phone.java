package com.valtetia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.baseproduct.model.CardRuntimeData;
import com.valtetia.stub.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a phone gives the app in a run: the API server replacement at the setting's address, and
 * time for the main thread to work while answers arrive.
 */
public final class Phone {
    private static ApiServer server;

    private Phone() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = new ApiServer(18090, Paths.get("stubs/data.json"), Paths.get("src/main/res/drawable"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.start();
        }
        return server;
    }

    /**
     * A list's row, once the list is laid out on a phone-sized screen.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static boolean showsPlaceholder(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.img_default_place_holder;
    }

    /**
     * A fragment's view destroyed and made again, as on a return from the back stack.
     */
    public static void remakeView(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /**
     * A tap behind the membership gate: the products page for a non-member, then, once the user
     * is a member, the member's page.
     */
    public static void assertGatedTap(View tap, String memberPage) {
        tap.performClick();
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/products/index"), nextViewIntent().getData());
        CardRuntimeData.getInstance().setIsVip(1);
        tap.performClick();
        assertEquals(Uri.parse(memberPage), nextViewIntent().getData());
    }

    /**
     * The next page that the app opened as a view intent, passing over the other screens started
     * before it (null when none).
     */
    public static Intent nextViewIntent() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction()));
        return intent;
    }

    /**
     * The screen's fragment of that type once its view exists.
     */
    public static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        return waitForFragment(activity, type, null);
    }

    /**
     * The fragment of that type among a parent fragment's children (or the screen's, when the
     * parent is null) once its view exists.
     */
    public static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type, Fragment parent) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            FragmentManager manager = parent == null ? activity.getSupportFragmentManager() : parent.getChildFragmentManager();
            for (Fragment f : manager.getFragments()) {
                if (f.getClass() == type && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * Lets the app run for that long.
     */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("the time", () -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main thread, its clock going on with the time, until the condition holds, for ten
     * seconds at most.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
