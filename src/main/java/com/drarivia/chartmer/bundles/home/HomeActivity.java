/*
 * Runs the order-entry home screen, where a merchant builds one delivery order and submits it. The
 * order holds pickup addresses with goods, a delivery address, a time slot, handling options, a
 * vehicle type, a return-goods flag, photos and a remark. The screen keeps two parallel objects,
 * `order` (what gets submitted) and `feeReq` (what gets priced), and updates both as the user
 * edits. Pricing is a strict chain: merchant info must be loaded (`isMerchant`), then a distance
 * call succeeds (`isGetDistance`), then a fee call succeeds (`isFeed`), and submission checks
 * these flags. Results from other screens come back as EventBus events and are routed by request
 * code: 100 and 200 for addresses and goods, 1000 to 1002 for re-sending an order.
 */
package com.drarivia.chartmer.bundles.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.hugeterry.updatefun.UpdateFunGO;
import cn.hugeterry.updatefun.config.UpdateKey;

import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.DateUtil;
import com.garrinex.commonlib.utils.DecimalUtils;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.DisplayUtil;
import com.garrinex.commonlib.utils.FileUtils;
import com.garrinex.commonlib.widget.WeelDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.account.module.MerchantInfo;
import com.drarivia.chartmer.bundles.account.user_msg.UserMsgActivity;
import com.drarivia.chartmer.bundles.address.add.AddressAddActivity;
import com.drarivia.chartmer.bundles.address.list.AddressListActivity;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.commodity.add.CommodityAddActivity;
import com.drarivia.chartmer.bundles.commodity.list.CommodityListActivity;
import com.drarivia.chartmer.bundles.commodity.module.CommodityBean;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.market.bi.BIActivity;
import com.drarivia.chartmer.bundles.market.car.SendCarActivity;
import com.drarivia.chartmer.bundles.order.list.OrderListActivity;
import com.drarivia.chartmer.bundles.order.module.OrderDetail;
import com.drarivia.chartmer.bundles.order.module.OrderFeeReq;
import com.drarivia.chartmer.bundles.order.module.OrderFeeRes;
import com.drarivia.chartmer.bundles.order.module.OrderSaleFeeRes;
import com.drarivia.chartmer.bundles.order.module.Orders;
import com.drarivia.chartmer.bundles.order.module.PhotoBean;
import com.drarivia.chartmer.bundles.order.module.PlaceOrder;
import com.drarivia.chartmer.bundles.order.module.PlaceOrderRes;
import com.drarivia.chartmer.bundles.order.pay.OrderPayActivity;
import com.drarivia.chartmer.bundles.order.photo.PhotoMerchantListActivity;
import com.drarivia.chartmer.bundles.order.widget.OrderFeeDialog;
import com.drarivia.chartmer.bundles.order.widget.OrderSubscribeDateDialog;
import com.drarivia.chartmer.bundles.setting.SettingActivity;
import com.drarivia.chartmer.bundles.unusual.UserUnusualActivity;
import com.drarivia.chartmer.bundles.wallet.WalletActivity;
import com.drarivia.chartmer.common.photo.PhotoUtil;
import com.drarivia.chartmer.common.widget.DragPointView;
import com.drarivia.chartmer.common.widget.NoScrollViewPager;
import com.drarivia.chartmer.config.DatasConfig;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, the popup-menu listener, the photo-list listener and the vehicle
 * pager's page listener, so all of these callbacks land on this one object and share its fields.
 */
public class HomeActivity extends BaseMvpActivity<HomeContract.View, HomePresenter> implements HomeContract.View,
        PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener, PhotoUtil.onCheckPictureListener,
        ViewPager.OnPageChangeListener {

    /**
     * Cleared when the popup menu is dismissed.
     */
    private boolean isPop = false;

    private MerchantInfo mMerchantInfo;
    /**
     * Set true once a delivery address has been applied, either picked by the user or restored
     * from an order detail; initOrderData clears it.
     */
    private boolean isLinked = false;
    private boolean isSended = false;
    private boolean isCommodityed = false;
    /**
     * Guards against a second submission: saveOrder sets it before the network call, and every
     * place-order callback, success or error, clears it.
     */
    private boolean isPlaceing = false;
    /**
     * True only after a fee response has been accepted for the current inputs. getOrderDistance,
     * getOrderFee and each business-type switch clear it first, so a stale price can never be
     * submitted.
     */
    private boolean isFeed = false;
    /**
     * True after a distance response arrives; getOrderFee does nothing until this is set.
     */
    private boolean isGetDistance = false;
    /**
     * Set by onLoadBasicInfo; until then distance checks and saveOrder refetch merchant info
     * instead of proceeding.
     */
    private boolean isMerchant = false;
    private CarTypeList mCarTypeList = null;
    private List<String> mCarTypeListString = null;
    /**
     * Business type as a string code "1", "2" or "3". Type "1" needs a vehicle tab and offers the
     * immediate-pickup slot. Type "3" is priced through the sale-fee path and also accepts a
     * submission without a fee callback.
     */
    private String business_type = "2";
    /**
     * Return-goods flag, "Y" or "N", mirrored into both order and feeReq whenever it changes.
     */
    private String is_back_order = "N";
    private MyPagerAdapter mAdapter;
    private List<SendAddressInfo> mAddressList = new ArrayList<>();
    /**
     * Address index parsed from a clicked view's tag; kept in a field because the delete-confirm
     * dialog reads it later, after the click handler has returned.
     */
    private int mProcedureInAddressIndex = 0;
    private DecimalFormat decimalFormat1 = new DecimalFormat("0.0");
    /**
     * Wheel positions last confirmed in the time picker, passed back in so the picker reopens on
     * the same choice; setBusinessTypeChangeData resets both to 0.
     */
    private int mDateIndex = 0;
    private int mHourseIndex = 0;
    private List<OrderPicInfo> mPicList = new ArrayList<>();

    /**
     * Request code of the last re-send event; onGetOrderDetailBack reads it to decide how to
     * rebuild the addresses and the return flag.
     */
    private int mReSendRequestCode = 0;
    /**
     * Pickup address text captured before the address list opens; onSendAddressBack compares it
     * with the returned address to decide whether the return-goods link must be dropped.
     */
    private String mOldAddress = "";

    private LayoutInflater mLayoutInflater;
    /**
     * Last distance or fee response. The fee detail dialog reads it, and onSaleOrderFeeCallBack
     * writes sale figures into it.
     */
    private OrderFeeRes feeRes;
    private OrderSaleFeeRes saleFeeRes;
    private OrderFeeReq feeReq;
    private UserInfo vUserInfo;
    private MerchantDriver mMerchantDriver;
    private PopupMenu popupMenu;
    private DragPointView pointView;

    private PlaceOrder order;
    private List<CommodityBean> commodityBeans;
    /**
     * Current delivery address; an empty bdmap_latilongi is treated as "not chosen yet" by
     * checkDistanceCondition and saveOrder.
     */
    private AddressList.AddressBean mGetAddress;
    private String[] mTableTitles;
    private SlidingTabLayout tab_layout;
    private NoScrollViewPager viewPager;
    private ArrayList<CartypeFragment> mFragments = new ArrayList<>();
    /**
     * Selected vehicle tab, -1 until the car-type list loads; type "1" pricing and submission stop
     * while it is negative.
     */
    private int mSelectTabIndex = -1;
    /**
     * Car type id sent with the most recent fee request. Fee callbacks compare it with the current
     * tab to drop responses that no longer match.
     */
    private int mFeeCarTypeId = -1;

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the register in initView, so events
        // posted after this point no longer reach the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the lifecycle to the update library, which needs both stop and resume to manage
        // its prompt.
        UpdateFunGO.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isCommodityed) {
        }
        UpdateFunGO.onResume(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_home;
    }

    private List<String> dates;
    private List<String> hours;

    @Override
    protected void initView() {
        mLayoutInflater = LayoutInflater.from(this);

        // The update library's static keys are filled in before init so that the check started by
        // init uses them.
        UpdateKey.API_TOKEN=DatasConfig.FIR_APP_TOKEN;
        UpdateKey.APP_ID=DatasConfig.FIR_APP_ID;
        UpdateKey.DialogOrNotification = 1;
        UpdateFunGO.init(this);

        // Registration enables the @Subscribe methods below, which receive addresses, goods,
        // photos and re-send requests posted by other screens.
        EventBus.getDefault().register(this);
        btn_menu = findViewById(R.id.btn_menu);
        vRemark = (EditText) findViewById(R.id.tv_remark);
        // Returns false so the EditText still handles the touch itself. The listener only
        // re-enables the cursor that initOrderData hides.
        vRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    vRemark.setCursorVisible(true);// 再次点击可用
                }
                return false;
            }
        });
        layout_merchant_add = (LinearLayout) findViewById(R.id.layout_merchant_add);
        ll_sale_fee = (LinearLayout) findViewById(R.id.ll_sale_fee);
        mFeeTotal = (EditText) findViewById(R.id.fee_total);
        // When the total-fee field loses focus, the custom fee input hook runs.
        mFeeTotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    showCustomInputFee();
                }
            }
        });
        pointView = (DragPointView) findViewById(R.id.unread_num);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        // The page listener drives vehicle selection: onPageSelected updates mSelectTabIndex and
        // reprices.
        viewPager.addOnPageChangeListener(this);
        // Paging starts disabled; getCarTypeListBack enables it once there are vehicle pages.
        viewPager.setScanScroll(false);
        tab_layout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        tab_layout.setTabSpaceEqual(false);
        tab_layout.setFillViewport(false);
    }

    private void showCustomInputFee() {
    }

    /**
     * Uses reflection to call a method that the menu's runtime class declares but does not expose.
     * getDeclaredMethod looks only on that exact class, so a menu of another class throws, and the
     * stack trace is printed and the call skipped.
     */
    private void setIconsVisible(Menu menu, boolean flag) {
        if (menu != null) {
            try {
                @SuppressLint("PrivateApi") Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, flag);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Uses the same reflection pattern to install a header view; any failure is printed and
     * ignored.
     */
    private void setHeaderView(Menu menu, View header) {
        if (menu != null) {
            try {
                @SuppressLint("PrivateApi") Method m = menu.getClass().getDeclaredMethod("setHeaderViewInt", View.class);
                m.setAccessible(true);
                m.invoke(menu, header);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Parallel to carryServices: the callback fills both in the same loop, so position i in the
     * picker maps to dictionaryFloor.get(i).
     */
    List<DictionaryBean> dictionaryFloor = new ArrayList<>();
    List<DictionaryBean> dictionaryType = new ArrayList<>();

    /**
     * Startup sequence: each list the presenter callbacks append to is created first, then the
     * async loads are requested, then the blank order is built.
     */
    @Override
    protected void initData() {
        // Must exist before the carry callbacks arrive, because those callbacks append to them.
        carryServices = new ArrayList<>();
        carryTypeServices = new ArrayList<>();
        vUserInfo = LoginUtil.getUserInfo();
        mPresenter.getCarryType("" + vUserInfo.getCompany_id());
        mPresenter.getCarry("" + vUserInfo.getCompany_id());

        dates = new ArrayList<>();
        hours = new ArrayList<>();
        // Must run before the merchant-info request returns, because onLoadBasicInfo writes into
        // the feeReq, order and mGetAddress objects built here.
        initOrderData();
        mPresenter.getAccountBasicInfo();
        mPresenter.getCarTypeList(0L);
        // Starts the screen on business type "1"; the view argument is unused, so null is passed.
        onBusinessTypeChange1(null);
    }

    /**
     * Stores the dictionary and appends its names for the floor picker.
     */
    @Override
    public void getCarryTypeBack(List<DictionaryBean> dictionaryBean) {
        dictionaryFloor = dictionaryBean;
        for (DictionaryBean item : dictionaryBean) {
            carryServices.add(item.getName());
        }
        // Shows the first entry.
        helper.setText(R.id.tv_carry_service, carryServices.get(0));
    }

    /**
     * Stores the dictionary and appends its names for the handling-type picker, index-aligned with
     * dictionaryType.
     */
    @Override
    public void getCarryBack(List<DictionaryBean> dictionaryBean) {
        dictionaryType = dictionaryBean;
        for (DictionaryBean item : dictionaryBean) {
            carryTypeServices.add(item.getName());
        }
        helper.setText(R.id.tv_carry_type, carryTypeServices.get(0));
    }

    /**
     * Resets the form for a new order after startup, a successful submission or before a re-send
     * rebuild. It builds fresh order, feeReq and delivery objects but carries over the merchant,
     * company, cost-mode and city values, so pricing still works without reloading merchant info.
     */
    public void initOrderData() {
        mPicList.clear();
        helper.setText(R.id.upload_image_count, "0");
        isPlaceing = false;
        isSended = false;
        isLinked = false;
        isCommodityed = false;
        isFeed = false;
        isGetDistance = false;

        // The old references are kept before replacement so their merchant fields can be copied
        // into the new objects below.
        PlaceOrder orderOld = order;
        OrderFeeReq feeReqOld = feeReq;
        feeReq = new OrderFeeReq();
        order = new PlaceOrder();
        mGetAddress = new AddressList.AddressBean();
        commodityBeans = new ArrayList<>();
        // The first pickup address is restored from the one saved after the last successful
        // submission. If nothing is saved, an empty address is used.
        SendAddressInfo vAddressInfo = AccountProvider.getAddressInfoFromFile();
        if (vAddressInfo == null) {
            vAddressInfo = new SendAddressInfo();
        }
        // Cleared and refilled rather than replaced, and then handed to the new feeReq.
        mAddressList.clear();
        mAddressList.add(vAddressInfo);
        feeReq.setSend_address_list(mAddressList);

        if (orderOld != null) {
            order.setCost_mode_id(orderOld.getCost_mode_id());
            order.setMerchant_id(orderOld.getMerchant_id());
        }
        if (feeReqOld != null) {
            feeReq.setCompany_id(feeReqOld.getCompany_id());
            feeReq.setCost_mode_id(feeReqOld.getCost_mode_id());
            feeReq.setMerchant_id(feeReqOld.getMerchant_id());
            feeReq.setCity(feeReqOld.getCity());
            mGetAddress.setCity(feeReqOld.getCity());
            // Reached only when a previous fee request exists and the merchant info has loaded.
            // Before the first load this is skipped.
            if (mMerchantInfo != null) {
                mGetAddress.setProvince(mMerchantInfo.getProvince());
            }
        }
        order.setDriver_id(0L);
        // Sale number is "SO" followed by the current epoch milliseconds; saveOrder regenerates it
        // again at submit time.
        order.setSale_no("SO" + System.currentTimeMillis());
        helper.setText(R.id.tv_totalfee, "");
        helper.setText(R.id.link_man, "");
        helper.setText(R.id.link_tel, "");
        helper.setText(R.id.link_address, "");
        helper.setText(R.id.send_man, "");
        helper.setText(R.id.send_tel, "");
        helper.setText(R.id.send_address, "");
        helper.setText(R.id.tv_remark, "");
        helper.setText(R.id.driver_name, "");

        vRemark.setCursorVisible(false);
        // Also empties the static goods list kept by the commodity list screen, so it does not
        // carry goods into the new order.
        CommodityListActivity.commodityBeans.clear();
        helper.setText(R.id.order_weight, "0吨");
        helper.setText(R.id.order_volume, "0m³");
        helper.setText(R.id.order_count, "0");
        helper.setText(R.id.order_distance, "公里");
        helper.setText(R.id.fee_total, "");
        helper.setText(R.id.driver_name, "");
        helper.setText(R.id.tv_back_goods, "否");
        is_back_order = "N";
        // Re-applies the current business type's defaults (send type, time, handling flags) to the
        // freshly created objects.
        setBusinessTypeChangeData();
        mPresenter.insertUserDeviceInfo(HomeUtil.getDeviceInfo(vUserInfo));
        // Redraws addresses and recomputes the weight, volume and count totals from the reset
        // list.
        reShowAddressListUi();
    }

    /**
     * Applies the defaults tied to business_type: it clears the driver, wheel positions and fee
     * text, sets send_type on both objects, and picks a default plan time. Type "1" uses the
     * "现在提货" sentinel, which saveOrder later replaces with the current time. Types "2" and "3" use
     * DateUtil.getOldDate(1) plus " 06:00:00", shown as "明天 06:00".
     */
    public void setBusinessTypeChangeData() {
        order.setDriver_id(0L);
        helper.setText(R.id.driver_name, "");
        mDateIndex = 0;
        mHourseIndex = 0;
        helper.setText(R.id.tv_totalfee, "");
        helper.setText(R.id.fee_total, "");
        helper.setText(R.id.tv_back_goods, "否");
        if (business_type.equals("1")) {
            order.setSend_type("1");
            order.setPlan_sendGoodtime("现在提货");
            helper.setText(R.id.tv_send_time, "现在提货");
            feeReq.setSend_type("1");
        } else if (business_type.equals("2")) {
            order.setSend_type("2");
            order.setPlan_sendGoodtime(DateUtil.getOldDate(1) + " 06:00:00");
            helper.setText(R.id.tv_send_time, "明天 06:00");
            feeReq.setSend_type("2");
        } else {
            order.setSend_type("3");
            order.setPlan_sendGoodtime(DateUtil.getOldDate(1) + " 06:00:00");
            helper.setText(R.id.tv_send_time, "明天 06:00");
            feeReq.setSend_type("3");
        }
        // Handling choices return to the first dictionary entry once the dictionaries have loaded.
        // Before that, floorId and typeId keep their current values, initially 0.
        if (carryServices.size() > 0) {
            floorId = dictionaryFloor.get(0).getId();
            helper.setText(R.id.tv_carry_service, carryServices.get(0));
        }

        if (carryTypeServices.size() > 0) {
            typeId = dictionaryType.get(0).getId();
            helper.setText(R.id.tv_carry_type, carryTypeServices.get(0));
        }
        // Derives the elevator, floor and porter flags first, because changeDefaultGoods then
        // reads the porter flags back from order.
        setEleatorAndFloor(floorId, typeId);
        changeDefaultGoods();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        // Delegates error handling to the base activity.
        super.onError(err);
    }

    public void onLocation(View view) {
    }

    private void showPopMenu(boolean show) {
        if (show) {
            popupMenu.show();
        } else {
            popupMenu.dismiss();
        }
    }

    /**
     * Opens the PopupWindow menu built in showMenu.
     */
    public void onMenu(View view) {
        showMenu(view, this);
    }

    /**
     * Returns true only when the item id matches one of the handled entries, so unmatched items
     * fall through to default handling. The customer-service entry uses ACTION_DIAL, which opens
     * the dialer with the saved account's call_phone filled in and does not place the call.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean ret = false;
        if (item.getItemId() == R.id.wallet) {
            Intent it = new Intent(this, WalletActivity.class);
            startActivity(it);
            ret = true;
        } else if (item.getItemId() == R.id.orders) {
            Intent it = new Intent(this, OrderListActivity.class);
            startActivity(it);
            ret = true;
        } else if (item.getItemId() == R.id.unusual) {
            Intent it = new Intent(this, UserUnusualActivity.class);
            startActivity(it);
            ret = true;
        } else if (item.getItemId() == R.id.address) {
            Intent it = new Intent(this, AddressListActivity.class);
            it.putExtra("isStore", "Y");
            it.putExtra("isBack", "N");
            startActivity(it);
            ret = true;
        } else if (item.getItemId() == R.id.cs) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + AccountProvider.getAccount().getCall_phone());
            intent.setData(data);
            startActivity(intent);
            ret = true;
        } else if (item.getItemId() == R.id.setting) {
            Intent it = new Intent(this, SettingActivity.class);
            startActivity(it);
            ret = true;
        }
        return ret;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        isPop = false;
    }

    /**
     * Shown when merchant info fails to load; isMerchant stays false, so later pricing and submit
     * attempts trigger another fetch.
     */
    @Override
    public void onLoadBasicInfoError() {
        DialogUtil.showCustomSingleDialog(this, "错误提示", "获取商家基本信息失败请退出系统后重进", null);
    }

    /**
     * Unlocks pricing by setting isMerchant, then copies company, cost-mode, merchant and city
     * into feeReq, order and the delivery address. The account is saved before tv_cs_tel is
     * filled, because that text is read back from AccountProvider. Business type "3" is shown only
     * when is_add is "Y". Drivers are fetched next, and the unread badge is shown only for a
     * positive message count.
     */
    @Override
    public void onLoadBasicInfo(MerchantInfo merchantInfo) {
        isMerchant = true;
        mMerchantInfo = merchantInfo;
        AccountProvider.saveAccount(merchantInfo);
        feeReq.setCompany_id(merchantInfo.getCompany_id());
        feeReq.setCost_mode_id(merchantInfo.getCost_mode_id());
        feeReq.setMerchant_id(merchantInfo.getMerchant_id());
        feeReq.setCity(merchantInfo.getCity());
        mGetAddress.setCity(merchantInfo.getCity());
        mGetAddress.setProvince(mMerchantInfo.getProvince());
        order.setCost_mode_id(merchantInfo.getCost_mode_id());
        order.setMerchant_id(merchantInfo.getMerchant_id() + "");
        helper.setText(R.id.tv_cs_tel, AccountProvider.getAccount().getCall_phone());
        if (mMerchantInfo.getIs_add().equals("Y")) {
            helper.setVisible(R.id.business_type_3, true);
        } else {
            helper.setVisible(R.id.business_type_3, false);
        }
        mPresenter.getMerchantDriverInfo();
        if (merchantInfo.getMessage_num() > 0) {
            pointView.setVisibility(View.VISIBLE);
            pointView.setText(merchantInfo.getMessage_num() + "");
        } else {
            pointView.setVisibility(View.GONE);
        }
    }

    /**
     * Kept for the driver picker; until it arrives the picker has no names.
     */
    @Override
    public void onLoadMerchantDriverInfo(MerchantDriver merchantDriver) {
        mMerchantDriver = merchantDriver;
    }

    /**
     * Opens the dialer with the saved account's service number; nothing is dialled automatically.
     */
    public void onTelPhone(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + AccountProvider.getAccount().getCall_phone());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Flattens goods from every pickup address into commodityBeans, in address order, for the fee
     * detail dialog. The dialog opens only after merchant info has loaded and a fee has been
     * accepted; otherwise a toast says the fee is missing. The dialog's tv_link view gets the
     * showDetailFee listener.
     */
    public void onCheckFee(View view) {
        showCustomInputFee();
        commodityBeans.clear();
        for (int i = 0; i < feeReq.getSend_address_list().size(); i++) {
            SendAddressInfo vSendAddressItem = feeReq.getSend_address_list().get(i);
            for (int j = 0; j < vSendAddressItem.getGoodsList().size(); j++) {
                commodityBeans.add(vSendAddressItem.getGoodsList().get(j));
            }
        }
        if (mMerchantInfo != null) {
            if (isFeed) {
                OrderFeeDialog.showWheelPicker(this, feeRes, commodityBeans).findViewById(R.id.tv_link).setOnClickListener(showDetailFee);
            } else {
                DialogUtil.makeToast(getApplicationContext(), "未获取到费用，明细无数据");
            }
        }
    }

    /**
     * Overwrites the plan time with the current moment in "yyyy-MM-dd HH:mm:ss" form before
     * running the normal submit checks.
     */
    public void onSubscribeCar(View view) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String sendGoodtime = format1.format(date);
        order.setPlan_sendGoodtime(sendGoodtime);
        saveOrder();
    }

    public void onSubscribeOrder(View view) {
        saveOrder();
    }

    /**
     * Validates in a fixed order, and the first failure shows a toast and returns. The checks are:
     * merchant info loaded (otherwise refetched), at least one pickup, every pickup located,
     * delivery located, every pickup has goods, handling chosen, vehicle chosen for type "1", plan
     * time not empty, fee accepted unless type "3", and no submission in flight. Type "3" also
     * needs total_fee of at least 0.01. It then fills the final fields and calls saleOrder for
     * type "3" or placeOrder otherwise.
     */
    public void saveOrder() {
        if (!isMerchant) {
            DialogUtil.makeToast(getApplicationContext(), "获取计费模板失败,请稍后在提交");
            mPresenter.getAccountBasicInfo();
            return;
        }

        order.setSend_address_list(mAddressList);
        if (order.getSend_address_list().size() == 0) {
            DialogUtil.makeToast(getApplicationContext(), "请选择发货地址和发货人");
            return;
        }

        // An empty pickup coordinate means that address was never chosen from the address list.
        for (int i = 0; i < order.getSend_address_list().size(); i++) {
            SendAddressInfo vSendAddressItem = order.getSend_address_list().get(i);
            if (vSendAddressItem.getStore_bdmap_latilongi().equals("")) {
                DialogUtil.makeToast(getApplicationContext(), "请选择发货地址和发货人");
                return;
            }
        }

        if (mGetAddress.getBdmap_latilongi().equals("")) {
            DialogUtil.makeToast(getApplicationContext(), "请选择收货地址和收货人");
            return;
        }
        for (int i = 0; i < order.getSend_address_list().size(); i++) {
            SendAddressInfo vSendAddressItem = order.getSend_address_list().get(i);
            if (vSendAddressItem.getGoodsList().size() == 0) {
                DialogUtil.makeToast(getApplicationContext(), "请填写商品信息");
                return;
            }
        }
        if (TextUtils.isEmpty(order.getIs_elevator())) {
            DialogUtil.makeToast(getApplicationContext(), "请选择搬运服务");
            return;
        }

        // Vehicle id is 0 unless type "1", which takes the id at the selected tab.
        order.setCartype_id(0L);
        if (business_type.equals("1")) {
            if (mSelectTabIndex == -1) {
                DialogUtil.makeToast(getApplicationContext(), "请选择车型");
                return;
            } else {
                order.setCartype_id(mCarTypeList.getCarTypeId(mSelectTabIndex));
            }
        }

        // An empty plan time stops submission with the "too late for an immediate order" message.
        if (order.getPlan_sendGoodtime().equals("")) {
            DialogUtil.makeToast(getApplicationContext(), "时间太晚，不能下即时单");
            return;
        }
        if (!business_type.equals("3") && !isFeed) {
            DialogUtil.makeToast(getApplicationContext(), "未获取到费用，请稍后在提交");
            return;
        }

        if (isPlaceing) {
            DialogUtil.makeToast(getApplicationContext(), "订单提交中，请勿重复操作");
            return;
        }

        order.setIs_back_order(is_back_order);
        order.setBusiness_type(business_type);
        order.setRemark(((TextView) helper.getView(R.id.tv_remark)).getText().toString());

        if (business_type.equals("3")) {
            // total_fee is set only by fee callbacks and is reset to 0 by getOrderFee. For
            // example, 0 or 0.005 blocks submission and 0.01 passes.
            if (order.getTotal_fee() < 0.01) {
                DialogUtil.makeToast(getApplicationContext(), "未获取到费用");
                return;
            }
        } else {
            // Only type "3" keeps a chosen driver; the other types always submit driver 0.
            order.setDriver_id(0L);
        }

        // Set before the async request so that repeated taps hit the in-flight guard above until a
        // callback clears it.
        isPlaceing = true;
        // Replaces the immediate-pickup sentinel with the actual submit time, formatted like the
        // other plan times.
        if (order.getPlan_sendGoodtime().equals("现在提货")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date vdate = new Date(System.currentTimeMillis());
            String sendGoodtime = format.format(vdate);
            order.setPlan_sendGoodtime(sendGoodtime);
        }

        // The send province, city and area are copied from the delivery address object at this
        // point.
        order.setSend_province(mGetAddress.getProvince());
        order.setSend_city(mGetAddress.getCity());
        order.setSend_area(mGetAddress.getArea());
        order.setPic_list(mPicList);
        order.setSale_no("SO" + System.currentTimeMillis());
        if (business_type.equals("3")) {
            mPresenter.saleOrder(order);
        } else {
            mPresenter.placeOrder(order);
        }
    }

    /**
     * Clears the in-flight flag even when res is null; only a non-null result resets the form. The
     * first pickup is saved with its goods cleared before initOrderData runs, because
     * initOrderData replaces `order` and reloads that saved pickup. The payment screen then opens
     * with the new sale_id.
     */
    @Override
    public void onPlaceOrderCallBack(PlaceOrderRes res) {
        isPlaceing = false;
        if (res != null) {
            if (order.getSend_address_list().size() > 0) {
                SendAddressInfo vSendAddressItem = order.getSend_address_list().get(0);
                vSendAddressItem.getGoodsList().clear();
                AccountProvider.saveAddressToFile(vSendAddressItem);
            }
            initOrderData();
            Intent intent = new Intent(this, OrderPayActivity.class);
            intent.putExtra("sale_id", res.getSale_id() + "");
            startActivity(intent);
        }
    }

    /**
     * Follows the same success path as onPlaceOrderCallBack but only shows a toast, with no
     * payment screen.
     */
    @Override
    public void onSalePlaceOrderCallBack(PlaceOrderRes res) {
        isPlaceing = false;
        if (res != null) {
            if (order.getSend_address_list().size() > 0) {
                SendAddressInfo vSendAddressItem = order.getSend_address_list().get(0);
                vSendAddressItem.getGoodsList().clear();
                AccountProvider.saveAddressToFile(vSendAddressItem);
            }
            initOrderData();
            DialogUtil.makeToast(getApplicationContext(), "提交成功");
        }
    }

    @Override
    public void onPlaceOrderCallBackError() {
        // Unlocks submission so the user can retry after the failure toast.
        isPlaceing = false;
        DialogUtil.makeToast(getApplicationContext(), "提交订单失败，请重新提交,请检查网络是否良好");
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    /**
     * Intercepts back-key down events. A press more than 2000 ms after the recorded time shows a
     * hint and records the time. A quicker press opens an exit dialog whose left button sends the
     * user to the home screen without finishing this activity. For example, presses at 10000 and
     * 11500 ms open the dialog; a third press at 13000 ms is 3000 ms after the recorded 10000, so
     * it shows the hint again. The back event is consumed either way; other keys go to the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isDispatch = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                DialogUtil.makeToast(getApplicationContext(), R.string.bu_exit_app);
                exitTime = System.currentTimeMillis();
            } else {
                DialogUtil.showCustomDoubleDialog(this, "", "是否退出趣家城配？", "退出", "取消", new DialogUtil.CustomDialogInterface() {
                    @Override
                    public void onLeftProcess() {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        home.addCategory(Intent.CATEGORY_HOME);
                        startActivity(home);
                    }

                    @Override
                    public void onRightProcess() {
                    }
                });
            }
            isDispatch = true;
        } else {
            isDispatch = super.dispatchKeyEvent(event);
        }
        return isDispatch;
    }

    /**
     * Handles the back key with the same double-press rule, sharing exitTime with
     * dispatchKeyEvent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onkeyDowned = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                DialogUtil.makeToast(getApplicationContext(), R.string.bu_exit_app);
                exitTime = System.currentTimeMillis();
            } else {
                DialogUtil.showCustomDoubleDialog(this, "", "是否退出趣家城配？", "退出", "取消", new DialogUtil.CustomDialogInterface() {
                    @Override
                    public void onLeftProcess() {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        home.addCategory(Intent.CATEGORY_HOME);
                        startActivity(home);
                    }

                    @Override
                    public void onRightProcess() {
                    }
                });
            }
            onkeyDowned = true;
        } else {
            onkeyDowned = super.onKeyDown(keyCode, event);
        }
        return onkeyDowned;
    }

    @Override
    public void insertUserDeviceInfoSuccess() {
    }

    /**
     * Builds one CartypeFragment per car type, each given its item as JSON under the "inData"
     * argument, plus a title array in the same order. It then selects tab 0, binds the adapter and
     * tab strip, and enables paging. The offscreen limit equals the page count, so every vehicle
     * page stays alive. With a null list nothing is built and mSelectTabIndex stays -1, which
     * blocks type "1" pricing and submission.
     */
    @Override
    public void getCarTypeListBack(CarTypeList inCarTypeList) {
        mCarTypeList = inCarTypeList;
        if ((inCarTypeList != null)) {
            int vSize = inCarTypeList.getData_list().size();
            mTableTitles = new String[vSize];
            for (int i = 0; i < inCarTypeList.getData_list().size(); i++) {
                CarTypeList.CarTypeBean vItem = inCarTypeList.getData_list().get(i);
                Bundle bundle = new Bundle();
                bundle.putString("inData", BaseDto.toJson(vItem));
                CartypeFragment vFragment = (CartypeFragment) CartypeFragment.instantiate(this, CartypeFragment.class.getName(), bundle);
                mFragments.add(vFragment);
                mTableTitles[i] = vItem.getCartype_name();
            }

            mSelectTabIndex = 0;
            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(vSize);
            viewPager.setEnabled(false);
            viewPager.addOnPageChangeListener(this);
            viewPager.setScanScroll(true);

            tab_layout.setViewPager(viewPager);
            tab_layout.setCurrentTab(mSelectTabIndex);
            // Tab taps only log here; the actual selection change arrives through the bound
            // pager's onPageSelected.
            tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    Log.d("xmx", "table click:" + position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }
    }

    /**
     * Switches to immediate type "1": it marks the chosen option with text size 17 against 15 for
     * the others and shows the vehicle row. setBusinessTypeChangeData runs before repricing so the
     * fee request carries the new send type and defaults. The view argument is ignored; initData
     * passes null.
     */
    public void onBusinessTypeChange1(View view) {
        isFeed = false;
        ((TextView) helper.getView(R.id.business_text_1)).setTextSize(17);
        ((TextView) helper.getView(R.id.business_text_2)).setTextSize(15);
        ((TextView) helper.getView(R.id.business_text_3)).setTextSize(15);
        helper.setVisible(R.id.business_type_line_1, true);
        helper.setVisible(R.id.business_type_line_2, false);
        helper.setVisible(R.id.business_type_line_3, false);
        business_type = "1";
        helper.setGone(R.id.LinearLayoutCarType, true);
        layout_merchant_add.setVisibility(View.GONE);
        order.setSend_type("1");
        feeReq.setSend_type("1");
        setBusinessTypeChangeData();
        getOrderFee(feeReq);
    }

    /**
     * Switches to type "2": it hides the vehicle row and the merchant section, applies the type
     * defaults and reprices. onGetOrderDetailBack also calls it with null to force this type.
     */
    public void onBusinessTypeChange2(View view) {
        isFeed = false;
        ((TextView) helper.getView(R.id.business_text_1)).setTextSize(15);
        ((TextView) helper.getView(R.id.business_text_2)).setTextSize(17);
        ((TextView) helper.getView(R.id.business_text_3)).setTextSize(15);
        helper.setVisible(R.id.business_type_line_1, false);
        helper.setVisible(R.id.business_type_line_2, true);
        helper.setVisible(R.id.business_type_line_3, false);
        business_type = "2";
        helper.setGone(R.id.LinearLayoutCarType, false);
        layout_merchant_add.setVisibility(View.GONE);
        order.setSend_type("2");
        feeReq.setSend_type("2");
        setBusinessTypeChangeData();
        getOrderFee(feeReq);
    }

    /**
     * Switches to type "3": it shows the merchant section, hides the sale fee row and reprices
     * through the sale-fee path. isFeed is cleared after the defaults are applied, which still
     * happens before getOrderFee runs.
     */
    public void onBusinessTypeChange3(View view) {
        ((TextView) helper.getView(R.id.business_text_1)).setTextSize(15);
        ((TextView) helper.getView(R.id.business_text_2)).setTextSize(15);
        ((TextView) helper.getView(R.id.business_text_3)).setTextSize(17);
        helper.setVisible(R.id.business_type_line_1, false);
        helper.setVisible(R.id.business_type_line_2, false);
        helper.setVisible(R.id.business_type_line_3, true);
        business_type = "3";
        layout_merchant_add.setVisibility(View.VISIBLE);
        ll_sale_fee.setVisibility(View.GONE);
        helper.setGone(R.id.LinearLayoutCarType, false);
        setBusinessTypeChangeData();
        isFeed = false;
        getOrderFee(feeReq);
    }

    /**
     * Appends an empty pickup. It is drawn as an extra row, and its missing coordinates block
     * distance and submission until an address is chosen for it.
     */
    public void onAddressAddClick(View view) {
        SendAddressInfo vAddressInfo = new SendAddressInfo();
        mAddressList.add(vAddressInfo);
        reShowAddressListUi();
    }

    /**
     * Only the rows for index 1 and above have a delete button (see reShowAddressListUi), so the
     * first pickup cannot be removed. After confirmation the entry is removed, the rows are
     * redrawn and the distance is recomputed.
     */
    public void onAddressDelClick(View view) {
        String vTag = view.getTag().toString();
        mProcedureInAddressIndex = Integer.parseInt(vTag);
        if (mAddressList.size() > mProcedureInAddressIndex) {
            DialogUtil.showCustomDoubleDialog(this, "", "是否删除这个地址？", "删除", "取消", new DialogUtil.CustomDialogInterface() {
                @Override
                public void onLeftProcess() {
                    mAddressList.remove(mProcedureInAddressIndex);
                    reShowAddressListUi();
                    getOrderDistance(feeReq);
                }

                @Override
                public void onRightProcess() {
                }
            });
        }
    }

    /**
     * Remembers the current address text, then opens the address list with request code 200 and
     * the row index taken from the view tag; the choice returns through onSendAddressBack.
     */
    public void onSendClick(View view) {
        isSended = false;
        int vIndex = Integer.parseInt(view.getTag().toString());
        SendAddressInfo vAddressInfo = mAddressList.get(vIndex);
        mOldAddress = vAddressInfo.getSend_address();
        Intent it = new Intent(this, AddressListActivity.class);
        it.putExtra("requestcode", 200);
        it.putExtra("isStore", "Y");
        it.putExtra("address_index", Integer.parseInt(view.getTag().toString()));
        startActivity(it);
    }

    /**
     * Both this method and onLinkAddress receive AddressList.AddressBean events; request code 200
     * selects this pickup path and 100 the delivery path. A changed address drops any return-goods
     * link, because that link belongs to the old route. The returned fields are written into the
     * pickup at address_index, then the distance is recomputed.
     */
    @Subscribe
    public void onSendAddressBack(AddressList.AddressBean sendAddress) {
        if ((sendAddress != null) && (sendAddress.getRequestcode() == 200)) {
            SendAddressInfo vAddressInfo = mAddressList.get(sendAddress.getAddress_index());
            if (!mOldAddress.equals(sendAddress.getStore_addr())) {
                is_back_order = "N";
                order.setOther_order("");
                order.setIs_back_order(is_back_order);
                feeReq.setIs_back_order(is_back_order);
            }
            vAddressInfo.setStore_send_man(sendAddress.getLink_man());
            vAddressInfo.setStore_send_tel(sendAddress.getLink_phone());
            vAddressInfo.setSend_address(sendAddress.getStore_addr());
            vAddressInfo.setStore_bdmap_latilongi(sendAddress.getBdmap_latilongi());
            vAddressInfo.setProvince(sendAddress.getProvince());
            vAddressInfo.setCity(sendAddress.getCity());
            vAddressInfo.setArea(sendAddress.getArea());
            reShowAddressListUi();
            order.setSend_province(sendAddress.getProvince());
            order.setSend_city(sendAddress.getCity());
            order.setSend_area(sendAddress.getArea());
            feeReq.setSend_address_list(mAddressList);
            getOrderDistance(feeReq);
        }
    }

    /**
     * A new goods item is marked with pos -1 and carries its address index, so onAddComodityBack
     * knows to append it to that address.
     */
    public void onProductsAddClick(View view) {
        String vTag = view.getTag().toString();
        mProcedureInAddressIndex = Integer.parseInt(vTag);
        SendAddressInfo info = mAddressList.get(mProcedureInAddressIndex);
        CommodityBean vProceItem = new CommodityBean();
        vProceItem.setPos(-1);
        vProceItem.setmAddressIndex(mProcedureInAddressIndex);
        Intent it = new Intent(this, CommodityAddActivity.class);
        it.putExtra("requestcode", 200);
        it.putExtra("commodity", BaseDto.toJson(vProceItem));
        it.putExtra("address_index", mProcedureInAddressIndex);
        startActivity(it);
    }

    /**
     * The tag is "addressIndex,goodsIndex"; for example, "1,2" edits the third item of the second
     * pickup. Out-of-range indexes are ignored silently, and a tag without exactly two parts shows
     * an error toast.
     */
    public void onProductsEditClick(View view) {
        String[] vTags = view.getTag().toString().split(",");
        if (vTags.length == 2) {
            int vIndexAddress = Integer.parseInt(vTags[0]);
            if (mAddressList.size() > vIndexAddress) {
                SendAddressInfo vAddressItem = mAddressList.get(vIndexAddress);
                int vProcIndex = Integer.parseInt(vTags[1]);
                if (vAddressItem.getGoodsList().size() > vProcIndex) {
                    CommodityBean vProceItem = vAddressItem.getGoodsList().get(vProcIndex);
                    vProceItem.setPos(vProcIndex);
                    vProceItem.setmAddressIndex(vIndexAddress);
                    Intent intent = new Intent(this, CommodityAddActivity.class);
                    intent.putExtra("commodity", BaseDto.toJson(vProceItem));
                    intent.putExtra("requestcode", 200);
                    intent.putExtra("address_index", vIndexAddress);
                    startActivity(intent);
                }
            }
        } else {
            DialogUtil.makeToast(getApplicationContext(), "数据异常");
        }
    }

    /**
     * Refuses to remove the only item at an address. Otherwise it removes the item, redraws and
     * reprices; the distance is not recomputed because the addresses did not change.
     */
    public void onProductsDelClick(View view) {
        String[] vTags = view.getTag().toString().split(",");
        if (vTags.length == 2) {
            int vIndexAddress = Integer.parseInt(vTags[0]);
            if (mAddressList.size() > vIndexAddress) {
                SendAddressInfo vAddressItem = mAddressList.get(vIndexAddress);
                int vProcIndex = Integer.parseInt(vTags[1]);
                if (vAddressItem.getGoodsList().size() > vProcIndex) {
                    if (vAddressItem.getGoodsList().size() == 1) {
                        DialogUtil.makeToast(getApplicationContext(), "必须有一个商品");
                    } else {
                        vAddressItem.getGoodsList().remove(vProcIndex);
                        reShowAddressListUi();
                        getOrderFee(feeReq);
                    }
                }
            }
        } else {
            DialogUtil.makeToast(getApplicationContext(), "数据异常");
        }
    }

    /**
     * pos -1 appends the returned item and then removes placeholders (pro_code "-"), walking
     * backwards so a removal never shifts an unvisited index. For example, [placeholder] plus item
     * A becomes [placeholder, A], then [A]. Any other pos replaces the item in place, if that
     * position still exists. Either way the list is redrawn and repriced.
     */
    @Subscribe
    public void onAddComodityBack(CommodityBean commodityBean) {
        if ((commodityBean.getRequestcode() == 200) && (commodityBean != null)) {
            int vIndexAddress = commodityBean.getmAddressIndex();
            if (mAddressList.size() > vIndexAddress) {
                SendAddressInfo vAddressItem = mAddressList.get(vIndexAddress);
                List<CommodityBean> vProcList = vAddressItem.getGoodsList();
                int vProcIndex = commodityBean.getPos();
                if (vProcIndex == -1) {
                    // add new one
                    vProcList.add(commodityBean);
                    for (int i = vProcList.size() - 1; i >= 0; i--) {
                        CommodityBean vGoodsItem = vProcList.get(i);
                        if (vGoodsItem.getPro_code().equals("-")) {
                            vProcList.remove(i);
                        }
                    }
                    reShowAddressListUi();
                    getOrderFee(feeReq);
                } else {
                    if (vProcList.size() > vProcIndex) {
                        vProcList.remove(vProcIndex);
                        vProcList.add(vProcIndex, commodityBean);
                        reShowAddressListUi();
                        getOrderFee(feeReq);
                    }
                }
            }
        }
    }

    /**
     * Opens the add-address screen prefilled with the current delivery address as JSON and request
     * code 100; the result returns through onLinkAddress.
     */
    public void onLinkClick(View view) {
        isLinked = false;
        Gson gson = new Gson();
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("requestcode", 100);
        intent.putExtra("isStore", "N");
        intent.putExtra("isNoSave", true);
        intent.putExtra("isAdd", false);
        intent.putExtra("address", gson.toJson(mGetAddress));
        intent.putExtra("listShow", "Y");
        intent.putExtra("isTypeSend", false);
        startActivity(intent);
    }

    /**
     * Shows the chosen delivery contact. If the address text differs from the previous one, the
     * return-goods link is dropped. The chosen bean then becomes mGetAddress, and its fields are
     * copied into order and feeReq before the distance is recomputed.
     */
    @Subscribe
    public void onLinkAddress(AddressList.AddressBean linkAddress) {
        if ((linkAddress != null) && (linkAddress.getRequestcode() == 100)) {
            helper.setText(R.id.link_man, linkAddress.getLink_man());
            helper.setText(R.id.link_tel, linkAddress.getLink_phone());
            helper.setText(R.id.link_address, linkAddress.getStore_addr());
            if (!mGetAddress.getStore_addr().equals(linkAddress.getStore_addr())) {
                is_back_order = "N";
                order.setIs_back_order(is_back_order);
                order.setOther_order("");
                feeReq.setIs_back_order(is_back_order);
            }
            mGetAddress = linkAddress;
            order.setLink_man(linkAddress.getLink_man());
            order.setLink_tel(linkAddress.getLink_phone());
            order.setProvince(linkAddress.getProvince());
            order.setCity(linkAddress.getCity());
            order.setArea(linkAddress.getArea());
            order.setAddress(linkAddress.getStore_addr());
            order.setBdmap_latilongi(linkAddress.getBdmap_latilongi());
            isLinked = true;
            feeReq.setCity(linkAddress.getCity());
            feeReq.setBdmap_latilongi(linkAddress.getBdmap_latilongi());
            feeReq.setArea_name(linkAddress.getArea());
            getOrderDistance(feeReq);
        }
    }

    /**
     * Both flags are cleared before the check, so until a new distance and fee arrive the user
     * cannot submit with old figures.
     */
    public void getOrderDistance(OrderFeeReq feeReq) {
        isGetDistance = false;
        isFeed = false;
        if (checkDistanceCondition(feeReq)) {
            mPresenter.getOrderDistance(feeReq);
        }
    }

    /**
     * Returns false, and requests no distance, when merchant info is missing, there is no pickup,
     * any pickup lacks coordinates, or the delivery address lacks coordinates. The
     * missing-merchant branch also starts another merchant-info fetch as a side effect.
     */
    public boolean checkDistanceCondition(OrderFeeReq feeReq) {
        boolean ret = true;
        if (!isMerchant) {
            mPresenter.getAccountBasicInfo();
            ret = false;
        } else {
            if (feeReq.getSend_address_list().size() == 0) {
                ret = false;
            } else {
                for (int i = 0; i < feeReq.getSend_address_list().size(); i++) {
                    SendAddressInfo vSendAddressItem = feeReq.getSend_address_list().get(i);
                    if (vSendAddressItem.getStore_bdmap_latilongi().equals("")) {
                        return false;
                    }
                }
                if (mGetAddress.getBdmap_latilongi().equals("")) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * The response is stored even when null. Only a non-null one marks the distance as known,
     * copies it into feeReq and order, and chains straight into getOrderFee.
     */
    @Override
    public void onOrderDistanceCallBack(OrderFeeRes feeRes) {
        this.feeRes = feeRes;
        if (feeRes != null) {
            isGetDistance = true;
            order.setFee_explain("");
            feeReq.setDistance(feeRes.getDistance());
            order.setDistance(feeRes.getDistance());

            if (business_type.equals("3")) {
                order.setRoute_plant(feeRes.getRoute_plant());
            } else {
                order.setRoute_plant(feeRes.getRoute_plant());
            }

            // Distance is shown with two decimals followed by "公里".
            helper.setText(R.id.order_distance, DecimalUtils.get2Decimal(feeRes.getDistance()) + "公里");
            getOrderFee(feeReq);
        }
    }

    /**
     * Clears the shown fee, the accepted flag and order.total_fee before any check, so every early
     * return leaves the order unpriced. A request is sent only when a distance is known, the
     * distance conditions hold, every pickup has goods and, for type "1", a tab is selected. For
     * types "2" and "3" the car type sent is whatever feeReq already holds.
     */
    public void getOrderFee(OrderFeeReq feeReq) {
        helper.setText(R.id.tv_totalfee, "");
        isFeed = false;
        order.setTotal_fee(0);
        if (isGetDistance) {
            if (checkDistanceCondition(feeReq)) {
                for (int i = 0; i < feeReq.getSend_address_list().size(); i++) {
                    SendAddressInfo vSendAddressItem = feeReq.getSend_address_list().get(i);
                    if (vSendAddressItem.getGoodsList().size() == 0) {
                        return;
                    }
                }

                feeReq.setIs_back_order(is_back_order);
                if (business_type.equals("1")) {
                    if (mSelectTabIndex < 0) return;
                    feeReq.setCartype_name(mCarTypeList.getCarTypeName(mSelectTabIndex));
                    feeReq.setCartype_id(mCarTypeList.getCarTypeId(mSelectTabIndex));
                }
                // Remembered so the response handlers can tell whether the selected vehicle still
                // matches this request.
                mFeeCarTypeId = feeReq.getCartype_id();
                helper.setText(R.id.tv_totalfee, "计价中");
                if (business_type.equals("3")) {
                    mPresenter.getSaleOrderFee(feeReq);
                } else {
                    mPresenter.getOrderFee(feeReq);
                }
            }
        }
    }

    @Override
    public void onOrderFeeCallBackError(String errorInfo) {
        // Shows the server's error text; isFeed stays false, so submission remains blocked.
        DialogUtil.makeToast(getApplicationContext(), errorInfo);
    }

    /**
     * For type "1", the response is accepted only if the tab's car type still equals the one
     * recorded when the last request was sent. For example, if that request used id 5 and the tab
     * now shows id 7, the response is dropped. For type "3" only fee_explain is cleared. Other
     * types copy every fee component into order. isFeed is set for any accepted non-null response.
     */
    @Override
    public void onOrderFeeCallBack(OrderFeeRes feeRes) {
        Log.d("xmx", "onOrderFeeCallBack");
        this.feeRes = feeRes;
        if (feeRes != null) {
            if (business_type.equals("1")) {
                if (mFeeCarTypeId != mCarTypeList.getCarTypeId(mSelectTabIndex)) {
                    return;
                }
            }
            DecimalFormat df = new DecimalFormat("0.00");
            order.setFee_explain("");
            if (business_type.equals("3")) {
                order.setFee_explain("");
            } else {
                order.setFee_explain(feeRes.getFee_explain());
                order.setCarriage_fee(feeRes.getCarriage_fee());
                order.setUpstairs_fee(feeRes.getUpstairs_fee());
                order.setFavour_fee(feeRes.getFavour_fee());
                order.setTotal_fee(feeRes.getTotal_fee());
                order.setCoolie_fee(feeRes.getCoolie_fee());
                order.setDanger_fee(feeRes.getDanger_fee());
                // The figure shown is the discounted final total, not total_fee, formatted "0.00";
                // for example, 12.5 becomes "12.50元".
                helper.setText(R.id.tv_totalfee, df.format(feeRes.getFavour_end_total_fee()) + "元");
            }
            isFeed = true;
        }
    }

    /**
     * Copies the sale fee components into order for submission. It also writes them into feeRes,
     * narrowed to float, so the fee detail dialog shows the sale figures.
     */
    @Override
    public void onSaleOrderFeeCallBack(OrderSaleFeeRes feeRes) {
        Log.d("xmx", "onOrderFeeCallBack");
        saleFeeRes = feeRes;
        if (feeRes != null) {
            if (business_type.equals("1")) {
                if (mFeeCarTypeId != mCarTypeList.getCarTypeId(mSelectTabIndex)) {
                    return;
                }
            }
            DecimalFormat df = new DecimalFormat("0.00");
            order.setFee_explain("");
            order.setFee_explain(feeRes.getFeeExplain());
            order.setCarriage_fee(feeRes.getCarriageFee());
            order.setUpstairs_fee(feeRes.getUpstairsFee());
            order.setFavour_fee(feeRes.getFavourFee());
            order.setTotal_fee(feeRes.getTotalFee());
            order.setCoolie_fee(feeRes.getCoolieFee());
            order.setDanger_fee(feeRes.getDangerFee());

            this.feeRes.setFee_explain(feeRes.getFeeExplain());
            this.feeRes.setCarriage_fee((float) feeRes.getCarriageFee());
            this.feeRes.setUpstairs_fee((float) feeRes.getUpstairsFee());
            this.feeRes.setFavour_fee((float) feeRes.getFavourFee());
            this.feeRes.setTotal_fee((float) feeRes.getTotalFee());
            this.feeRes.setCoolie_fee((float) feeRes.getCoolieFee());
            this.feeRes.setDanger_fee((float) feeRes.getDangerFee());
            this.feeRes.setFavour_end_total_fee((float) feeRes.getFavourEndTotalFee());


            helper.setText(R.id.tv_totalfee, df.format(feeRes.getFavourEndTotalFee()) + "元");
            isFeed = true;
        }
    }

    /**
     * Cancel clears the driver; confirm applies the name and id at the wheel position only when
     * that position exists in the loaded list.
     */
    private WeelDialog.OnWeelPickerClickListener onSelectDriverChange = new WeelDialog.OnWeelPickerClickListener() {
        @Override
        public void onCancel() {
            helper.setText(R.id.driver_name, "");
            order.setDriver_id(0L);
        }

        @Override
        public void onConfirm(int position) {
            if (mMerchantDriver != null) {
                if (mMerchantDriver.getData_list().size() > position) {
                    helper.setText(R.id.driver_name, mMerchantDriver.getData_list().get(position).getDriver_name());
                    order.setDriver_id(mMerchantDriver.getData_list().get(position).getDriver_id());
                }
            }
        }
    };

    /**
     * The picker opens even before drivers load, just with an empty list, after a toast asking the
     * user to wait.
     */
    public void onDriverClick(View view) {
        List<String> vDriverList = new ArrayList<>();
        showCustomInputFee();
        if (mMerchantDriver != null) {
            for (int i = 0; i < mMerchantDriver.getData_list().size(); i++) {
                vDriverList.add(mMerchantDriver.getData_list().get(i).getDriver_name());
            }
        } else {
            DialogUtil.makeToast(getApplicationContext(), "等待获取司机信息");
        }
        WeelDialog.showWheelPicker(this, vDriverList, onSelectDriverChange).setText("选择司机");
    }

    /**
     * Builds the wheel contents for the current business type. Type "1" offers "今天" and "明天",
     * "现在提货", then half-hour slots after now. Type "2" offers "明天" plus DateUtil.getOldDate(2..6),
     * six dates, with thirteen hourly ranges from 08:00 to 21:00. Type "3" offers "今天", "明天" plus
     * five more dates, seven in all, with fifteen ranges from 06:00 to 21:00.
     */
    public void onSendTimeClick(View view) {
        showCustomInputFee();
        dates.clear();
        hours.clear();
        int vHours = DateUtil.getCurHours();
        int vMinute = DateUtil.getCurMinute();
        if (business_type.equals("1")) {
            dates.add("今天");
            dates.add("明天");
            hours.add("现在提货");
            // For type "1" at 14:10, hour 14 adds only "14:30" because the minute is below 30, and
            // hours 15 to 23 each add ":00" and ":30". At 14:40 the list starts at "15:00".
            for (int i = 0; i < 24; i++) {
                if (vHours < i) {
                    String vStr = "0" + i + ":00";
                    // Prefixing "0" and keeping the last five characters zero-pads the hour:
                    // "0"+9+":00" gives "09:00", and "0"+14+":00" gives "014:00", which trims to
                    // "14:00".
                    hours.add(vStr.substring(vStr.length() - 5));
                    String vStr1 = "0" + i + ":30";
                    hours.add(vStr1.substring(vStr1.length() - 5));
                }
                if (vHours == i && vMinute < 30) {
                    String vStr = "0" + i + ":30";
                    hours.add(vStr.substring(vStr.length() - 5));
                }
            }
        } else if (business_type.equals("2")) {
            dates.add("明天");
            for (int i = 2; i < 7; i++) {
                dates.add(DateUtil.getOldDate(i));
            }
            hours.add("08:00-09:00");
            hours.add("09:00-10:00");
            hours.add("10:00-11:00");
            hours.add("11:00-12:00");
            hours.add("12:00-13:00");
            hours.add("13:00-14:00");
            hours.add("14:00-15:00");
            hours.add("15:00-16:00");
            hours.add("16:00-17:00");
            hours.add("17:00-18:00");
            hours.add("18:00-19:00");
            hours.add("19:00-20:00");
            hours.add("20:00-21:00");
        } else {
            dates.add("今天");
            dates.add("明天");
            for (int i = 2; i < 7; i++) {
                dates.add(DateUtil.getOldDate(i));
            }
            hours.add("06:00-07:00");
            hours.add("07:00-08:00");
            hours.add("08:00-09:00");
            hours.add("09:00-10:00");
            hours.add("10:00-11:00");
            hours.add("11:00-12:00");
            hours.add("12:00-13:00");
            hours.add("13:00-14:00");
            hours.add("14:00-15:00");
            hours.add("15:00-16:00");
            hours.add("16:00-17:00");
            hours.add("17:00-18:00");
            hours.add("18:00-19:00");
            hours.add("19:00-20:00");
            hours.add("20:00-21:00");
        }
        // Receives the type and the last confirmed positions so the picker reopens where the user
        // left it.
        OrderSubscribeDateDialog.showWheelPicker(this, business_type, mDateIndex, mHourseIndex, dates, hours, new OrderSubscribeDateDialog.OnWeelPickerClickListener2() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(int outDateIndex, int outTimeIndex, String date, String hour) {
                mDateIndex = outDateIndex;
                mHourseIndex = outTimeIndex;
                if (date.equals("今天")) {
                    if (hour.equals("现在提货")) {
                        order.setPlan_sendGoodtime("现在提货");
                        helper.setText(R.id.tv_send_time, "现在提货");
                    } else {
                        order.setPlan_sendGoodtime(DateUtil.getOldDate(0) + " " + hour.split("-")[0] + ":00");
                        helper.setText(R.id.tv_send_time, date + " " + hour.split("-")[0]);
                    }
                } else if (date.equals("明天")) {
                    order.setPlan_sendGoodtime(DateUtil.getOldDate(1) + " " + hour.split("-")[0] + ":00");
                    helper.setText(R.id.tv_send_time, "明天 " + hour.split("-")[0]);
                } else {
                    order.setPlan_sendGoodtime(date + " " + hour.split("-")[0] + ":00");
                    helper.setText(R.id.tv_send_time, date + " " + hour.split("-")[0]);
                }
                DialogUtil.makeToast(getApplicationContext(), "计划发货时间:" + order.getPlan_sendGoodtime());
            }
        }).setText("选择预约时间");
    }

    /**
     * Display names for the two handling pickers, filled by the carry callbacks in the same order
     * as their dictionaries.
     */
    private List<String> carryServices;
    private List<String> carryTypeServices;


    /**
     * The wheel position indexes the name list and dictionaryFloor together. The new id recomputes
     * the elevator and porter flags, adds or removes placeholder goods, then reprices.
     */
    private WeelDialog.OnWeelPickerClickListener onSelectCarryService = new WeelDialog.OnWeelPickerClickListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onConfirm(int position) {
            helper.setText(R.id.tv_carry_service, carryServices.get(position));
            floorId = dictionaryFloor.get(position).getId();
            setEleatorAndFloor(floorId, typeId);
            changeDefaultGoods();
            getOrderFee(feeReq);
        }
    };

    /**
     * The picker opens only once the floor dictionary has names; before that a toast asks the user
     * to wait.
     */
    public void onCarryClick(View view) {
        showCustomInputFee();
        if (carryServices != null && carryServices.size() > 0) {
            WeelDialog.showWheelPicker(this, carryServices, onSelectCarryService).setText("选择楼层情况");
        } else {
            DialogUtil.makeToast(getApplicationContext(), "等待获取搬运信息");
        }
    }

    /**
     * Ids of the selected dictionary entries, 0 until chosen. A floorId of 0 makes
     * setEleatorAndFloor report an elevator.
     */
    int floorId = 0;
    int typeId = 0;
    /**
     * The wheel position indexes carryTypeServices and dictionaryType together; the new id then
     * flows through the same recompute-and-reprice steps as the floor picker.
     */
    private WeelDialog.OnWeelPickerClickListener onSelectCarryTypeService = new WeelDialog.OnWeelPickerClickListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onConfirm(int position) {
            helper.setText(R.id.tv_carry_type, carryTypeServices.get(position));
            typeId = dictionaryType.get(position).getId();
            setEleatorAndFloor(floorId, typeId);
            changeDefaultGoods();
            getOrderFee(feeReq);
        }
    };

    /**
     * The picker opens only once the handling-type dictionary has names; before that a toast asks
     * the user to wait.
     */
    public void onCarryTypeClick(View view) {
        showCustomInputFee();
        if (carryTypeServices != null && carryTypeServices.size() > 0) {
            WeelDialog.showWheelPicker(this, carryTypeServices, onSelectCarryTypeService).setText("选择搬运情况");
        } else {
            DialogUtil.makeToast(getApplicationContext(), "等待获取搬运信息");
        }
    }

    /**
     * Maps the two dictionary ids onto the fields both request objects need. floorId 0 gives
     * elevator "Y" and any other value gives "N", and floor is set to floorId itself. typeId sets
     * the up/down porter flags: -101 gives Y/Y, -102 gives Y/N, -103 gives N/Y, -100 gives N/N,
     * and any other id leaves the Y/Y default.
     */
    private void setEleatorAndFloor(int floorId, int typeId) {
        String inEleator;
        if (0 == floorId) {
            inEleator = "Y";
        } else {
            inEleator = "N";
        }
        int inFloor = floorId;

        String inCoolieUp = "Y";
        String inCoolieDown = "Y";
        switch (typeId) {
            case -101:
                inCoolieUp = "Y";
                inCoolieDown = "Y";
                break;
            case -102:
                inCoolieUp = "Y";
                inCoolieDown = "N";
                break;
            case -103:
                inCoolieUp = "N";
                inCoolieDown = "Y";
                break;
            case -100:
                inCoolieUp = "N";
                inCoolieDown = "N";
                break;
            default:
                break;
        }
        // Each object is written only if it exists, so the flags stay the same on both whenever
        // both are set.
        if (feeReq != null) {
            feeReq.setIs_elevator(inEleator);
            feeReq.setFloor(inFloor);
            feeReq.setCoolie_up(inCoolieUp);
            feeReq.setCoolie_down(inCoolieDown);
        }
        if (order != null) {
            order.setIs_elevator(inEleator);
            order.setFloor(inFloor);
            order.setCoolie_up(inCoolieUp);
            order.setCoolie_down(inCoolieDown);
        }
    }


    /**
     * 不需要上下货搬运且为即时单时，为没有商品的地址补一个占位商品；否则移除占位商品
     */
    private void changeDefaultGoods() {
        boolean visChange = false;
        // If either porter flag is not "N", goods whose category is "未知" or "-" are removed,
        // walking each list backwards so index removals stay valid.
        if (!order.getCoolie_up().equals("N") || !order.getCoolie_down().equals("N")) {
            for (int i = 0; i < mAddressList.size(); i++) {
                SendAddressInfo vAddressInfo = mAddressList.get(i);
                for (int j = vAddressInfo.getGoodsList().size() - 1; j >= 0; j--) {
                    CommodityBean vGoodsItem = vAddressInfo.getGoodsList().get(j);
                    if (vGoodsItem.getCategory().equals("未知") || vGoodsItem.getCategory().equals("-")) {
                        vAddressInfo.getGoodsList().remove(j);
                        visChange = true;
                    }
                }
            }
        } else {
            // A placeholder is added only for send type "1", and only to pickups with no goods, so
            // the goods-required checks in getOrderFee and saveOrder pass. reShowGoodsInfo hides
            // it, but its count of 1 still enters the order totals.
            if (order.getSend_type().equals("1")) {
                for (int i = 0; i < mAddressList.size(); i++) {
                    SendAddressInfo vAddressInfo = mAddressList.get(i);
                    if (vAddressInfo.getGoodsList().size() == 0) {
                        CommodityBean vNewGoods = new CommodityBean();
                        vNewGoods.setPro_code("-");
                        vNewGoods.setCategory("-");
                        vNewGoods.setGoods_type(0);
                        vNewGoods.setGoods_type_name("-");
                        vNewGoods.setSale_count(1);
                        vNewGoods.setGross_weight(0.0);
                        vNewGoods.setVolume(0.0);
                        vNewGoods.setRemark("");
                        vNewGoods.setUnit("个");
                        vAddressInfo.getGoodsList().add(vNewGoods);
                        visChange = true;
                    }
                }
            }
        }
        // Redraws only if a list actually changed.
        if (visChange) {
            reShowAddressListUi();
        }
    }


    /**
     * Wheel position 1 ("是") means return goods "Y"; position 0 or anything else means "N". The
     * flag is written to both objects and the order is repriced.
     */
    private WeelDialog.OnWeelPickerClickListener onSelectBackGoods = new WeelDialog.OnWeelPickerClickListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onConfirm(int position) {
            String vValue = "否";
            is_back_order = "N";
            if (position == 1) {
                vValue = "是";
                is_back_order = "Y";
            }
            helper.setText(R.id.tv_back_goods, vValue);
            feeReq.setIs_back_order(is_back_order);
            order.setIs_back_order(is_back_order);
            getOrderFee(feeReq);
        }
    };

    public void onBackGoodsClick(View view) {
        List<String> vBackGoodsList = new ArrayList<>();
        vBackGoodsList.add("否");
        vBackGoodsList.add("是");
        WeelDialog.showWheelPicker(this, vBackGoodsList, onSelectBackGoods).setText("选择是否返货");
    }

    /**
     * Registers this activity as the photo-list listener before showing the album/camera chooser,
     * so a later "view list" choice reaches onCheckPictureList.
     */
    public void onTakePhotoClick(View view) {
        PhotoUtil.setOnCheckPictureList(this);
        PhotoUtil.showSelectImageDialog(this);
    }

    @Override
    public void onCheckPictureList() {
        // Opens the photo list screen with the uploaded photos; deletions come back through
        // onPicDeleteBack.
        PhotoMerchantListActivity.callActivity(this, mPicList);
    }

    /**
     * Matches a stored URL against the deleted photo's pic_name, removes only the first match and
     * refreshes the count.
     */
    @Subscribe
    public void onPicDeleteBack(PhotoBean.PhotoInfo photoInfo) {
        for (int i = 0; i < mPicList.size(); i++) {
            OrderPicInfo vPicInfo = mPicList.get(i);
            if (vPicInfo.getPic_url().equals(photoInfo.getPic_name())) {
                mPicList.remove(i);
                helper.setText(R.id.upload_image_count, mPicList.size() + "");
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("xmx", "resultCode:" + resultCode);
        // Album and camera results share one path; cancelled results and other request codes are
        // ignored.
        switch (requestCode) {
            case PhotoUtil.FROM_ALBUM:
            case PhotoUtil.FROM_PHOTO: {
                if (resultCode == RESULT_OK) {
                    String vCurrentPhotoPath = PhotoUtil.onActivityResultAboveL(this, requestCode, data);
                    Log.d("xmx", "photo path:" + vCurrentPhotoPath);
                    // The photo is compressed with a limit of 1000 and encoded as Base64 before
                    // upload.
                    mPresenter.pictureUpload(FileUtils.compressBase64(vCurrentPhotoPath, 1000));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each successful upload appends its returned URL to mPicList, which saveOrder attaches to the
     * order, and updates the visible count.
     */
    @Override
    public void onPicUpLoadBack(PicUploadBean data) {
        String vBackImageUrl = data.getImg_url();
        DialogUtil.makeToast(this, "图片上传成功");
        OrderPicInfo vPicInfo = new OrderPicInfo();
        vPicInfo.setPic_url(vBackImageUrl);
        Log.d("xmx", "pic_url:" + vBackImageUrl);
        mPicList.add(vPicInfo);
        helper.setText(R.id.upload_image_count, mPicList.size() + "");
    }


    /**
     * Only request codes 1000, 1001 and 1002 fetch the old order's detail. The code is kept
     * because onGetOrderDetailBack needs it once the detail arrives.
     */
    @Subscribe
    public void onReSendBack(Orders.OrderBean inOrderBean) {
        mReSendRequestCode = inOrderBean.getRequestcode();
        if ((inOrderBean != null) && (mReSendRequestCode == 1000 || mReSendRequestCode == 1001 || mReSendRequestCode == 1002)) {
            mPresenter.getOrderDetail(inOrderBean.getSale_no());
        }
    }


    private View.OnClickListener showDetailFee = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };


    /**
     * Rebuilds the form from an earlier order: reset, force type "2", then replace the pickups.
     */
    @Override
    public void onGetOrderDetailBack(OrderDetail vOrderDetail) {
        Log.d("xmx", "onGetDetailBack" + vOrderDetail.toString());
        initOrderData();
        onBusinessTypeChange2(null);
        mAddressList.clear();
        // Codes 1000 and 1002 keep the old route: each old pickup is recreated with its goods,
        // looked up by store full name, and the old delivery address is kept. Province, city and
        // area for every pickup come from the order level.
        if ((mReSendRequestCode == 1000) || (mReSendRequestCode == 1002)) {
            List<OrderDetail.DeliveryListBean.GoodsItemsBean> vAddressList = vOrderDetail.getAddressList();
            for (int i = 0; i < vAddressList.size(); i++) {
                SendAddressInfo vAddInfo = new SendAddressInfo();
                OrderDetail.DeliveryListBean.GoodsItemsBean vOldSendAddr = vAddressList.get(i);
                vAddInfo.setProvince(vOrderDetail.getProvince());
                vAddInfo.setCity(vOrderDetail.getCity());
                vAddInfo.setArea(vOrderDetail.getArea());
                vAddInfo.setStore_send_man(vOldSendAddr.getStore_send_man());
                vAddInfo.setStore_send_tel(vOldSendAddr.getStore_send_tel());
                vAddInfo.setSend_address(vOldSendAddr.getStore_full_name());
                vAddInfo.setStore_bdmap_latilongi(vOldSendAddr.getStore_bdmap_latilongi());
                vAddInfo.getGoodsList().clear();
                List<OrderDetail.DeliveryListBean.GoodsItemsBean> vGoodLists = vOrderDetail.getAddressGoodsList(vOldSendAddr.getStore_full_name());
                for (int j = 0; j < vGoodLists.size(); j++) {
                    OrderDetail.DeliveryListBean.GoodsItemsBean vGoods = vGoodLists.get(j);
                    CommodityBean vNewGoods = new CommodityBean();
                    vNewGoods.setPro_code(vGoods.getPro_code());
                    vNewGoods.setCategory(vGoods.getCategory_name());
                    vNewGoods.setGoods_type(vGoods.getGoods_type());
                    vNewGoods.setGoods_type_name(vGoods.getGoods_type_name());
                    vNewGoods.setSale_count(vGoods.getSale_count());
                    vNewGoods.setGross_weight(vGoods.getGross_weight());
                    vNewGoods.setVolume(vGoods.getVolume());
                    vNewGoods.setRemark(vGoods.getRemark());
                    vNewGoods.setUnit(vGoods.getCount_unit());
                    vAddInfo.getGoodsList().add(vNewGoods);
                }
                mAddressList.add(vAddInfo);
            }
            mGetAddress.setProvince(vOrderDetail.getProvince());
            mGetAddress.setCity(vOrderDetail.getCity());
            mGetAddress.setStore_addr(vOrderDetail.getAddress_old());
            mGetAddress.setLink_man(vOrderDetail.getLink_man());
            mGetAddress.setLink_phone(vOrderDetail.getLink_tel());
            mGetAddress.setBdmap_latilongi(vOrderDetail.getBdmap_latilongi());
            mGetAddress.setGdmap_latilongi(vOrderDetail.getGdmap_latilongi());
        } else {
            SendAddressInfo vAddInfo = new SendAddressInfo();
            vAddInfo.setProvince(vOrderDetail.getProvince());
            vAddInfo.setCity(vOrderDetail.getCity());
            vAddInfo.setArea(vOrderDetail.getArea());
            vAddInfo.setStore_send_man(vOrderDetail.getLink_man());
            vAddInfo.setStore_send_tel(vOrderDetail.getLink_tel());
            vAddInfo.setSend_address(vOrderDetail.getAddress_old());
            vAddInfo.setStore_bdmap_latilongi(vOrderDetail.getBdmap_latilongi());
            vAddInfo.getGoodsList().clear();
            List<OrderDetail.DeliveryListBean.GoodsItemsBean> vAddressList = vOrderDetail.getAddressList();
            OrderDetail.DeliveryListBean.GoodsItemsBean vOldSendAddr = vAddressList.get(0);
            List<OrderDetail.DeliveryListBean.GoodsItemsBean> vGoodLists = vOrderDetail.getAddressGoodsList(vOldSendAddr.getStore_full_name());
            for (int j = 0; j < vGoodLists.size(); j++) {
                OrderDetail.DeliveryListBean.GoodsItemsBean vGoods = vGoodLists.get(j);
                CommodityBean vNewGoods = new CommodityBean();
                vNewGoods.setPro_code(vGoods.getPro_code());
                vNewGoods.setCategory(vGoods.getCategory_name());
                vNewGoods.setGoods_type(vGoods.getGoods_type());
                vNewGoods.setGoods_type_name(vGoods.getGoods_type_name());
                vNewGoods.setSale_count(vGoods.getSale_count());
                vNewGoods.setGross_weight(vGoods.getGross_weight());
                vNewGoods.setVolume(vGoods.getVolume());
                vNewGoods.setRemark(vGoods.getRemark());
                vNewGoods.setUnit(vGoods.getCount_unit());
                vAddInfo.getGoodsList().add(vNewGoods);
            }
            mAddressList.add(vAddInfo);
            mGetAddress.setProvince(vOrderDetail.getProvince());
            mGetAddress.setCity(vOrderDetail.getCity());
            mGetAddress.setStore_addr(vOldSendAddr.getStore_full_name());
            mGetAddress.setLink_man(vOldSendAddr.getStore_send_man());
            mGetAddress.setLink_phone(vOldSendAddr.getStore_send_tel());
            mGetAddress.setBdmap_latilongi(vOldSendAddr.getStore_bdmap_latilongi());
        }
        helper.setText(R.id.link_man, mGetAddress.getLink_man());
        helper.setText(R.id.link_tel, mGetAddress.getLink_phone());
        helper.setText(R.id.link_address, mGetAddress.getStore_addr());
        // Code 1002 starts an unlinked order; the others link back to the old sale number as a
        // return order. An old order with status id 600 or higher is never linked.
        if (mReSendRequestCode == 1002) {
            is_back_order = "N";
            order.setOther_order("");

        } else {
            is_back_order = "Y";
            order.setOther_order(vOrderDetail.getSale_no());
        }

        if (vOrderDetail.getOrder_status_id() >= 600) {
            is_back_order = "N";
        }
        feeReq.setIs_back_order(is_back_order);
        order.setIs_back_order(is_back_order);
        helper.setText(R.id.tv_back_goods, is_back_order.equals("Y") ? "是" : "否");
        // Handling is reset to floor id 0 and type -101, which gives elevator "Y" and both porter
        // flags "Y"; floorId and typeId themselves are not changed.
        setEleatorAndFloor(0, -101);
        reShowAddressListUi();
        order.setLink_man(mGetAddress.getLink_man());
        order.setLink_tel(mGetAddress.getLink_phone());
        order.setProvince(mGetAddress.getProvince());
        order.setCity(mGetAddress.getCity());
        order.setArea(mGetAddress.getArea());
        order.setAddress(mGetAddress.getStore_addr());
        order.setBdmap_latilongi(mGetAddress.getBdmap_latilongi());
        isLinked = true;
        feeReq.setCity(mGetAddress.getCity());
        feeReq.setBdmap_latilongi(mGetAddress.getBdmap_latilongi());
        feeReq.setArea_name(mGetAddress.getArea());

        feeReq.setSend_address_list(mAddressList);

        // Reselects the first vehicle tab if vehicles have loaded, then recomputes distance and
        // fee for the rebuilt route.
        if (mCarTypeList != null) {
            mSelectTabIndex = 0;
            tab_layout.setCurrentTab(mSelectTabIndex);
        }
        getOrderDistance(feeReq);
        DialogUtil.makeToast(getApplicationContext(), "系统已默认发货地为收货地，请核实地址信息");
    }

    /**
     * Redraws all pickups: index 0 goes into the fixed header views, and indexes 1 and up are
     * re-inflated rows. Each row's buttons are tagged with its index as a string, which the click
     * handlers parse. The weight, volume and count totals are then summed over every goods item,
     * placeholders included.
     */
    public void reShowAddressListUi() {
        if (mAddressList.size() > 0) {
            SendAddressInfo vAddressInfo = mAddressList.get(0);
            helper.setText(R.id.send_man, vAddressInfo.getStore_send_man());
            helper.setText(R.id.send_tel, vAddressInfo.getStore_send_tel());
            helper.setText(R.id.send_address, vAddressInfo.getSend_address());


            LinearLayout vLayoutGoods = (LinearLayout) findViewById(R.id.layout_good_list);
            reShowGoodsInfo(0, vLayoutGoods, vAddressInfo.getGoodsList());
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout send_address_list = (LinearLayout) findViewById(R.id.layout_address);
        // Old rows are removed first so repeated redraws do not duplicate them.
        send_address_list.removeAllViews();
        for (int i = 1; i < mAddressList.size(); i++) {
            SendAddressInfo vAddressInfo = mAddressList.get(i);
            LinearLayout vAddLayout = (LinearLayout) inflater.inflate(R.layout.item_home_send_addres, null);
            send_address_list.addView(vAddLayout);

            TextView vTextView = (TextView) vAddLayout.findViewById(R.id.send_man);
            vTextView.setText(vAddressInfo.getStore_send_man());

            TextView vTextView1 = (TextView) vAddLayout.findViewById(R.id.send_tel);
            vTextView1.setText(vAddressInfo.getStore_send_tel());

            TextView vTextView2 = (TextView) vAddLayout.findViewById(R.id.send_address);
            vTextView2.setText(vAddressInfo.getSend_address());

            LinearLayout layout_address = (LinearLayout) vAddLayout.findViewById(R.id.layout_address);
            layout_address.setTag(i + "");
            layout_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSendClick(view);
                }
            });
            LinearLayout layout_address_del = (LinearLayout) vAddLayout.findViewById(R.id.layout_address_del);
            layout_address_del.setTag(i + "");
            layout_address_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddressDelClick(view);
                }
            });

            LinearLayout layout_add_goods = (LinearLayout) vAddLayout.findViewById(R.id.layout_add_goods);
            layout_add_goods.setTag(i + "");
            layout_add_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onProductsAddClick(view);
                }
            });
            LinearLayout vLayoutGoods = (LinearLayout) vAddLayout.findViewById(R.id.layout_good_list);
            reShowGoodsInfo(i, vLayoutGoods, vAddressInfo.getGoodsList());
        }

        int sale_count = 0;
        double weight = 0;
        double volume = 0;
        // For example, items with counts 2 and 3 show a total count of 5.
        for (int i = 0; i < mAddressList.size(); i++) {
            SendAddressInfo vAddressInfo = mAddressList.get(i);
            for (int k = 0; k < vAddressInfo.getGoodsList().size(); k++) {
                CommodityBean vGoodItem = vAddressInfo.getGoodsList().get(k);
                sale_count += vGoodItem.getSale_count();
                weight += vGoodItem.getGross_weight();
                volume += vGoodItem.getVolume();
            }
        }
        helper.setText(R.id.order_weight, DecimalUtils.get2Decimal(weight) + "吨");
        helper.setText(R.id.order_volume, DecimalUtils.get2Decimal(volume) + "m³");
        helper.setText(R.id.order_count, sale_count + "");
    }

    /**
     * Inflates one row per goods item, but skips placeholders (pro_code "-"). The loop index still
     * counts placeholders, so the "address,item" tags always match positions in the underlying
     * list. goods_type 0 shows weight, 1 shows volume and 2 shows nothing; other values keep the
     * layout's default text.
     */
    public void reShowGoodsInfo(int inAddresIndex, LinearLayout inLayoutParent, List<CommodityBean> inGoodsList) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inLayoutParent.removeAllViews();
        for (int i = 0; i < inGoodsList.size(); i++) {
            CommodityBean vGoodItem = inGoodsList.get(i);
            if (!vGoodItem.getPro_code().equals("-")) {
                LinearLayout vAddLayout = (LinearLayout) inflater.inflate(R.layout.item_add_goods, null);
                inLayoutParent.addView(vAddLayout);
                TextView tv_goods_name = (TextView) vAddLayout.findViewById(R.id.tv_goods_name);
                tv_goods_name.setText("名称:" + vGoodItem.getPro_code());

                TextView tv_goods_type = (TextView) vAddLayout.findViewById(R.id.tv_goods_type);
                tv_goods_type.setText("类别:" + vGoodItem.getCategory());

                TextView tv_goods_count = (TextView) vAddLayout.findViewById(R.id.tv_goods_count);
                tv_goods_count.setText("数量:" + (vGoodItem.getSale_count() + vGoodItem.getUnit()));

                TextView tv_goods_value = (TextView) vAddLayout.findViewById(R.id.tv_goods_value);
                if (vGoodItem.getGoods_type() == 0) {
                    tv_goods_value.setText("重量:" + DecimalUtils.get2Decimal(vGoodItem.getGross_weight()) + "吨");
                } else if (1 == vGoodItem.getGoods_type()) {
                    tv_goods_value.setText("体积:" + DecimalUtils.get2Decimal(vGoodItem.getVolume()) + "m³");
                } else if (2 == vGoodItem.getGoods_type()) {
                    tv_goods_value.setText("");
                }

                LinearLayout layout_goods_edit = (LinearLayout) vAddLayout.findViewById(R.id.layout_goods_edit);
                layout_goods_edit.setTag(inAddresIndex + "," + i);
                layout_goods_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onProductsEditClick(view);
                    }
                });

                TextView button_goods_del = (TextView) vAddLayout.findViewById(R.id.button_goods_del);
                button_goods_del.setTag(inAddresIndex + "," + i);
                button_goods_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onProductsDelClick(view);
                    }
                });
            }
        }
    }

    /**
     * Hides and clears the unread badge before opening the message screen.
     */
    public void onNotice(View view) {
        pointView.setVisibility(View.GONE);
        pointView.setText("");
        Intent vIntent = new Intent(this, UserMsgActivity.class);
        startActivity(vIntent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pager changes are the single route for vehicle selection; tabs and arrow buttons all end
     * here. Repricing runs only when the index actually changes.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("xmx", "onPageSelected:" + position);
        if (position != mSelectTabIndex) {
            mSelectTabIndex = position;
            getOrderFee(feeReq);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves to the previous tab; the bound pager then calls onPageSelected, which reprices.
     */
    public void onCarTypeLeftClick(View view) {
        if (mSelectTabIndex > 0) {
            tab_layout.setCurrentTab(mSelectTabIndex - 1);
        } else {
            DialogUtil.makeToast(this, "已经是第一个车辆类型");
        }
    }

    public void onCarTypeRightClick(View view) {
        // Until the car type list has loaded there is no next car type.
        if (mCarTypeList != null && mSelectTabIndex < (mCarTypeList.getData_list().size() - 1)) {
            tab_layout.setCurrentTab(mSelectTabIndex + 1);
        } else {
            DialogUtil.makeToast(this, "已经是最后一个车辆类型");
        }
    }

    /**
     * Serves the vehicle pages from mFragments and mTableTitles, which getCarTypeListBack fills
     * index-aligned.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTableTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * The menu window currently shown, if any; showMenu dismisses it before building a new one, so
     * only one is open at a time.
     */
    PopupWindow mPopWindow;
    LinearLayout ll_sale_fee;
    EditText mFeeTotal;
    LinearLayout layout_merchant_add;
    EditText vRemark;
    private View btn_menu;

    /**
     * Inflates the menu layout into a focusable window 200 dp wide that drops below the anchor
     * view. The white background together with outside-touchable lets a tap outside close it. The
     * header shows the staff and merchant names from the logged-in user. Each entry opens its
     * screen and then dismisses the window.
     */
    private void showMenu(View view, final Context context) {
        // 获取菜单布局 menu_home 的视图
        ViewGroup menuView = (ViewGroup) mLayoutInflater.inflate(
                R.layout.menu_home, null, true);
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        // 创建 PopupWindow 实例
        mPopWindow = new PopupWindow(menuView, DisplayUtil.dip2px(context, 200),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopWindow.showAsDropDown(view);

        LinearLayout wallet = (LinearLayout) menuView.findViewById(R.id.wallet);
        LinearLayout orders = (LinearLayout) menuView.findViewById(R.id.orders);
        LinearLayout address = (LinearLayout) menuView.findViewById(R.id.address);
        LinearLayout setting = (LinearLayout) menuView.findViewById(R.id.setting);
        LinearLayout car = (LinearLayout) menuView.findViewById(R.id.car);
        LinearLayout bi = (LinearLayout) menuView.findViewById(R.id.bi);
        TextView user_name = (TextView) menuView.findViewById(R.id.user_name);
        TextView user_id = (TextView) menuView.findViewById(R.id.user_id);
        user_name.setText(vUserInfo.getStaff_name());
        user_id.setText(vUserInfo.getMerchant_name());
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, WalletActivity.class);
                startActivity(it);
                mPopWindow.dismiss();
            }
        });
        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, OrderListActivity.class);
                startActivity(it);
                mPopWindow.dismiss();
            }
        });
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, AddressListActivity.class);
                it.putExtra("isStore", "Y");
                it.putExtra("isBack", "N");
                startActivity(it);
                mPopWindow.dismiss();
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, SettingActivity.class);
                startActivity(it);
                mPopWindow.dismiss();
            }
        });
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, SendCarActivity.class);
                startActivity(it);
                mPopWindow.dismiss();
            }
        });
        bi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, BIActivity.class);
                startActivity(it);
                mPopWindow.dismiss();
            }
        });
    }
}
