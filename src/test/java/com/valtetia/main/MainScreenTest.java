/*
 * Robolectric tests of the main screen and its map page. They cover page switching, permission and
 * GPS prompts, locating, map type, the member gate in front of street views, search banners, zoom
 * limits, posters and hot spots. Each test starts MainActivity itself through start(), after
 * whatever membership or permission setup it needs, and reaches the map through main.mapFragment.
 */
package com.valtetia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.app.baseproduct.dialog.NewUserDialog;
import com.app.baseproduct.dialog.PostersDialog;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.app.baseproduct.model.bean.SearchDate;
import com.google.gson.Gson;
import com.valtetia.main.activity.HistoricalTrackActivity;
import com.valtetia.main.activity.MainActivity;
import com.valtetia.main.dialog.DrawerLayoutFragmentDialog;
import com.valtetia.main.dialog.HotScenicSpotFragmentDialog;
import com.valtetia.main.dialog.PayDialogFragment;
import com.valtetia.main.dialog.PayPopUpDialog;
import com.valtetia.main.fragment.MapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import lib.core.common.util.CoordinateUtils;
import lib.core.location.LocationHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String PRODUCTS = "http://127.0.0.1:18090/m/products/index";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MapFragment map;

    @Before
    public void setUp() {
        Phone.server();
        // Poster showing is a process-wide flag that other tests turn off, so it is switched back
        // on before each start.
        LocationHelper.getInstance().setPosterEnabled(true);
        // Clears any search pick so the map does not open with a banner.
        CardRuntimeData.getInstance().setSearchDate(null);
    }

    private void start() {
        // setup() drives the activity through create, start and resume, so the map fragment exists
        // when the fields are read.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        map = main.mapFragment;
    }

    @Test
    public void pagesSwitchByShowingOneAndHidingTheOthers() {
        start();
        // Pages switch by hide and show, so each fragment is kept and only its hidden state
        // changes.
        assertTrue(map.isVisible());
        main.txt_main_vr.performClick();
        assertTrue(map.isHidden());
        assertTrue(main.vrFragment.isVisible());
        main.txt_main_hot.performClick();
        assertTrue(main.vrFragment.isHidden());
        assertTrue(main.popularAttractionsFragment.isVisible());
        main.txt_main_map.performClick();
        assertTrue(map.isVisible());
        assertTrue(main.popularAttractionsFragment.isHidden());
    }

    @Test
    public void aDeniedPermissionShowsWhichOnesAreMissing() {
        start();
        // The screen asks for permissions on start; answering with storage denied must name the
        // missing permission in an alert.
        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("未授予必要权限: 读写，请前往设置页面开启权限", shadowOf(dialog).getMessage().toString());
    }

    /**
     * The map's permissions granted, and the GPS switch on or off.
     */
    private static LocationManager locationGranted(boolean gps) {
        // Permissions are granted on the application, so they must be granted before start() for
        // the activity to see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is toggled here; the second half of the location test turns the
        // network provider on as well.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        return lm;
    }

    @Test
    public void theLocationButtonPlacesTheMarkerAtTheFix() {
        LocationManager lm = locationGranted(true);
        start();
        // Cleared so the wait below sees a marker made from this fix rather than one left from
        // start-up.
        map.myMarker = null;
        map.image_map_location.performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.62);
        fix.setLongitude(112.45);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation feeds the fix to the registered listener, LocationHelper, which passes
        // it on to the map.
        shadowOf(lm).simulateLocation(fix);
        Phone.waitFor("the marker", () -> map.myMarker != null);
        assertEquals(34.62, map.myMarker.getPosition().latitude, 1e-6);
        // A located fix moves the camera to zoom 14.
        assertEquals(14f, map.currentZoom, 0f);
        // A known fix answers at once, and no provider stays registered after it.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        map.myMarker = null;
        map.image_map_location.performClick();
        Phone.waitFor("the marker", () -> map.myMarker != null);
        // Passes only if location is stopped once the replayed fix arrives. LocationHelper has
        // then removed its registrations and skips the remaining providers.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theHistoryButtonOpensTheHometownSearch() {
        start();
        shadowOf(main).clearNextStartedActivities();
        map.image_map_history.performClick();
        assertEquals(HistoricalTrackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMapViewMadeAgainIsTheMapThatTheButtonsMove() {
        start();
        // The map view is rebuilt; aMap must then be the new view's map, with the satellite type
        // applied again.
        Phone.remakeView(main, map);
        assertSame(map.mapView.getMap(), map.aMap);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.aMap.getMapType());
    }

    @Test
    public void theGpsSwitchOffAsksToTurnItOn() {
        locationGranted(false);
        start();
        // With GPS off, the location button shows a ConfirmDialog instead of asking for a fix. Its
        // positive button opens the system location settings for a result and closes the dialog.
        map.image_map_location.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("定位服务已关闭", ((TextView) dialog.findViewById(R.id.txt_confirm_title)).getText().toString());
        dialog.findViewById(R.id.txt_confirm_positive).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLayerDialogSetsTheChosenMapType() {
        start();
        // Satellite is the starting type, and the layer dialog marks it as selected; choosing
        // night sets that type on the same AMap.
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.aMap.getMapType());
        map.image_map_layer.performClick();
        DrawerLayoutFragmentDialog dialog = Phone.waitForFragment(main, DrawerLayoutFragmentDialog.class);
        assertTrue(dialog.getView().findViewById(R.id.txt_map_type_satellite).isSelected());
        dialog.getView().findViewById(R.id.txt_map_type_night).performClick();
        assertEquals(AMap.MAP_TYPE_NIGHT, map.aMap.getMapType());
    }

    @Test
    public void streetViewForANonMemberOpensProductsThenTheRetentionDialogOnReturn() {
        CardRuntimeData.getInstance().setIsVip(0);
        start();
        // Takes any pending view intent first, so the next one read belongs to the click.
        Phone.nextViewIntent();
        map.view_mark_map_view.performClick();
        assertEquals(Uri.parse(PRODUCTS), Phone.nextViewIntent().getData());
        // Pausing and resuming stands for coming back from the products page, which brings up the
        // retention PayDialogFragment at ¥98.00.
        controller.pause().resume();
        PayDialogFragment dialog = Phone.waitForFragment(main, PayDialogFragment.class);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("¥98.00 立即开通", dialog.txt_pay_price.getText().toString());
    }

    @Test
    public void streetViewForAMemberOpensTheConvertedPlace() {
        CardRuntimeData.getInstance().setIsVip(1);
        start();
        Phone.nextViewIntent();
        // A camera stop inside China sends the BD-09 form of its centre to bd_map, e.g.
        // (39.908823, 116.397470) becomes about (39.915166, 116.403843).
        map.onCameraChangeFinish(new CameraPosition(new LatLng(39.908823, 116.397470), map.currentZoom, 0, 0));
        map.view_mark_map_view.performClick();
        Uri domestic = Phone.nextViewIntent().getData();
        assertEquals("/m/streetscapes/bd_map", domestic.getPath());
        assertEquals(39.915166, Double.parseDouble(domestic.getQueryParameter("latitude")), 1e-5);
        assertEquals(116.403843, Double.parseDouble(domestic.getQueryParameter("longitude")), 1e-5);

        // Outside China the centre goes to gg_map unchanged; convertToGg returns points west of
        // longitude 72.004 as they are.
        map.onCameraChangeFinish(new CameraPosition(new LatLng(48.858, 2.294), map.currentZoom, 0, 0));
        map.view_mark_map_view.performClick();
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/streetscapes/gg_map?latitude=48.858&longitude=2.294"),
                Phone.nextViewIntent().getData());
        assertEquals(39.907420, CoordinateUtils.convertToGg(39.908823, 116.397470)[0], 1e-5);
        assertEquals(116.391226, CoordinateUtils.convertToGg(39.908823, 116.397470)[1], 1e-5);
    }

    @Test
    public void aSearchResultShowsItsBannerOnceAndKeepsItThroughTheMove() {
        start();
        SearchDate date = new SearchDate();
        date.name = "洛阳龙门石窟";
        date.lat = 34.556925;
        date.lon = 112.477063;
        // The pick is read when the map resumes. The banner replaces the street-view entry, its
        // text is the name plus 街景, and the pick is cleared so the banner shows only once.
        CardRuntimeData.getInstance().setSearchDate(date);
        controller.pause().resume();
        assertEquals(View.VISIBLE, map.mark_map_view_search.getVisibility());
        assertEquals(View.GONE, map.view_mark_map_view.getVisibility());
        assertEquals("洛阳龙门石窟街景", map.txt_search_bg_dis.getText().toString());
        assertNull(CardRuntimeData.getInstance().getSearchDate());
        // The first camera stop, which is the move to the picked place, keeps the banner; the next
        // stop hides it.
        map.onCameraChangeFinish(new CameraPosition(new LatLng(date.lat, date.lon), 16, 0, 0));
        assertEquals(View.VISIBLE, map.mark_map_view_search.getVisibility());
        map.onCameraChangeFinish(new CameraPosition(new LatLng(date.lat, date.lon), 16, 0, 0));
        assertEquals(View.GONE, map.mark_map_view_search.getVisibility());
    }

    @Test
    public void zoomingPastTheLimitShowsThePayPopupForNonMembers() {
        CardRuntimeData.getInstance().setIsVip(0);
        start();
        Phone.nextViewIntent();
        // For a non-member zoom 14 is still allowed, while 15 opens the pay popup and pulls the
        // zoom back to 12.
        map.onCameraChangeFinish(new CameraPosition(new LatLng(34.62, 112.45), 14f, 0, 0));
        assertNull(map.payPopUpDialog);
        map.onCameraChangeFinish(new CameraPosition(new LatLng(34.62, 112.45), 15f, 0, 0));
        PayPopUpDialog popup = map.payPopUpDialog;
        assertTrue(popup.isShowing());
        assertEquals(12f, map.currentZoom, 0f);
        // The popup's pay image opens the products page and dismisses the popup.
        popup.findViewById(R.id.image_pay).performClick();
        assertEquals(Uri.parse(PRODUCTS), Phone.nextViewIntent().getData());
        assertFalse(popup.isShowing());
    }

    @Test
    public void postersGoFromTheNewUserStageToTheBigPosterThenStop() {
        start();
        // On start the first poster stage shows the new-user dialog and the small poster. Closing
        // it leads to the big poster, and closing that turns poster showing off for the process,
        // which stops MapPresenter.loadPosters from asking again.
        Phone.waitFor("the new-user dialog", () -> ShadowDialog.getLatestDialog() instanceof NewUserDialog);
        assertEquals(View.VISIBLE, map.posterView.getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.image_new_user_close).performClick();
        Phone.waitFor("the big poster", () -> ShadowDialog.getLatestDialog() instanceof PostersDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_poster_close).performClick();
        assertFalse(LocationHelper.getInstance().isPosterEnabled());
    }

    @Test
    public void hotSpotsShowInTheirDialogAndATapIsGated() {
        CardRuntimeData.getInstance().setIsVip(0);
        start();
        Phone.nextViewIntent();
        AreaStreetsCapesB spot = new Gson().fromJson("{\"name\":\"西湖\",\"url\":\"url://m/streetscapes/detail?name=xihu\"}", AreaStreetsCapesB.class);
        map.getStreetsCapesHotSuccess(Arrays.asList(spot));
        HotScenicSpotFragmentDialog dialog = Phone.waitForFragment(main, HotScenicSpotFragmentDialog.class);
        RecyclerView list = dialog.getView().findViewById(R.id.recy_hot_scenic);
        View row = Phone.row(list, 0);
        assertEquals("西湖", Phone.text(row, R.id.hot_scenic_name));
        Phone.assertGatedTap(row, "http://127.0.0.1:18090/m/streetscapes/detail?name=xihu");
    }
}
