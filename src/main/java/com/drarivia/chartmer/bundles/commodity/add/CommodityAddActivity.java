/*
 * Screen for entering or editing one commodity line. It reads an optional JSON commodity, an
 * address index and a request code from the launching intent, fills the form, and on confirm
 * validates the form into a CommodityBean that it posts on the EventBus before closing. The
 * category is chosen in CategoryActivity and comes back as a Category.CategoryBean event with
 * request code 2000, which sets selectCategoryBean. goods_type drives the form: 0 shows the weight
 * row, 1 shows the volume row, and any other value shows neither. The activity is registered with
 * EventBus from initView until onDestroy so it can receive that event.
 */
package com.drarivia.chartmer.bundles.commodity.add;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DecimalUtils;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.IntentUtils;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.commodity.category.CategoryActivity;
import com.drarivia.chartmer.bundles.commodity.module.Category;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;
import com.drarivia.chartmer.common.utils.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommodityAddActivity extends BaseMvpActivity<CommodityAddContract.View, CommodityAddPresenter> implements CommodityAddContract.View {

    /**
     * Categories grouped by goods type name, as last delivered through onCategoryCallBack.
     */
    private Map<String, List<Category.CategoryBean>> mCategories;
    /**
     * Category names only, under the same keys as mCategories.
     */
    private Map<String, List<String>> mCategory = new HashMap<>();
    /**
     * Category the commodity belongs to, either picked in CategoryActivity or rebuilt from the
     * edited commodity. checked() copies its type, unit and ids into the result, and when it is
     * null every type-specific branch there is skipped.
     */
    private Category.CategoryBean selectCategoryBean;
    /**
     * Commodity being edited, null for a new entry until checked() creates one; this same instance
     * is the one posted on confirm.
     */
    private CommodityBean commodityBean = null;
    private List<String> mKeys = new ArrayList<>();
    /**
     * Request code and address index from the intent, written onto the posted bean so they travel
     * back with the result.
     */
    private int requestcode = 0;
    private int address_index;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_commodity_add;
    }

    @Override
    protected void initView() {
        // Registration has to happen before the category screen can be opened, otherwise the
        // selection posted back would not reach onAddComodityBack.
        EventBus.getDefault().register(this);
        helper.setText(R.id.title, "商品描述");
        helper.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        helper.setOnClickListener(R.id.tv_commodity_category, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(CommodityAddActivity.this, CategoryActivity.class);
                // Started without a request code; the chosen category comes back only as an
                // EventBus event.
                startActivity(it);
            }
        });

        Intent intent = getIntent();
        address_index = IntentUtils.getIntExtra(intent, "address_index");
        // The commodity arrives as a JSON string parsed with BaseDto.get; an empty or missing
        // extra means a new commodity.
        String tmp = IntentUtils.getStringExtra(intent, "commodity");
        requestcode = IntentUtils.getIntExtra(intent, "requestcode");
        if (!TextUtils.isEmpty(tmp)) {
            commodityBean = BaseDto.get(tmp, CommodityBean.class);
            if (commodityBean != null) {
                // A "-" code or category is a blank placeholder and is cleared before the form is
                // filled.
                if (commodityBean.getPro_code().equals("-"))
                    commodityBean.setPro_code("");
                if (commodityBean.getCategory().equals("-"))
                    commodityBean.setCategory("");
                initCommodityView(commodityBean);
            }
        }

    }

    /**
     * Handles category events and ignores any not tagged with request code 2000. Default
     * dimensions are shown times 1000 and rounded, so a default length of 0.25 displays as 250.
     */
    @Subscribe
    public void onAddComodityBack(Category.CategoryBean inCategoryBean){

        if (inCategoryBean != null){
            if (inCategoryBean.getRequestcode() == 2000) {
                selectCategoryBean = inCategoryBean;
                helper.setText(R.id.tv_commodity_category, selectCategoryBean.getCategory());
                helper.setText(R.id.tv_commodity_unit, selectCategoryBean.getUnit());
                helper.setText(R.id.tv_commodity_length, "" + Math.round(selectCategoryBean.getDefault_length() * 1000));
                helper.setText(R.id.tv_commodity_width, "" + Math.round(selectCategoryBean.getDefault_width() * 1000));
                helper.setText(R.id.tv_commodity_height, "" + Math.round(selectCategoryBean.getDefault_height() * 1000));

                if (selectCategoryBean != null) {
                    if (selectCategoryBean.getGoods_type() == 0) {
                        helper.getView(R.id.ll_commodity_weight).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_commodity_volume).setVisibility(View.GONE);
                    } else if (1 == selectCategoryBean.getGoods_type()) {
                        helper.getView(R.id.ll_commodity_weight).setVisibility(View.GONE);
                        helper.getView(R.id.ll_commodity_volume).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.ll_commodity_weight).setVisibility(View.GONE);
                        helper.getView(R.id.ll_commodity_volume).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Prefills the form from an existing commodity. A sale count of 0, or a weight within 0.001 of
     * zero, shows as an empty field rather than 0. The stored length, width and height strings are
     * parsed and shown times 1000, so "0.5" becomes 500.
     */
    private void initCommodityView(CommodityBean commodityBean) {
        helper.setText(R.id.tv_commodity_name, commodityBean.getPro_code());
        helper.setText(R.id.tv_commodity_category, commodityBean.getCategory());
        if (commodityBean.getSale_count() == 0) {
            helper.setText(R.id.tv_commodity_count, "");
        } else {
            helper.setText(R.id.tv_commodity_count, "" + commodityBean.getSale_count());
        }

        if (commodityBean.getGross_weight() >-0.001 && commodityBean.getGross_weight() < 0.001) {
            helper.setText(R.id.tv_commodity_weight, "");
        } else {
            helper.setText(R.id.tv_commodity_weight, "" + DecimalUtils.get3Decimal((float) commodityBean.getGross_weight()));
        }

        helper.setText(R.id.tv_commodity_length, "" + Math.round(Double.parseDouble(commodityBean.getLength()) * 1000));
        helper.setText(R.id.tv_commodity_width, "" + Math.round(Double.parseDouble(commodityBean.getWidth()) * 1000));
        helper.setText(R.id.tv_commodity_height, "" + Math.round(Double.parseDouble(commodityBean.getHeight()) * 1000));

        if (commodityBean.getGoods_type() == 0) {
            helper.getView(R.id.ll_commodity_weight).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_commodity_volume).setVisibility(View.GONE);
        } else if (1 == commodityBean.getGoods_type()) {
            helper.getView(R.id.ll_commodity_weight).setVisibility(View.GONE);
            helper.getView(R.id.ll_commodity_volume).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_commodity_weight).setVisibility(View.GONE);
            helper.getView(R.id.ll_commodity_volume).setVisibility(View.GONE);
        }

        // A CategoryBean is built from the commodity so that, if the user confirms without
        // choosing a new category, checked() still sees the original goods type, unit and ids.
        if (selectCategoryBean == null)
            selectCategoryBean = new Category.CategoryBean();

        selectCategoryBean.setGoods_type_small(commodityBean.getGoods_type_small());
        selectCategoryBean.setCategory_id(commodityBean.getCategory_id());
        selectCategoryBean.setCategory(commodityBean.getCategory());
        selectCategoryBean.setGoods_type(commodityBean.getGoods_type());
        selectCategoryBean.setUnit(commodityBean.getUnit());
        selectCategoryBean.setGoods_type_name(commodityBean.getGoods_type_name());
    }


    @Override
    protected void initData() {


    }

    @Override
    protected CommodityAddPresenter createPresenter() {
        return new CommodityAddPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    /**
     * Takes a View so it can act as the confirm click handler; the bean is posted and the screen
     * closed only when every check passes.
     */
    public void onConfirm(View v) {
        if (checked()) {
            commodityBean.setRequestcode(requestcode);
            commodityBean.setmAddressIndex(address_index);
            EventBus.getDefault().post(commodityBean);
            finish();
        }

    }


    /**
     * Rebuilds mCategory as lists of category names per key from the presenter's grouped
     * categories. A null map leaves the previous groups in place, while mKeys is still replaced.
     */
    @Override
    public void onCategoryCallBack(List<String> keys, Map<String, List<Category.CategoryBean>> categories) {
        mKeys = keys;
        if (categories != null) {
            mCategories = categories;
            mCategory.clear();
            for (String key : categories.keySet()) {
                if (mCategory.get(key) == null)
                    mCategory.put(key, new ArrayList<String>());

                for (Category.CategoryBean value : categories.get(key)) {
                    mCategory.get(key).add(value.getCategory());
                }
            }
        }
    }

    /**
     * Reads the form into commodityBean and validates it, showing a toast and returning false at
     * the first field that fails. Values written before a failure stay on the bean. Sale count is
     * stored before the dimension branch because the volume is multiplied by it.
     */
    private boolean checked() {
        if (commodityBean == null)
            commodityBean = new CommodityBean();

        String tmp = ((TextView) helper.getView(R.id.tv_commodity_category)).getText().toString();

        if (TextUtils.isEmpty(tmp)) {
            DialogUtil.makeToast(getApplicationContext(), "请选择商品类目");
            return false;
        }

        commodityBean.setCategory(tmp);
        if (selectCategoryBean != null) {
            commodityBean.setGoods_type(selectCategoryBean.getGoods_type());
        }

        tmp = ((TextView) helper.getView(R.id.tv_commodity_name)).getText().toString();

        // An empty name falls back to the category text.
        if (TextUtils.isEmpty(tmp))
            tmp = commodityBean.getCategory();

        commodityBean.setPro_code(tmp);


        tmp = ((TextView) helper.getView(R.id.tv_commodity_count)).getText().toString();

        if (TextUtils.isEmpty(tmp)) {
            DialogUtil.makeToast(getApplicationContext(), "请填写商品数量");
            return false;
        } else if (Integer.parseInt(tmp) == 0) {
            DialogUtil.makeToast(getApplicationContext(), "商品数量需要大于0");
            return false;
        }

        commodityBean.setSale_count(Integer.valueOf(tmp));


        // Weight goods: dimensions and volume are zeroed, and the weight must be at least 0.001
        // before it is kept to 3 decimals.
        if (selectCategoryBean != null && selectCategoryBean.getGoods_type() == 0) {//重量
            helper.setVisible(R.id.ll_commodity_weight, true);
            commodityBean.setVolume(0);
            commodityBean.setLength("0");
            commodityBean.setWidth("0");
            commodityBean.setHeight("0");

            tmp = ((TextView) helper.getView(R.id.tv_commodity_weight)).getText().toString();

            if (TextUtils.isEmpty(tmp)) {
                DialogUtil.makeToast(getApplicationContext(), "请填写重量");
                return false;
            } else if (Double.parseDouble(tmp) < 0.001) {
                DialogUtil.makeToast(getApplicationContext(), "请填写重量");
                return false;
            }

            commodityBean.setGross_weight(Float.valueOf(DecimalUtils.get3Decimal(Float.valueOf(tmp))));
        } else if (selectCategoryBean != null && 1 == selectCategoryBean.getGoods_type()) {//体积
            commodityBean.setGross_weight(0);
            tmp = ((TextView) helper.getView(R.id.tv_commodity_length)).getText().toString();
            if (TextUtils.isEmpty(tmp)) {
                DialogUtil.makeToast(getApplicationContext(), "请填写商品长度");
                return false;
            } else if (Double.parseDouble(tmp) <= 10) {
                DialogUtil.makeToast(getApplicationContext(), "长度太小，请填写商品长度");
                return false;
            }
            commodityBean.setLength("" + Double.parseDouble(tmp) * 0.001);

            float volume = (float)(Float.valueOf(tmp) * 0.001);

            tmp = ((TextView) helper.getView(R.id.tv_commodity_width)).getText().toString();
            if (TextUtils.isEmpty(tmp)) {
                DialogUtil.makeToast(getApplicationContext(), "请填写商品宽度");
                return false;
            } else if (Double.parseDouble(tmp) <= 10) {
                DialogUtil.makeToast(getApplicationContext(), "宽度太小，请填写商品宽度");
                return false;
            }
            commodityBean.setWidth("" + Double.parseDouble(tmp) * 0.001);
            volume = (float)(volume * (Float.valueOf(tmp) * 0.001));

            tmp = ((TextView) helper.getView(R.id.tv_commodity_height)).getText().toString();

            if (TextUtils.isEmpty(tmp)) {
                DialogUtil.makeToast(getApplicationContext(), "请填写商品高度");
                return false;
            } else if (Double.parseDouble(tmp) <= 10) {
                DialogUtil.makeToast(getApplicationContext(), "高度太小，请填写商品高度");
                return false;
            }

            commodityBean.setHeight("" + Double.parseDouble(tmp) * 0.001);
            volume = (float)(volume * (Float.valueOf(tmp) * 0.001));
            volume *= commodityBean.getSale_count();
            commodityBean.setVolume(Float.valueOf(DecimalUtils.get4Decimal(Float.valueOf(volume))));
        } else if (selectCategoryBean != null) {
            commodityBean.setVolume(0);
            commodityBean.setGross_weight(0);
            commodityBean.setLength("0");
            commodityBean.setWidth("0");
            commodityBean.setHeight("0");
        }

        // Unit, type name and ids come from the selected category when there is one, not from the
        // edited commodity.
        if (selectCategoryBean != null) {
            commodityBean.setUnit(selectCategoryBean.getUnit());
            commodityBean.setGoods_type_name(selectCategoryBean.getGoods_type_name());
            commodityBean.setCategory_id(selectCategoryBean.getCategory_id());
            commodityBean.setGoods_type_small(selectCategoryBean.getGoods_type_small());
        }
        return true;
    }
}
