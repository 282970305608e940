/*
 * Tests the start-up paths of the app against the shared stub server. They cover the first-start
 * privacy dialog, refusal and agreement, the failed splash ad that is reported to the server,
 * onboarding, a later start that hands on a URL to the main screen, and deep links whose URL is
 * carried as Base64. Stored flags in CacheManager decide which path SplashActivity takes. The
 * server's recorded lists are emptied before each test because every test uses the same static
 * server.
 */
package com.valtetia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.app.baseproduct.dialog.PrivacyPolicyDialog;
import com.valtetia.main.activity.MainActivity;
import com.valtetia.main.activity.SplashActivity;
import com.valtetia.main.activity.ThirdSplashActivity;
import com.valtetia.main.activity.TransitionActivity;
import com.valtetia.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import b.c.n.CacheManager;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Phone.server();
        // Phone.server keeps one static server for the whole run, so its recorded ad reports and
        // OAIDs are cleared here. Without this, get(0) and the singleton-list check could see
        // records from an earlier test.
        server.adReports.clear();
        server.oaids.clear();
    }

    @Test
    public void firstStartShowsThePrivacyDialog() {
        // No agree_privacy flag is stored, so the splash screen's first step is the privacy
        // dialog, which stays open while the activity stays alive.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy_refuse).performClick();
        assertTrue(activity.isFinishing());
        // Refusing stores no agreement, so the next start asks again.
        assertTrue(!CacheManager.getInstance().contains("agree_privacy"));
    }

    @Test
    public void agreeingStartsTheAppThroughTheFailedSplashAdToOnboarding() {
        // A fixed ANDROID_ID is set before start. The end of this test expects the same string to
        // be the single OAID the server receives.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a7e01d4b3c8");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy_agree).performClick();
        // Agreeing leads to a permission request with code 20, and the test then answers that
        // request itself.
        assertEquals(20, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The test answers with two denials. The start still goes on, so the rest of the flow does
        // not depend on a permission being granted.
        activity.onRequestPermissionsResult(20, activity.needPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The splash ad fails against the stub and is reported asynchronously, so the test polls
        // the main looper until the first report arrives.
        Phone.waitFor("the failed splash ad to be reported", () -> !server.adReports.isEmpty());
        Map<String, String> report = server.adReports.get(0);
        assertEquals("error", report.get("event"));
        assertEquals("open_screen_ad", report.get("position"));
        assertEquals("open_screen_slot_1", report.get("ad_id"));
        assertNotNull(report.get("code"));
        assertEquals("广告失败，请稍后再尝试", ShadowToast.getTextOfLatestToast());

        // The transition flag is not stored here, so after the failed ad the next screen is
        // onboarding. The later-start test stores that flag and gets the main screen instead.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransitionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(CacheManager.getInstance().contains("agree_privacy"));

        Phone.waitFor("the OAID to reach the server", () -> !server.oaids.isEmpty());
        assertEquals(Collections.singletonList("5f2c9a7e01d4b3c8"), server.oaids);
    }

    @Test
    public void laterStartGoesToTheMainScreenWithTheHandedOnUrl() {
        CacheManager.getInstance().put("agree_privacy", true);
        // With both flags stored, the privacy dialog and onboarding are skipped.
        CacheManager.getInstance().put("transition", true);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        launch.putExtra("clientUrl", "url://m/activities/pushed");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Phone.waitFor("the start to finish", activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // nextViewIntent passes over the activities started before it, so it finds the page that
        // MainActivity opened for the handed-on URL.
        Intent web = Phone.nextViewIntent();
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/activities/pushed"), web.getData());
    }

    @Test
    public void onboardingPagesAdvanceOnTapAndTheLastOpensTheMainScreen() {
        // Tapping the image on each page moves the pager from 0 to 1 to 2. A tap on the third page
        // starts the main screen and finishes onboarding.
        TransitionActivity activity = Robolectric.buildActivity(TransitionActivity.class).setup().get();
        activity.item_view01.findViewById(R.id.view_image).performClick();
        assertEquals(1, activity.viewPager_all.getCurrentItem());
        activity.item_view02.findViewById(R.id.view_image).performClick();
        assertEquals(2, activity.viewPager_all.getCurrentItem());
        activity.item_view03.findViewById(R.id.view_image).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkStartsTheAppWithItsUrlWhenTheAppIsNotRunning() {
        String url = "url://m/streets?id=7";
        // When no task is running, ThirdSplashActivity decodes the link and passes the URL
        // unchanged to SplashActivity as clientUrl.
        ThirdSplashActivity activity = Robolectric.buildActivity(ThirdSplashActivity.class, deepLink(url)).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("clientUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkOpensItsUrlWhenTheAppIsRunning() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(context, MainActivity.class);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A faked running task whose base activity is MainActivity makes ThirdSplashActivity treat
        // the app as already running, so it opens the URL directly.
        shadowOf(am).setTasks(Collections.singletonList(task));

        ThirdSplashActivity activity = Robolectric.buildActivity(ThirdSplashActivity.class, deepLink("url://m/streets?id=8")).setup().get();
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/streets?id=8"), Phone.nextViewIntent().getData());
        assertTrue(activity.isFinishing());
        // A link from outside leads to no other site.
        Robolectric.buildActivity(ThirdSplashActivity.class, deepLink("https://example.org/streets?id=8")).setup();
        // A link to another site starts no view intent at all, so nextViewIntent finds nothing.
        assertNull(Phone.nextViewIntent());
    }

    private static Intent deepLink(String url) {
        // NO_WRAP keeps line breaks out of the encoded text, which becomes the host part of the
        // URI. getBytes uses the default charset, which gives the same bytes for these ASCII URLs.
        String encoded = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
        return new Intent(Intent.ACTION_VIEW, Uri.parse("diqiusku://" + encoded));
    }
}
