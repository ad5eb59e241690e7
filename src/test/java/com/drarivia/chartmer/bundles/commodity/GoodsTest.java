/*
 * Drives the goods form through Robolectric and checks what it produces. Each test opens the home
 * screen, the goods list screen or the form itself, picks a category in the picker screen and its
 * dialog, fills the count and size fields and taps confirm. It then reads what the form posted
 * over EventBus, or what the calling screen now shows. A started screen is never run by itself:
 * next takes the last started intent, checks its target class and builds that screen. open records
 * every controller so closeAll can destroy them after the test.
 */
package com.drarivia.chartmer.bundles.commodity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.commodity.add.CommodityAddActivity;
import com.drarivia.chartmer.bundles.commodity.category.CategoryActivity;
import com.drarivia.chartmer.bundles.commodity.list.CommodityListActivity;
import com.drarivia.chartmer.bundles.commodity.module.Category;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;
import com.drarivia.chartmer.bundles.home.HomeActivity;
import com.garrinex.commonlib.base.BaseDto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.drarivia.chartmer.AppHarness.byText;
import static com.drarivia.chartmer.AppHarness.tap;
import static com.drarivia.chartmer.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** [Goods] jobs: describing the goods of a pickup stop, with the category picker, and the rules the form checks. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * Ids of the three small-type cells in one row of the picker grid. pick indexes this array
     * with its slot, so the slot must be 0 to 2.
     */
    private static final int[] SLOTS = {R.id.LinearLayoutSmallType0, R.id.LinearLayoutSmallType1, R.id.LinearLayoutSmallType2};

    /**
     * Every controller built by open or by the list test, destroyed in closeAll so no screen from
     * one test stays alive into the next.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Last goods received by onGoods. It stays null when a test registers but its form never
     * posts, which the mistakes test relies on.
     */
    private CommodityBean posted;

    @After
    public void closeAll() {
        // Drops the EventBus subscription that some tests make, so posts in a later test do not
        // reach this instance.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : opened) {
            // Takes each recorded screen through the rest of its lifecycle, down to destroy.
            c.pause().stop().destroy();
        }
    }

    /**
     * Receives every CommodityBean posted while this instance is registered; the last one wins.
     */
    @Subscribe
    public void onGoods(CommodityBean goods) {
        posted = goods;
    }

    /**
     * Trace of the volume shown: the sheet's size 2400×1200×12 is read as millimetres (2440
     * becomes a length of 2.44 in a later test). One piece is 2.4×1.2×0.012 = 0.03456 m³, two are
     * 0.06912, shown to two places as 0.07m³.
     */
    @Test
    public void goodsAddedWithTheCategoryPickerShowUnderTheHomeStop() {
        AppHarness.login("13900120001");
        HomeActivity home = open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(byText(home.getWindow().getDecorView(), home.getString(R.string.home_goods_add)));
        CommodityAddActivity form = next(CommodityAddActivity.class);
        // Big type 1, slot 0, dialog row 1 is the sheet category with its size preset. Confirming
        // the dialog finishes the picker and fills the unit and size on the form.
        CategoryActivity picker = pick(form, 1, 0, 1);
        assertTrue(picker.isFinishing());
        assertEquals("石膏板|张|2400|1200|12", text(form, R.id.tv_commodity_category) + "|" + text(form, R.id.tv_commodity_unit)
                + "|" + text(form, R.id.tv_commodity_length) + "|" + text(form, R.id.tv_commodity_width)
                + "|" + text(form, R.id.tv_commodity_height));
        // The volume row is shown because this category's goods are measured by size.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_commodity_volume).getVisibility());
        ((EditText) form.findViewById(R.id.tv_commodity_count)).setText("2");
        // Confirming posts the goods to home, which adds a row under stop 0, and the form
        // finishes.
        confirm(form);
        assertTrue(form.isFinishing());
        assertEquals("名称:石膏板", text(home, R.id.tv_goods_name));
        assertEquals("数量:2张", text(home, R.id.tv_goods_count));
        assertEquals("体积:0.07m³", text(home, R.id.tv_goods_value));
    }

    /**
     * Goods reopened through home's edit button must come back with their category, count and
     * weight. Confirming again must replace that row rather than add one, so the goods list still
     * holds one child.
     */
    @Test
    public void goodsEditedFromHomeReplaceTheirRow() {
        AppHarness.login("13900120002");
        HomeActivity home = open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(byText(home.getWindow().getDecorView(), home.getString(R.string.home_goods_add)));
        CommodityAddActivity form = next(CommodityAddActivity.class);
        // Big 0, slot 1, row 0 is the rice category, sold in bags and measured by weight.
        pick(form, 0, 1, 0);
        ((EditText) form.findViewById(R.id.tv_commodity_count)).setText("3");
        ((EditText) form.findViewById(R.id.tv_commodity_weight)).setText("1.235");
        confirm(form);

        tap(home.findViewById(R.id.layout_goods_edit));
        form = next(CommodityAddActivity.class);
        assertEquals("大米|3|1.235", text(form, R.id.tv_commodity_category) + "|" + text(form, R.id.tv_commodity_count)
                + "|" + text(form, R.id.tv_commodity_weight));
        ((EditText) form.findViewById(R.id.tv_commodity_count)).setText("5");
        confirm(form);
        ViewGroup goods = home.findViewById(R.id.layout_good_list);
        assertEquals(1, goods.getChildCount());
        assertEquals("数量:5袋", text(home, R.id.tv_goods_count));
        // order_count on home sums the goods counts; with a single row it equals the new count.
        assertEquals("5", text(home, R.id.order_count));
    }

    /**
     * The list screen keeps its goods in a static list, cleared first so goods left by another
     * test do not show.
     */
    @Test
    public void goodsListScreenAddsEditsAndDeletes() {
        AppHarness.login("13900120003");
        CommodityListActivity.commodityBeans.clear();
        ActivityController<CommodityListActivity> c = Robolectric.buildActivity(CommodityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityListActivity.class)).setup();
        opened.add(c);
        CommodityListActivity list = c.get();
        // im_note is visible while the list is empty, both at the start and after the only row is
        // deleted.
        assertEquals(View.VISIBLE, list.findViewById(R.id.im_note).getVisibility());
        tap(byText(list.getWindow().getDecorView(), list.getString(R.string.commodity_add)));
        CommodityAddActivity form = next(CommodityAddActivity.class);
        pick(form, 0, 0, 0);
        ((EditText) form.findViewById(R.id.tv_commodity_count)).setText("4");
        confirm(form);
        // Pausing and resuming makes the list screen show the goods the form has just posted.
        c.pause().resume();
        AppHarness.settle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows are titled by their position, so the first one is 商品1.
        assertEquals("商品1|矿泉水|4", text(rows.getChildAt(0), R.id.tv_commodity_title) + "|"
                + text(rows.getChildAt(0), R.id.tv_commodity_category) + "|" + text(rows.getChildAt(0), R.id.tv_commodity_count));

        // Tapping a row reopens the form for that goods. Confirming must update it in place,
        // leaving one entry in the static list.
        rows.getChildAt(0).performClick();
        form = next(CommodityAddActivity.class);
        ((EditText) form.findViewById(R.id.tv_commodity_count)).setText("6");
        confirm(form);
        c.pause().resume();
        AppHarness.settle();
        assertEquals(1, CommodityListActivity.commodityBeans.size());
        assertEquals("6", text(rows.getChildAt(0), R.id.tv_commodity_count));

        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        AppHarness.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.im_note).getVisibility());
        tap(byText(list.getWindow().getDecorView(), list.getString(R.string.commodity_confirm)));
        assertTrue(list.isFinishing());
    }

    /**
     * Each bad input must raise the form's toast and leave it open with nothing posted. A weight
     * of 0.0004 is refused like an empty one; at the three places kept for weight (1.23456 becomes
     * 1.235 in the next test) it rounds to 0.000. For the board category, a length of 10 and a
     * height of 9 are refused, while 2440 and 18 pass.
     */
    @Test
    public void mistakesShowTheFormsMessageAndPostNothing() {
        AppHarness.login("13900120004");
        EventBus.getDefault().register(this);
        CommodityAddActivity form = homeForm();
        confirm(form);
        assertEquals("请选择商品类目", ShadowToast.getTextOfLatestToast());
        pick(form, 0, 1, 0);
        enter(form, "0", "", "", "", "");
        assertEquals("商品数量需要大于0", ShadowToast.getTextOfLatestToast());
        enter(form, "1", "0.0004", "", "", "");
        assertEquals("请填写重量", ShadowToast.getTextOfLatestToast());

        // Switches to a size-measured category, so the size fields are checked from now on and
        // weight is left empty.
        pick(form, 1, 0, 0);
        enter(form, "1", "", "10", "1220", "18");
        assertEquals("长度太小，请填写商品长度", ShadowToast.getTextOfLatestToast());
        enter(form, "1", "", "2440", "1220", "9");
        assertEquals("高度太小，请填写商品高度", ShadowToast.getTextOfLatestToast());
        assertNull(posted);
        assertTrue(!form.isFinishing());
    }

    /**
     * Each category type keeps only its own measure and zeroes the rest. For weight goods, 1.23456
     * is kept as 1.235 with volume 0. For size goods, 2440, 1220 and 18 become metres, so length
     * is 2.44 and volume is 2.44×1.22×0.018×2 = 0.1071648, read as the float 0.1072. Type 2 goods
     * keep just the count.
     */
    @Test
    public void confirmedGoodsKeepWhatTheirTypeMeasures() {
        AppHarness.login("13900120005");
        EventBus.getDefault().register(this);
        CommodityAddActivity form = homeForm();
        pick(form, 0, 1, 0);
        enter(form, "3", "1.23456", "", "", "");
        // pro_code carries the category name, and requestcode echoes the 200 that homeForm put in
        // the intent.
        assertEquals("大米|200|1.235|0.0|0", posted.getPro_code() + "|" + posted.getRequestcode() + "|"
                + (float) posted.getGross_weight() + "|" + posted.getVolume() + "|" + posted.getLength());

        form = homeForm();
        pick(form, 1, 0, 0);
        enter(form, "2", "", "2440", "1220", "18");
        assertEquals("木板|0.1072|0.0|2.44", posted.getCategory() + "|" + (float) posted.getVolume() + "|"
                + posted.getGross_weight() + "|" + posted.getLength());

        form = homeForm();
        pick(form, 0, 0, 0);
        enter(form, "4", "", "", "", "");
        assertEquals("矿泉水|2|4|0.0|0.0|0", posted.getCategory() + "|" + posted.getGoods_type() + "|" + posted.getSale_count()
                + "|" + posted.getGross_weight() + "|" + posted.getVolume() + "|" + posted.getHeight());
    }

    /**
     * A category posted with requestcode 0 while the form is open must not replace the category
     * the form picked. The posted goods must still be rice, type 0, in bags.
     */
    @Test
    public void aCategoryPostedForAnotherScreenLeavesTheFormsOwn() {
        AppHarness.login("13900120006");
        EventBus.getDefault().register(this);
        CommodityAddActivity form = homeForm();
        pick(form, 0, 1, 0);
        Category.CategoryBean other = new Category.CategoryBean();
        other.setRequestcode(0);
        other.setCategory("木板");
        other.setGoods_type(1);
        other.setUnit("张");
        EventBus.getDefault().post(other);
        enter(form, "3", "1.2", "", "", "");
        assertEquals("大米|0|袋", posted.getCategory() + "|" + posted.getGoods_type() + "|" + posted.getUnit());
    }

    // ---- helpers

    /** The goods form as the home screen opens it for stop 0. */
    private CommodityAddActivity homeForm() {
        CommodityBean goods = new CommodityBean();
        // pos -1 marks new goods rather than an edit of existing ones.
        goods.setPos(-1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityAddActivity.class);
        // This requestcode comes back on the posted goods, as the weight case checks.
        intent.putExtra("requestcode", 200);
        intent.putExtra("commodity", BaseDto.toJson(goods));
        intent.putExtra("address_index", 0);
        return open(CommodityAddActivity.class, intent);
    }

    /** Picks big type `big`, the small type in grid slot `slot` of the first row, and row `row` of the dialog. */
    private CategoryActivity pick(CommodityAddActivity form, int big, int slot, int row) {
        // Tapping the category field starts the picker screen, which next then builds.
        form.findViewById(R.id.tv_commodity_category).performClick();
        CategoryActivity picker = next(CategoryActivity.class);
        ViewGroup bigTypes = picker.findViewById(R.id.LinearLayoutType);
        bigTypes.getChildAt(big).findViewById(R.id.RelativeLayoutBigType).performClick();
        ViewGroup smallTypes = picker.findViewById(R.id.LinearLayoutSmallType);
        // The small-type grid is laid out in rows, and only its first row is used.
        smallTypes.getChildAt(0).findViewById(SLOTS[slot]).performClick();
        AppHarness.settle();
        // The row list lives in the dialog that the small type opens, so it is read from the
        // latest dialog after settling.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        rows.getChildAt(row).performClick();
        // The dialog's confirm hands the category to the form and finishes the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.ButtonConfirm).performClick();
        AppHarness.settle();
        return picker;
    }

    /**
     * Sets all five fields, so a field meant to be empty gets the empty string instead of keeping
     * an earlier value, then confirms.
     */
    private static void enter(Activity form, String count, String weight, String length, String width, String height) {
        ((EditText) form.findViewById(R.id.tv_commodity_count)).setText(count);
        ((EditText) form.findViewById(R.id.tv_commodity_weight)).setText(weight);
        ((EditText) form.findViewById(R.id.tv_commodity_length)).setText(length);
        ((EditText) form.findViewById(R.id.tv_commodity_width)).setText(width);
        ((EditText) form.findViewById(R.id.tv_commodity_height)).setText(height);
        confirm(form);
    }

    private static void confirm(Activity form) {
        tap(byText(form.getWindow().getDecorView(), form.getString(R.string.commodity_confirm)));
    }

    /**
     * Builds the screen from the last started intent, failing first if that intent targets a
     * different class.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = AppHarness.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume before it is recorded and
        // returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        AppHarness.settle();
        return c.get();
    }
}
