/*
 * Exercises the address screens end to end against the stub server. It covers the book opened from
 * the home menu, with its store and customer tabs, search and swipe delete. It also covers the add
 * form that picks a place, saves it and edits it, and picking sender and receiver addresses for
 * the home screen. The remaining tests cover locating on the map, the city search screen that
 * posts its pick on EventBus, and the form's validation messages. Every activity opened through
 * open is recorded so closeAll can tear it down, and settle follows each step that reaches the
 * server.
 */
package com.drarivia.chartmer.bundles.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.daimajia.swipe.SwipeLayout;
import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.address.add.AddressAddActivity;
import com.drarivia.chartmer.bundles.address.list.AddressListActivity;
import com.drarivia.chartmer.bundles.address.search.AddressSearchActivity;
import com.drarivia.chartmer.bundles.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Accounts;
import stubserver.AddressEndpoints;

import static com.drarivia.chartmer.AppHarness.byText;
import static com.drarivia.chartmer.AppHarness.tap;
import static com.drarivia.chartmer.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [Address] jobs: the address book, adding/editing on the map, picking addresses for the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Controllers built by open, driven to destroyed by closeAll after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by onPoi when the search screen posts its pick; null until then.
     */
    private PoiInfo posted;

    @After
    public void closeAll() {
        // Unregisters first, so no post made during teardown reaches this instance.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : opened) {
            // Takes each activity through pause, stop and destroy so that its teardown runs before
            // the next test.
            c.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onPoi(PoiInfo poi) {
        posted = poi;
    }

    @Test
    public void bookFromHomeMenuHasTwoTabsSearchesAndDeletes() {
        Accounts.Staff s = AppHarness.login("13900110001");
        // Seeds two store addresses ("Y") and one customer address ("N") for this merchant.
        // Coordinates are written longitude first.
        seed(s.merchant, "Y", "仓库甲", "外滩-1号库", "121.497046,31.246245");
        seed(s.merchant, "Y", "仓库乙", "豫园", "121.498508,31.233589");
        seed(s.merchant, "N", "客户丙", "静安寺", "121.452301,31.229574");
        AddressListActivity book = book(home().get()).get();
        RecyclerView store = book.findViewById(R.id.rv_store);
        RecyclerView custom = book.findViewById(R.id.rv_custom);
        // Only the two "Y" addresses appear on the store tab.
        assertEquals(2, store.getChildCount());
        // Rows keep the seeded order, so the second row is 豫园.
        assertEquals("豫园", text(store.getChildAt(1), R.id.tv_address));

        book.findViewById(R.id.rb_custom).performClick();
        AppHarness.settle();
        assertEquals(View.GONE, store.getVisibility());
        // The customer row's name text ends with "-" after link_man.
        assertEquals("客户丙-", text(custom.getChildAt(0), R.id.tv_name));

        book.findViewById(R.id.rb_store).performClick();
        AppHarness.settle();
        ((EditText) book.findViewById(R.id.edit_search)).setText("豫园");
        // The search runs when the search bar is clicked; of the two store addresses, only 豫园
        // matches.
        book.findViewById(R.id.LinnearLayoutSearch).performClick();
        AppHarness.settle();
        assertEquals(1, store.getChildCount());

        SwipeLayout row = (SwipeLayout) store.getChildAt(0);
        // The row is opened first, as a swipe would open it, before its delete button is clicked.
        row.open();
        row.findViewById(R.id.delete_item).performClick();
        AppHarness.settle();
        assertEquals(0, store.getChildCount());
        // The delete reached the server: two of the three seeded addresses remain.
        assertEquals(2, addresses(s.merchant).size());
    }

    @Test
    public void addPicksAPlaceAndSavesItThenEditChangesIt() {
        Accounts.Staff s = AppHarness.login("13900110002");
        ActivityController<AddressListActivity> book = book(home().get());
        book.get().findViewById(R.id.btn_add_address).performClick();
        AddressAddActivity form = next(AddressAddActivity.class).get();
        ((EditText) form.findViewById(R.id.tv_search)).setText("南京");
        AppHarness.settle();
        ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppHarness.settle();
        assertEquals("南京东路步行街", text(form, R.id.tv_detail_address));
        fill(form, "张三", "13912345678");
        ((EditText) form.findViewById(R.id.tv_home_address)).setText("3楼");
        commit(form);
        assertEquals("地址提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        AddressEndpoints.Address saved = addresses(s.merchant).get(0);
        // The saved record joins the picked place and the extra detail with "-". It stores the
        // place's coordinates longitude first and marks the address as a store ("Y").
        assertEquals("Y|南京东路步行街-3楼|121.487955,31.241718|黄浦区",
                saved.isStore + "|" + saved.store_addr + "|" + saved.bdmap_latilongi + "|" + saved.area);

        // Pausing and resuming the book, as returning from the form does, lets it reload the list.
        book.pause().resume();
        AppHarness.settle();
        RecyclerView store = book.get().findViewById(R.id.rv_store);
        assertEquals("南京东路步行街-3楼", text(store.getChildAt(0), R.id.tv_address));
        store.getChildAt(0).findViewById(R.id.edit_item).performClick();
        form = next(AddressAddActivity.class).get();
        // Editing splits store_addr back at "-", so the extra field shows 3楼 again.
        assertEquals("3楼", text(form, R.id.tv_home_address));
        fill(form, "李四", "13912345678");
        commit(form);
        // Still one address, so the edit updated the record instead of adding one.
        assertEquals(1, addresses(s.merchant).size());
        // saved was fetched before the edit, so these values show the server changed that same
        // object.
        assertEquals("李四|南京东路步行街-3楼", saved.link_man + "|" + saved.store_addr);
    }

    @Test
    public void sendAddressPickedInTheBookGoesToTheHomeStop() {
        Accounts.Staff s = AppHarness.login("13900110003");
        seed(s.merchant, "Y", "仓库甲", "外滩-1号库", "121.497046,31.246245");
        HomeActivity home = home().get();
        // tap climbs to the nearest parent with a click listener when the text view has none.
        tap(home.findViewById(R.id.send_address));
        AddressListActivity book = next(AddressListActivity.class).get();
        // The book is opened for a result, with 200 in its "requestcode" extra.
        assertEquals(200, book.getIntent().getIntExtra("requestcode", 0));
        ((RecyclerView) book.findViewById(R.id.rv_store)).getChildAt(0).findViewById(R.id.content).performClick();
        AppHarness.settle();
        assertTrue(book.isFinishing());
        assertEquals("仓库甲", text(home, R.id.send_man));
        // The home sender fields show the row's link_man and store_addr unchanged.
        assertEquals("外滩-1号库", text(home, R.id.send_address));
    }

    @Test
    public void receiverEnteredFromHomeIsNotSavedAndCanComeFromTheBook() {
        Accounts.Staff s = AppHarness.login("13900110004");
        seed(s.merchant, "N", "客户丙", "静安寺-2号门", "121.452301,31.229574");
        HomeActivity home = home().get();
        tap(home.findViewById(R.id.link_address));
        AddressAddActivity form = next(AddressAddActivity.class).get();
        // With no stub.location set, the form starts at 人民广场.
        assertEquals("人民广场", text(form, R.id.tv_detail_address));
        // The book button is found by its string resource text, not by id.
        tap(byText(form.getWindow().getDecorView(), form.getString(R.string.address_book)));
        AddressListActivity book = next(AddressListActivity.class).get();
        ((RecyclerView) book.findViewById(R.id.rv_custom)).getChildAt(0).findViewById(R.id.content).performClick();
        AppHarness.settle();
        assertEquals("客户丙", text(form, R.id.tv_name));
        assertEquals("静安寺", text(form, R.id.tv_detail_address));
        // The store_addr 静安寺-2号门 is split at "-" into the detail 静安寺 and the extra 2号门.
        assertEquals("2号门", text(form, R.id.tv_home_address));
        commit(form);
        assertTrue(form.isFinishing());
        assertEquals("客户丙", text(home, R.id.link_man));
        assertEquals("静安寺-2号门", text(home, R.id.link_address));
        // Committing fills the home receiver fields but adds nothing to the server: only the
        // seeded address remains.
        assertEquals(1, addresses(s.merchant).size());
    }

    @Test
    public void locateMeCentresTheMapOnTheFixAndNamesTheNearestPlace() {
        // The fix is given as latitude,longitude. It is cleared in finally so later tests get the
        // default location.
        System.setProperty("stub.location", "31.2460,121.4968");
        try {
            AppHarness.login("13900110005");
            AddressAddActivity form = addForm();
            // The fix lies beside the seeded 外滩 coordinates, and the form names that place.
            assertEquals("外滩", text(form, R.id.tv_detail_address));
            ((EditText) form.findViewById(R.id.tv_search)).setText("豫园");
            AppHarness.settle();
            ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
            AppHarness.settle();
            assertEquals("豫园", text(form, R.id.tv_detail_address));

            // Locating after picking 豫园 moves the map back to the fix.
            tap(byText(form.getWindow().getDecorView(), form.getString(R.string.address_locate)));
            LatLng centre = ((MapView) form.findViewById(R.id.map_address)).getMap().getMapStatus().target;
            // Joining the doubles prints 31.2460 as 31.246, so the centre equals the fix exactly.
            assertEquals("31.246,121.4968", centre.latitude + "," + centre.longitude);
            assertEquals("外滩", text(form, R.id.tv_detail_address));
        } finally {
            System.clearProperty("stub.location");
        }
    }

    @Test
    public void searchScreenListsTheCitysPlacesAndPostsThePick() {
        // Only this test registers, so only here does onPoi receive the pick.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSearchActivity.class);
        // The city extra limits the search to 上海市.
        intent.putExtra("city", "上海市");
        AddressSearchActivity search = open(AddressSearchActivity.class, intent).get();
        ((EditText) search.findViewById(R.id.tv_search)).setText("公园");
        // Advances the looper clock 600 ms so delayed work started by the text change runs, then
        // settle waits for the search results.
        shadowOf(search.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppHarness.settle();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first row's click posts its PoiInfo, which onPoi stores, and closes the screen.
        list.getChildAt(0).performClick();
        assertEquals("世纪公园", posted.getName());
        assertTrue(search.isFinishing());
    }

    @Test
    public void mistakesShowTheFormsMessageAndSendNothing() {
        Accounts.Staff s = AppHarness.login("13900110007");
        AddressAddActivity form = addForm();
        // With an empty form, the name check is the first one to fail.
        commit(form);
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        fill(form, "张三", "");
        commit(form);
        assertEquals("请填写联系人电话", ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails the phone format check, whose message comes from
        // R.string.msg_phone.
        fill(form, "张三", "1391234");
        commit(form);
        assertEquals(form.getString(R.string.msg_phone), ShadowToast.getTextOfLatestToast());

        // tapped before the map has located: no detail address yet
        Intent intent = new Intent(form.getIntent());
        // Only create() runs, using a copy of the add form's intent.
        ActivityController<AddressAddActivity> early = Robolectric.buildActivity(AddressAddActivity.class, intent).create();
        fill(early.get(), "张三", "13912345678");
        // onCommit is called directly with null, as no tap reaches an activity that has only been
        // created.
        early.get().onCommit(null);
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());
        // Destroyed here because it was never added to opened.
        early.destroy();
        AppHarness.settle();
        // None of the rejected commits sent an address to the server.
        assertTrue(addresses(s.merchant).isEmpty());
    }

    // ---- helpers

    private ActivityController<HomeActivity> home() {
        return open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** The address book from the home menu. */
    private ActivityController<AddressListActivity> book(HomeActivity home) {
        // The menu button opens a popup window, and its address item opens the book.
        home.findViewById(R.id.btn_menu).performClick();
        // The latest popup Robolectric saw is the menu just shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.address).performClick();
        return next(AddressListActivity.class);
    }

    /** A new address form from the book's add button (the merchant must be logged in). */
    private AddressAddActivity addForm() {
        book(home().get()).get().findViewById(R.id.btn_add_address).performClick();
        return next(AddressAddActivity.class).get();
    }

    /**
     * Pops the next started activity, checks its class and builds it from that same intent, so its
     * extras and request code arrive.
     */
    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = AppHarness.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible. settle then waits for the
        // screen's first requests.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        AppHarness.settle();
        return c;
    }

    /**
     * Overwrites both fields, so an empty phone leaves the phone field empty for the validation
     * checks.
     */
    private static void fill(Activity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.tv_name)).setText(name);
        ((EditText) form.findViewById(R.id.tv_phone)).setText(phone);
    }

    private static void commit(Activity form) {
        // The commit button is found by its label text, and tap settles afterwards.
        tap(byText(form.getWindow().getDecorView(), form.getString(R.string.address_commit)));
    }

    private static void seed(Accounts.Merchant m, String isStore, String man, String addr, String lngLat) {
        AddressEndpoints.Address a = new AddressEndpoints.Address();
        a.merchant = m;
        a.isStore = isStore;
        // store_id comes from the same accounts.nextId() as the merchant and staff ids.
        a.store_id = AppHarness.server().accounts.nextId();
        a.link_man = man;
        a.link_phone = "13911112222";
        a.store_addr = addr;
        a.province = "上海市";
        a.city = "上海市";
        a.area = "黄浦区";
        a.bdmap_latilongi = lngLat;
        // Added straight to the server's address list, not through the app.
        AppHarness.server().part(AddressEndpoints.class).addresses.add(a);
    }

    private static List<AddressEndpoints.Address> addresses(Accounts.Merchant m) {
        List<AddressEndpoints.Address> mine = new ArrayList<>();
        for (AddressEndpoints.Address a : AppHarness.server().part(AddressEndpoints.class).addresses) {
            // Filtered by reference, since each test logs in a new merchant and the server lasts
            // for the whole run.
            if (a.merchant == m) {
                mine.add(a);
            }
        }
        return mine;
    }
}
