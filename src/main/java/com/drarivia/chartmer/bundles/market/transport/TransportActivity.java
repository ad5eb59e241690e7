/*
 * Lets the user review a set of pending orders, pick a driver and submit them as one transport
 * order. The selected orders arrive in the launching intent and are kept in checkData. That list
 * is the single source from which the adapter rows, map markers and totals are rebuilt after each
 * change, whether a removal or orders added back from WaitSendCarActivity. Driver choices come
 * from the presenter later and fill a wheel picker. The commit button asks for a confirmed amount
 * in a dialog, turns it into cents and calls saveOrder, and a successful save closes the screen
 * with result code 200.
 */
package com.drarivia.chartmer.bundles.market.transport;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.base.BaseRecylerAdapter;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.MoneyUtil;
import com.garrinex.commonlib.utils.VerifyUtil;
import com.garrinex.commonlib.widget.MyPtr;
import com.garrinex.commonlib.widget.WeelDialog;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.home.MerchantDriver;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.market.car.WaitSendCarActivity;
import com.drarivia.chartmer.bundles.market.car.model.TmsSaleOrderListInfoList;
import com.drarivia.chartmer.bundles.market.car.model.WaitCarInfo;
import com.drarivia.chartmer.bundles.order.detail.OrderDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransportActivity extends BaseMvpActivity<TransportContract.View, TransportPresenter> implements TransportContract.View, View.OnClickListener {
    /**
     * Set in initView; the pause, resume and destroy overrides below all call into it, so they
     * assume initView has run.
     */
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    private TransportAdapter adapter;
    /**
     * Id of the chosen driver; 0 means none is selected, which the commit button rejects and the
     * picker's cancel restores.
     */
    private long driverId = 0;
    private int page = 1;
    private int pages = 1;
    /**
     * Orders on this screen; after each change the adapter, map markers and totals are rebuilt
     * from it, so adapter positions match its indexes.
     */
    List<WaitCarInfo.RowsBean> checkData;

    /**
     * Marker icon for pickup addresses; this icon and the end icon are recycled in onDestroy.
     */
    BitmapDescriptor start = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_start_mark);
    BitmapDescriptor end = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_end_mark);
    /**
     * Sums over checked orders only, recomputed from zero by setTotalData; totalFee is in
     * hundredths of the displayed amount.
     */
    private double totalWeight = 0;
    private double totalOrder = 0;
    private double totalFee = 0;
    private TextView tvSumOrders;
    private TextView tvSumWeight;
    private TextView tvSumMoney, tvSumPrice;
    TextView tvAdd, tvCommit;
    LinearLayout llNo;
    ImageView imgStatus;
    private RecyclerView recyclerView;
    private MerchantDriver mMerchantDriver;
    /**
     * Logged-in user, read once when the activity is constructed; its ids are sent with the saved
     * order.
     */
    UserInfo vUserInfo = LoginUtil.getUserInfo();

    @Override
    protected void initData() {
        checkData = (List<WaitCarInfo.RowsBean>) getIntent().getSerializableExtra("data");
        // With no orders there is nothing to show or submit, so the screen closes at once.
        if (checkData == null || checkData.size() <= 0) {
            finish();
            return;
        }
        // Uses the adapter built in initView, so initView must run before initData.
        adapter.addAllAndClear(checkData);
        addMapMarker();
        // The driver list arrives later through onLoadMerchantDriverInfo; until then the picker
        // has no names.
        mPresenter.getMerchantDriverInfo();
        setTotalData();
    }

    @Override
    protected void initView() {
        mMapView = (MapView) helper.getView(R.id.map);
        llNo = (LinearLayout) helper.getView(R.id.ll_no);
        imgStatus = (ImageView) helper.getView(R.id.img_status);
        llNo.setVisibility(View.GONE);
        imgStatus.setVisibility(View.GONE);
        mBaiduMap = mMapView.getMap();
        tvSumOrders = (TextView) findViewById(R.id.tv_order_count);
        tvSumWeight = (TextView) findViewById(R.id.tv_weight);
        tvSumMoney = (TextView) findViewById(R.id.tv_money);
        tvSumPrice = (TextView) findViewById(R.id.tv_sum_price);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvAdd.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        mPtrFrame = (MyPtr) helper.getView(R.id.rotate_header_list_view_frame);
        recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        mPtrFrame.setMode(PtrFrameLayout.Mode.NONE);
        // Starts empty; rows are filled by initData.
        adapter = new TransportAdapter(this, new ArrayList<>(), R.layout.item_transport);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View mView, int position) {
                Intent vIntent = new Intent(TransportActivity.this, OrderDetailActivity.class);
                // Adapter rows mirror checkData, so the row position indexes it directly.
                vIntent.putExtra("sale_no", checkData.get(position).getSaleNo());
                startActivity(vIntent);
            }
        });
        adapter.setOnClickListener(new TransportAdapter.OnClickListener() {
            @Override
            public void onClickListener(int position) {
                // Removal goes through checkData, then the list, map and totals are rebuilt from
                // it so all three stay in step.
                checkData.remove(position);
                adapter.addAllAndClear(checkData);
                addMapMarker();
                setTotalData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        helper.getView(R.id.ll_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> vDriverList = new ArrayList<>();
                // If driver data has not arrived yet, a toast is shown and the picker still opens
                // with an empty list.
                if (mMerchantDriver != null) {
                    for (int i = 0; i < mMerchantDriver.getData_list().size(); i++) {
                        vDriverList.add(mMerchantDriver.getData_list().get(i).getDriver_name());
                    }
                } else {
                    DialogUtil.makeToast(getApplicationContext(), "等待获取司机信息");
                }
                WeelDialog.showWheelPicker(TransportActivity.this, vDriverList, onSelectDriverChange).setText("选择司机");
            }
        });
    }

    /**
     * Resets the sums and adds up only items whose isCheck is true. For example, two checked
     * orders of 1.5 and 2.25 tons with fees 10000 and 5050 give 2 orders, 3.75 tons and an amount
     * of 150.5 passed to formatMoney.
     */
    private void setTotalData() {
        totalOrder = 0;
        totalWeight = 0;
        totalFee = 0;
        for (WaitCarInfo.RowsBean item : checkData) {
            if (item.isCheck()) {
                totalOrder++;
                totalWeight += item.getCargoTotalWeight();
                totalFee += item.getTmsSaleOrderFeeInfo().getTotalFee();
            }
        }
        setTotalView();
    }

    private void setTotalView() {
        tvSumOrders.setText(String.format("交货单: %.0f单", totalOrder));
        tvSumWeight.setText(String.format("总重量: %.2f吨", totalWeight));
        // Fees are summed in hundredths, so dividing by 100 gives the shown value; both price
        // views show the same sum.
        tvSumPrice.setText(String.format("¥%s", MoneyUtil.formatMoney(totalFee / 100)));
        tvSumMoney.setText(String.format("运单金额：%s", MoneyUtil.formatMoney(totalFee / 100)));
    }

    //WeelDialog选中事件
    private WeelDialog.OnWeelPickerClickListener onSelectDriverChange = new WeelDialog.OnWeelPickerClickListener() {
        @Override
        public void onCancel() {
            // Cancelling clears the choice, so commit is blocked until a driver is picked again.
            helper.setText(R.id.tv_driver, "");
            driverId = 0;
        }

        @Override
        public void onConfirm(int index) {
            //记录选择的司机
            if (mMerchantDriver != null && mMerchantDriver.getData_list().size() > index) {
                // Reached only when driver data is loaded and the index is in range; the name is
                // shown and its id kept for saving.
                helper.setText(R.id.tv_driver, mMerchantDriver.getData_list().get(index).getDriver_name());
                driverId = mMerchantDriver.getData_list().get(index).getDriver_id();
            }
        }
    };

    @Override
    protected TransportPresenter createPresenter() {
        return new TransportPresenter();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_transport;
    }

    public void onButtonBackClick(View view) {
        this.finish();
    }

    @Override
    protected void onPause() {
        // MapView needs the activity's pause, resume and destroy calls passed on to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
        // The icons are recycled only after the map is destroyed, since markers reference them
        // until then.
        start.recycle();
        end.recycle();
    }

    private void addMapMarker() {
        // Clears every overlay first, so repeated calls after list changes don't stack markers.
        mBaiduMap.clear();
        // add markers
        List<OverlayOptions> options = new ArrayList<>();
        for (WaitCarInfo.RowsBean item : checkData) {
            // Each order adds one start marker per pickup address and one end marker for its
            // destination, so the list is non-empty whenever checkData is.
            for (TmsSaleOrderListInfoList info : item.getAddressList()) {
                LatLng sendPoint = getLatLng(info.getStoreBdmapLatilongi());
                OverlayOptions optionSend = new MarkerOptions()
                        .position(sendPoint)
                        .icon(start);
                options.add(optionSend);
            }

            LatLng getPoint = getLatLng(item.getBdmapLatilongi());
            OverlayOptions optionGet = new MarkerOptions()
                    .position(getPoint)
                    .icon(end);
            options.add(optionGet);
        }
        if (options.size() > 0) {
            mBaiduMap.addOverlays(options);
            // zoomToSpan casts each option to MarkerOptions, which holds because only markers are
            // added here.
            zoomToSpan(options);
        }
    }

    /**
     * Parses a "longitude,latitude" string and swaps the parts into LatLng(lat, lng):
     * "116.40,39.90" gives latitude 39.90 and longitude 116.40. Null, empty or comma-free input
     * gives (0, 0).
     */
    private LatLng getLatLng(String lngLat) {
        LatLng point;
        if (lngLat == null || "".equals(lngLat)) {
            point = new LatLng(0.0, 0.0);
        } else {
            String[] latArray = lngLat.split(",");
            if (latArray.length > 1) {
                point = new LatLng(Double.parseDouble(latArray[1]), Double.parseDouble(latArray[0]));
            } else {
                point = new LatLng(0.0, 0.0);
            }
        }
        return point;
    }

    /**
     * 显示第一个点
     *
     * @param inPoint
     */
    private void showPointFirst(LatLng inPoint) {
        // Centers on the point first, then animates to zoom level 16.
        MapStatusUpdate update = MapStatusUpdateFactory
                .newLatLng(inPoint);
        mBaiduMap.animateMapStatus(update);
        update = MapStatusUpdateFactory.zoomTo(16f);
        mBaiduMap.animateMapStatus(update);
    }

    /**
     * 绘制线路
     *
     * @param pointList
     */
    private void drawLine(List<LatLng> pointList) {
        //创建PolylineOptions对象
        if (pointList != null && pointList.size() > 1) {
            //加线
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .color(0xff0088ff).points(pointList);
            //在地图上绘制线
            mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
        }
    }

    /**
     * Holds the last line added by drawLine, which draws only when given at least two points.
     */
    private Polyline mPolyline;

    /**
     * 地图缩放
     */
    private void zoomToSpan(List<OverlayOptions> options) {
        // Builds the smallest bounds around every marker and moves the map there without
        // animation.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (OverlayOptions info : options) {
            builder.include(((MarkerOptions) info).getPosition());
        }
        LatLngBounds bounds = builder.build();
        //更新缩放位置
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngBounds(bounds);
        mBaiduMap.setMapStatus(u);
    }

    private MyPtr mPtrFrame;

    @Override
    public void onLoadMerchantDriverInfo(MerchantDriver merchantDriver) {
        // Stored for the driver picker, which reads it when opened and on confirm.
        mMerchantDriver = merchantDriver;
    }

    @Override
    public void onSaveOrder(SaveOrderBean saveOrderBean) {
        DialogUtil.makeToast(getApplicationContext(), "保存成功");
        // Result code 200 tells the launching screen the save succeeded; it is the same code this
        // screen expects back from WaitSendCarActivity.
        setResult(200);
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_add:
                intent = new Intent(this, WaitSendCarActivity.class);
                // The current orders are passed along; on result 200 the returned ones are
                // appended in onActivityResult.
                intent.putExtra("data", (Serializable) checkData);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_commit:
                // Commit needs at least one order and a chosen driver; saveOrder relies on the
                // list being non-empty.
                if (checkData.size() <= 0) {
                    DialogUtil.makeToast(getApplicationContext(), "请选择订单");
                    break;
                }
                if (driverId == 0) {
                    DialogUtil.makeToast(getApplicationContext(), "请选择司机");
                    break;
                }
                //创建对象
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                View view1 = View.inflate(this, R.layout.pop_transport, null);
                //找到布局
                final EditText vMoney = (EditText) view1.findViewById(R.id.add_money);
                TextView tvMoney = (TextView) view1.findViewById(R.id.tv_money);
                // The dialog starts with the current total, so confirming without edits submits
                // the summed fee.
                tvMoney.setText(String.format("原金额：¥%s",MoneyUtil.formatMoney(totalFee/100)));
                vMoney.setText(MoneyUtil.formatMoney(totalFee/100));
                VerifyUtil.judgeEdit(vMoney);
                TextView vButtonCancel = (TextView) view1.findViewById(R.id.button_cancel);
                TextView vButtonConfirm = (TextView) view1.findViewById(R.id.button_confirm);
                builder.setView(view1).create();
                builder.setCancelable(false);
              // show() both creates and displays the dialog; the reference is final so the button
              // listeners can dismiss it.
              final   android.app.AlertDialog dialog = builder.show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_10_orange);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                // Dividing before multiplying truncates: a 1080-pixel-wide screen gives 864, and a
                // 1079-pixel one gives 860.
                lp.width = width / 5 * 4;
                dialog.getWindow().setAttributes(lp);
                vButtonConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String vMoneyStr = vMoney.getText().toString();
                        // Empty input is refused with a toast, and the dialog stays open.
                        if ("".equals(vMoneyStr)) {
                            DialogUtil.makeToast(getApplicationContext(), "请输入金额");
                        } else {
                            Log.d("xmx", "vButtonConfirm:" + vMoneyStr);
                            // The entered amount becomes whole cents, rounded ("0.53" stays 53), so
                            // "0.004" gives 0 and is rejected as not above zero.
                            double cents = Math.round(Double.parseDouble(vMoneyStr) * 100);
                            if (cents == 0) {
                                DialogUtil.makeToast(getApplicationContext(), "金额需大于0");
                            } else {
                                // saveOrder receives cents; the dialog closes only for a nonzero
                                // amount.
                                saveOrder(cents);
                                dialog.dismiss();
                            }
                        }
                    }
                });
                vButtonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("xmx", "vButtonConfirm");
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Joins the sale ids with commas and drops the last comma, so ids 7 and 9 build "7,9," and
     * then "7,9". The amount goes from cents back to whole units, so 12345 becomes "123.45".
     * Callers must check that checkData is non-empty, as the substring needs at least one id.
     */
    private void saveOrder(double money) {
        showLoading();
        String saleIds = "";
        for (WaitCarInfo.RowsBean item : checkData) {
            saleIds += item.getSaleId() + ",";
        }
        saleIds = saleIds.substring(0, saleIds.length() - 1);
        // The waybill id is sent empty and the numeric ids as strings; the reply arrives in
        // onSaveOrder.
        mPresenter.saveOrder("", driverId + "", saleIds, money / 100 + "",
                vUserInfo.getStaff_id() + "", vUserInfo.getStaff_name(), vUserInfo.getGroup_id() + "",
                vUserInfo.getCompany_id() + "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 from the add screen (request 100) changes the list; the returned orders
        // are appended after the current ones and everything is rebuilt.
        if (requestCode == 100 && resultCode == 200) {
            checkData.addAll((List) data.getSerializableExtra("data"));
            adapter.addAllAndClear(checkData);
            addMapMarker();
            setTotalData();
        }
    }
}
