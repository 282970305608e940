/*
 * Tests the VR page inside MainActivity, the VR detail screen and the popular attractions screen
 * against the stub server's data. Most tests open the VR tab through vrPage, find a nested
 * fragment with Phone.waitForFragment, wait for its adapter to fill, then check a laid-out row and
 * what a tap opens. The detail screen gets its id through a CoordinateForm stored in the intent by
 * FormHelper, in the same way the good tab passes it. Posters are off except in the test that
 * checks them.
 */
package com.valtetia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.app.baseproduct.dialog.PostersDialog;
import com.app.baseproduct.form.CoordinateForm;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.StreetsCapeB;
import com.valtetia.main.activity.MainActivity;
import com.valtetia.main.activity.PopularAttractionsActivity;
import com.valtetia.main.activity.StreetScapeActivity;
import com.valtetia.main.fragment.FreeVRFragment;
import com.valtetia.main.fragment.GoodVRFragment;
import com.valtetia.main.fragment.PopularAttractionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import base.core.data.FormHelper;
import lib.core.location.LocationHelper;

@RunWith(RobolectricTestRunner.class)
public class VrAndAttractionsTest {

    @Before
    public void setUp() {
        Phone.server();
        // Posters are turned off so the poster dialog does not show in other tests.
        // theVrPostersShow turns them on again.
        LocationHelper.getInstance().setPosterEnabled(false);
        CardRuntimeData.getInstance().setIsVip(0);
    }

    private MainActivity vrPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.txt_main_vr.performClick();
        // This consumes started activities up to and including the first view intent the tap
        // opened, so later lookups in a test see only what happens after the VR page shows.
        Phone.nextViewIntent();
        return main;
    }

    @Test
    public void theFreeTabListsTheServersItemsAndATapOpensTheItem() throws Exception {
        MainActivity main = vrPage();
        // The free and good fragments sit in vrFragment's child fragment manager, not in the
        // activity's.
        FreeVRFragment free = Phone.waitForFragment(main, FreeVRFragment.class, main.vrFragment);
        Phone.waitFor("the free items", () -> free.adapter.getItemCount() == 2);
        View first = Phone.row(free.recyclerView, 0);
        assertEquals("长城·八达岭", Phone.text(first, R.id.tv_free_vr_name));
        // The stub serves images from this drawable folder. When the pixel at (5, 5) matches, the
        // row loaded the served picture and not a placeholder.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/image_streetscape_image_fuor.png"));
        int served = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(5, 5);
        ImageView image = first.findViewById(R.id.iv_free_vr_img);
        Phone.waitFor("the served image", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5) == served);
        first.performClick();
        assertEquals(Uri.parse("http://127.0.0.1:18090/m/streetscapes/vr?id=201"), Phone.nextViewIntent().getData());
        // Bound again to an item with no picture, the row shows the placeholder.
        free.adapter.setData(Collections.singletonList(new StreetsCapeB()));
        // After the data becomes a single empty bean, the row's holder is bound to it again.
        free.adapter.bindViewHolder(free.recyclerView.getChildViewHolder(first), 0);
        assertTrue(Phone.showsPlaceholder(image));
    }

    @Test
    public void theVrTabsStayTwoWhenTheirViewIsMadeAgain() {
        MainActivity main = vrPage();
        Phone.remakeView(main, main.vrFragment);
        // detach and attach run the fragment's view creation a second time. If tabs were added
        // again, these counts would go above 2.
        assertEquals(2, main.vrFragment.pagerAdapter.getCount());
        assertEquals(2, main.vrFragment.tabLayout.getTabCount());
    }

    @Test
    public void theGoodTabOpensTheDetailOfTheTappedItem() {
        MainActivity main = vrPage();
        GoodVRFragment good = Phone.waitForFragment(main, GoodVRFragment.class, main.vrFragment);
        Phone.waitFor("the good items", () -> good.adapter.getItemCount() == 2);
        View second = Phone.row(good.recyclerView, 1);
        assertEquals("悉尼歌剧院", Phone.text(second, R.id.tv_good_vr_item_name));
        assertEquals("1.8万人看过", Phone.text(second, R.id.tv_good_vr_item_people_num));
        second.performClick();
        // The detail is started as an explicit activity, not a view intent, so it is read directly
        // from the started activities.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StreetScapeActivity.class.getName(), detail.getComponent().getClassName());
        CoordinateForm form = (CoordinateForm) FormHelper.getInstance().getForm(detail);
        assertEquals("102", form.getId());
        assertEquals("悉尼歌剧院", form.getTitle());
    }

    @Test
    public void theVrPostersShow() {
        LocationHelper.getInstance().setPosterEnabled(true);
        MainActivity main = vrPage();
        Phone.waitFor("the VR poster", () -> main.vrFragment.posterView.getVisibility() == View.VISIBLE);
        Phone.waitFor("the big VR poster", () -> ShadowDialog.getLatestDialog() instanceof PostersDialog);
    }

    /**
     * The intent carries the id and title in a CoordinateForm put through FormHelper, the same way
     * the good tab does.
     */
    private StreetScapeActivity detail(String id) {
        CoordinateForm form = new CoordinateForm();
        form.setId(id);
        form.setTitle("详情");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreetScapeActivity.class);
        FormHelper.getInstance().putForm(intent, form);
        return Robolectric.buildActivity(StreetScapeActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailShowsTheSceneryWhoseTapIsGated() {
        StreetScapeActivity activity = detail("101");
        // The stub knows id 101 and returns two scenery items for it.
        Phone.waitFor("the detail", () -> activity.vrDetailAdapter.getItemCount() == 2);
        assertEquals("布达拉宫", activity.tvName.getText().toString());
        assertEquals("世界上海拔最高的宫殿", activity.tvDesc.getText().toString());
        View scenery = Phone.row(activity.recyclerView, 1);
        assertEquals("白宫", Phone.text(scenery, R.id.tv_free_vr_name));
        Phone.assertGatedTap(scenery, "http://127.0.0.1:18090/m/streetscapes/vr?id=101-2");
    }

    @Test
    public void anUnknownDetailShowsNothing() {
        StreetScapeActivity activity = detail("999");
        // With an unknown id there is nothing to wait for, so the test lets the app run a fixed
        // second and then checks that nothing was filled in.
        Phone.runFor(1000);
        assertEquals("", activity.tvName.getText().toString());
        assertEquals(0, activity.vrDetailAdapter.getItemCount());
    }

    @Test
    public void popularAttractionsListTheHotSpotsAndATapIsGated() {
        PopularAttractionsActivity activity = Robolectric.buildActivity(PopularAttractionsActivity.class).setup().get();
        PopularAttractionsFragment page = Phone.waitForFragment(activity, PopularAttractionsFragment.class);
        Phone.waitFor("the hot spots", () -> page.adapter.getItemCount() == 3);
        assertEquals("热门景点", page.tvTitle.getText().toString());
        // The stub returns three hot spots, so position 2 is the last one.
        View spot = Phone.row(page.recyclerView, 2);
        assertEquals("埃菲尔铁塔", Phone.text(spot, R.id.hot_scenic_name));
        assertEquals("法国·巴黎", Phone.text(spot, R.id.hot_scenic_distance));
        Phone.assertGatedTap(spot, "http://127.0.0.1:18090/m/streetscapes/detail?name=eiffel");
        assertTrue(page.ivBack.getVisibility() == View.GONE);
    }
}
