/*
 * Lets the user build a delivery address by searching places in the account's city, picking a
 * search result, dragging the map or using the device location, then either saving it through the
 * presenter or posting it back over EventBus. Every way of choosing a place ends in showMark,
 * which draws the popup and writes coordinates, name and area into the shared draft bean
 * `address`. Dragging the map runs a reverse geocode whose result also goes through showMark. On
 * submit, checked() copies the form fields into the same bean. initView must run before initData,
 * because initData uses the map handles that initView sets.
 */
package com.drarivia.chartmer.bundles.address.add;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrinex.commonlib.base.BaseDto;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.utils.CustomTextUtils;
import com.garrinex.commonlib.utils.DialogUtil;
import com.garrinex.commonlib.utils.IntentUtils;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.address.list.AddressListActivity;
import com.drarivia.chartmer.bundles.address.module.AddressList;
import com.drarivia.chartmer.bundles.address.module.AddressSearchList;
import com.drarivia.chartmer.bundles.address.search.AddressSearchListAdapter;
import com.drarivia.chartmer.config.DatasConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the contract's View, so the presenter reports back through onSucessed, onError and
 * onSearchCallBack.
 */
public class AddressAddActivity extends BaseMvpActivity<AddressAddContract.View, AddressAddPresenter> implements AddressAddContract.View {

    /**
     * Passed unchanged to the presenter on save, and compared with "N" to choose the pickup or
     * delivery icons and hint.
     */
    private String isStore = "N";
    private boolean isAdd = true;
    /**
     * When true, onCommit posts the bean over EventBus and finishes instead of calling the
     * presenter, and the address-list shortcut is enabled.
     */
    private boolean isNoSave = false;
    /**
     * Read from the intent and stamped onto the bean before it is posted, so subscribers can tell
     * which caller the result is for.
     */
    private int requestcode = 0;
    /**
     * The draft being edited; it starts from the intent's JSON or a new bean, and showMark, the
     * search callbacks and checked() all write into it.
     */
    private AddressList.AddressBean address;

    /**
     * Shuts down every SDK object the activity owns before calling super last: the location client
     * (only if one was started), the POI search, the location layer, the map view and the
     * geocoder.
     */
    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the stopped activity no longer gets the
        // address events.
        EventBus.getDefault().unregister(this);

        if(mLocationClient != null)
        {
            mLocationClient.stop();
        }

        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }

        mBaiduMap.setMyLocationEnabled(false);

        mMapView.onDestroy();
        geocoder.destroy();

        super.onDestroy();
    }

    /**
     * The map view must be told about each pause and resume, so these calls are forwarded to it.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_address_add;
    }


    private TextWatcher specRegex;
    private TextWatcher specRegexSearch;

    /**
     * Backs the search result list. POI results replace its contents, the adapter is notified
     * after every change, and onSelected reads from it by adapter position.
     */
    private List<PoiInfo> addressList = new ArrayList<>();
    @Override
    protected void initView() {

        // mPoiSearch already exists from its field initializer, so the result listener can be
        // attached before any search is typed.
        mPoiSearch.setOnGetPoiSearchResultListener(listener);

        // Warns with a toast as soon as the name or house-number text holds a character from the
        // class. The text itself is left as typed; checked() does not test these characters again.
        specRegex = new TextWatcher() {

            String regEx = "[`~!@$%^&*()+=|{}':;',\\[\\].<>/?~！@￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //检测特殊符号
                m = p.matcher(s);
                if (m.find()) {
                    DialogUtil.makeToast(getApplicationContext(),"不允许输入特殊符号！");
                }
            }
        };

        // Registered here and unregistered in onDestroy. While registered, onSelectDetailAddress
        // and onLinkAddress receive posted beans.
        EventBus.getDefault().register(this);

        // Starts the city field from the account. showAddressInfo may replace it later with the
        // edited address's own city.
        helper.setText(R.id.tv_city, AccountProvider.getAccount().getCity());

        ((EditText)helper.getView(R.id.tv_name)).addTextChangedListener(specRegex);
        ((EditText)helper.getView(R.id.tv_home_address)).addTextChangedListener(specRegex);


        // Runs a place search after each edit of the search box. Text with a listed symbol gives
        // only the warning. Blank text clears the result list rather than sending an empty
        // keyword.
        specRegexSearch = new TextWatcher() {

            String regEx = "[`~!@$%^&*()+=|{}':;',\\[\\].<>/?~！@￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                //检测特殊符号，无特殊符号时按输入内容搜索
                m = p.matcher(s.toString());
                if (m.find()) {
                    DialogUtil.makeToast(getApplicationContext(),"不允许输入特殊符号！");
                } else {
                    String searchString = ((TextView)helper.getView(R.id.tv_search)).getText().toString().trim();
                    if (!TextUtils.isEmpty(searchString))
                    {
                        // Results arrive asynchronously in listener.onGetPoiResult, which refills
                        // addressList.
                        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(AccountProvider.getAccount().getCity()).keyword(searchString));
                    }
                    else
                    {
                        addressList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };

        ((EditText)helper.getView(R.id.tv_search)).addTextChangedListener(specRegexSearch);

        // Runs the same city search on every key event that reaches the box, key down and key up
        // alike. Returning false lets the box still handle the key normally.
        helper.getView(R.id.tv_search).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String searchString = ((TextView)helper.getView(R.id.tv_search)).getText().toString().trim();
                if (!TextUtils.isEmpty(searchString))
                {
                    mPoiSearch.searchInCity((new PoiCitySearchOption()).city(AccountProvider.getAccount().getCity()).keyword(searchString));
                }
                return false;
            }
        });

        recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the addressList object itself, so later clear and addAll calls show up
        // after notifyDataSetChanged without making a new adapter.
        mAdapter = new AddressSearchListAdapter(addressList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onSelected);

        helper.getView(R.id.RelativeLayoutBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These map handles are used in initData and by all map calls afterwards, so they must be
        // set before initData runs.
        mMapView = (MapView)helper.getView(R.id.map_address);
        mBaiduMap = mMapView.getMap();
    }

    private BaiduMap mBaiduMap = null;

    private RecyclerView recyclerView;
    private AddressSearchListAdapter mAdapter;

    /**
     * From the intent, default true. When false, the delivery icons and hint are shown whatever
     * isStore says.
     */
    private boolean isTypeSend = true;

    /**
     * Reads the mode flags and any address to edit, wires the geocoder and map-drag listener,
     * picks icons and hint, and finally either shows the existing address or starts locating the
     * device.
     */
    @Override
    protected void initData() {
        final Intent intent = getIntent();
        isStore = IntentUtils.getStringExtra(intent, "isStore", "N");
        isAdd = IntentUtils.getBooleanExtra(intent, "isAdd", true);
        isNoSave = IntentUtils.getBooleanExtra(intent, "isNoSave", false);
        isTypeSend = IntentUtils.getBooleanExtra(intent,"isTypeSend",true);
        requestcode = IntentUtils.getIntExtra(intent, "requestcode", 0);
        IntentUtils.getStringExtra(intent, "listShow","N");

        String addressJson = IntentUtils.getStringExtra(intent, "address", "");
        if (!TextUtils.isEmpty(addressJson))
        {
            // A non-empty "address" extra means an existing address is being edited. It is turned
            // into the bean that becomes the draft below.
            address = BaseDto.get(addressJson, AddressList.AddressBean.class);

        }


        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        // geo
        geocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Results with a null or empty address are ignored, so the marker stays where it
                // was.
                if (result.getAddress() != null && !result.getAddress().equals(""))
                {
                    String address = result.getAddressDetail().street;
                    String addressDesc = result.getAddress();
                    // A nearby POI's name and address are preferred over the street and full
                    // formatted address when the result has any POIs. Only the first one is used.
                    if (result.getPoiList() != null && result.getPoiList().size() > 0)
                    {
                        PoiInfo addressPoi = result.getPoiList().get(0);
                        address = addressPoi.name;
                        addressDesc =  addressPoi.address;
                    }

                    // Goes through showMark, so dragging the map also overwrites the draft's
                    // coordinates, store address and area.
                    showMark(result.getLocation(), address, addressDesc, result.getAddressDetail().district);
                }

            }
        });

        BaiduMap.OnMapStatusChangeListener listener = new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            public void onMapStatusChange(MapStatus status) {

            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            public void onMapStatusChangeFinish(MapStatus status) {
                // target is the map centre, which the fixed centre pin image marks, so a finished
                // drag geocodes whatever sits under the pin.
                LatLng latLng = status.target;

                //将传入的经纬度变为具体地址传入到地址编码对象中
                System.out.println(latLng.latitude + "," + latLng.longitude);
                geocoder.reverseGeoCode((new ReverseGeoCodeOption()).location(latLng));

            }

        };
        mBaiduMap.setOnMapStatusChangeListener(listener);


        EditText etSearch = (EditText)helper.getView(R.id.tv_search);
        // Three cases: isTypeSend with isStore other than "N" gives the send pin and the hint
        // asking where goods ship from; isTypeSend with isStore "N" gives the receive pin and the
        // delivery hint; isTypeSend false gives the receive pin and delivery hint too.
        if (isTypeSend)
        {
            helper.setImageResource(R.id.ImageViewMapCenter, R.mipmap.icon_address_send_point);
            helper.setImageResource(R.id.ImageViewAddType,R.mipmap.icon_address_send);

            etSearch.setHint("从哪发货");

            if (isStore.equals("N"))
            {
                etSearch.setHint("货发到哪儿去");

                helper.setImageResource(R.id.ImageViewMapCenter, R.mipmap.icon_address_get_point);
                helper.setImageResource(R.id.ImageViewAddType,R.mipmap.icon_address_get);
            }
        }
        else {
            etSearch.setHint("货发到哪儿去");

            helper.setImageResource(R.id.ImageViewMapCenter, R.mipmap.icon_address_get_point);
            helper.setImageResource(R.id.ImageViewAddType,R.mipmap.icon_address_get);
        }


        // A new address starts from an empty bean and the device location. An edited one restores
        // its fields and its saved point.
        if (address == null)
        {
            address = new AddressList.AddressBean();

            setLocationToCur();
        }
        else
        {
            showAddressInfo(address);
        }
    }

    /**
     * Reuses the fix cached by MyLocationListener when one exists. Otherwise it builds a fresh
     * location client and sets isFirstLocate, so only the next fix moves the map.
     */
    private void setLocationToCur()
    {
        if (mPoint != null)
        {
            showPointFirst(mPoint);
            showMark(mPoint,mAddress,mAddressDesc,mAddressArea);
        }
        else {
            isFirstLocate = true;

            // Stops any earlier client before the field is replaced, so an old client is not left
            // running after the reference is dropped.
            if(mLocationClient != null)
            {
                mLocationClient.stop();
            }

            // 定位初始化
            mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(new MyLocationListener());

            initLocation();

            // initLocation must have set the options before start, so the request uses bd09ll
            // coordinates and asks for address data.
            mLocationClient.start();
        }
    }

    public LocationClient mLocationClient;
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        int span = 0;
        // A span of 0 asks for a single fix per start rather than repeated updates, which matches
        // the first-fix-only handling in the listener.
        option.setScanSpan(span);//设置发起定位请求的间隔时间
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);//设置是否打开gps进行定位
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(true);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Fills the form from the given bean and centres the map on its saved point at zoom 16. When
     * no point is saved, it falls back to the current location.
     */
    private void showAddressInfo(AddressList.AddressBean inAddress)
    {
        helper.setText(R.id.tv_name, inAddress.getLink_man());
        helper.setText(R.id.tv_phone, inAddress.getLink_phone());
        helper.setText(R.id.tv_city, inAddress.getCity());

        String storeAddress = inAddress.getStore_addr();

        helper.setText(R.id.tv_detail_address, storeAddress);
        helper.setText(R.id.tv_home_address, "");

        // Splits a stored "place-house" pair back into its two fields. For example "Mall-Room 3"
        // gives detail "Mall" and house "Room 3". "A-B-C" splits into three parts, so the whole
        // text stays in the detail field and the house field stays empty.
        if (!TextUtils.isEmpty(storeAddress))
        {
            String[] addr = storeAddress.split("-");
            if (addr.length == 2)
            {
                helper.setText(R.id.tv_detail_address, addr[0]);
                storeAddress = addr[0];

                helper.setText(R.id.tv_home_address, addr[1]);
            }
        }

        // Copied into the draft because the incoming bean may be a different object from
        // `address`, as with beans that do not come through onLinkAddress.
        address.setBdmap_latilongi(inAddress.getBdmap_latilongi());

        // An empty stored point means nothing to centre on, so the device location is used
        // instead.
        if (!inAddress.getBdmap_latilongi().equals(""))
        {
            // Cleared so that a late fix from a running location client does not move the map away
            // from the restored address.
            isFirstLocate = false;
            //将选中的地图位置为传入的经纬度
            String[] latLong = inAddress.getBdmap_latilongi().split(",");
            // Stored as "longitude,latitude" (same order as showMark and onSelectDetailAddress
            // write it), so index 1 is latitude and index 0 is longitude for the LatLng
            // constructor.
            LatLng latLng = new LatLng(Double.parseDouble(latLong[1]), Double.parseDouble(latLong[0]));
            //地图显示状态
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
            //显示当前坐标的位置
            mBaiduMap.animateMapStatus(update);

            update = MapStatusUpdateFactory.zoomTo(16f);
            mBaiduMap.animateMapStatus(update);

            // The name left after any "-" split is used for both popup lines, and showMark writes
            // it back as store_addr. checked() later rebuilds the joined form from the two fields.
            showMark(latLng, storeAddress, storeAddress, inAddress.getArea());
        }
        else
        {
            setLocationToCur();
        }
    }

    @Override
    protected AddressAddPresenter createPresenter() {
        return new AddressAddPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    /**
     * Called by the presenter after an add or update succeeds; it toasts and closes the screen.
     */
    @Override
    public void onSucessed() {
        DialogUtil.makeToast(getApplicationContext(),"地址提交成功！");

        finish();
    }

    /**
     * EventBus subscriber for a chosen search result. It updates the detail field and the draft
     * without drawing a marker or moving the map.
     */
    @Subscribe
    public void onSelectDetailAddress(AddressSearchList.AddressSearchBean addressSearchBean)
    {
        helper.setText(R.id.tv_detail_address, addressSearchBean.getName());
        address.setArea(addressSearchBean.getArea());
        address.setStore_addr(addressSearchBean.getName());
        // Same "longitude,latitude" order that showMark writes and showAddressInfo parses.
        address.setBdmap_latilongi(addressSearchBean.getLng() + "," + addressSearchBean.getLat());
    }

    public void onCloseClick(View view)
    {
        finish();
    }

    /**
     * Opens the saved-address list only in isNoSave mode. The picked entry comes back through
     * onLinkAddress, which filters on the request code 500 sent here.
     */
    public void onAddressListClick(View view) {

        if (isNoSave) {
            Intent it = new Intent(this, AddressListActivity.class);

            it.putExtra("requestcode", 500);

            it.putExtra("isStore", "N");

            it.putExtra("address_index", 0);

            startActivity(it);
        }
    }

    public void onLocationClick(View view)
    {
        setLocationToCur();
    }


    @Subscribe
    public void onLinkAddress(AddressList.AddressBean inaddress) {
        // Only beans tagged 500 are taken, the code onAddressListClick gives the list screen.
        // Posts meant for other callers are ignored.
        if (inaddress != null && inaddress.getRequestcode() == 500) {
            address = inaddress;
            showAddressInfo(address);
        }
    }

    /**
     * Fills and validates the draft first. Then, in this order of priority, it hands the bean back
     * over EventBus, creates it, or updates it through the presenter.
     */
    public void onCommit(View view) {
        if (checked())
        {
            if(isNoSave)
            {
                address.setRequestcode(requestcode);
                // The bean is posted before finish, so a registered subscriber gets it while this
                // screen is closing.
                EventBus.getDefault().post(address);
                finish();
            }
            else if (isAdd)
            {
                mPresenter.addAddress(isStore, address);
            }
            else {
                mPresenter.updateAddress(isStore, address);
            }
        }
    }

    /**
     * Checks the form fields in order, copying each valid one into the bean. The first failure
     * shows a toast and returns false, so fields set before the failure stay changed in the bean.
     */
    private boolean checked() {
        if (address == null) {
            address = new AddressList.AddressBean();
        }

        String tmp = ((TextView) helper.getView(R.id.tv_name)).getText().toString();
        if (TextUtils.isEmpty(tmp)) {
            DialogUtil.makeToast(getApplicationContext(), "请填写联系人姓名");
            return false;
        }
        address.setLink_man(tmp);

        tmp = ((TextView) helper.getView(R.id.tv_phone)).getText().toString();
        if (TextUtils.isEmpty(tmp)) {
            DialogUtil.makeToast(getApplicationContext(), "请填写联系人电话");
            return false;
        }

        // A non-empty phone must also match DatasConfig.REGEX_PHONE before it is stored.
        if (!CustomTextUtils.isMatches(tmp, DatasConfig.REGEX_PHONE)) {
            DialogUtil.makeToast(this, R.string.msg_phone);
            return false;
        }

        address.setLink_phone(tmp);

        // Province comes from the account, not from the form, while city comes from the city text
        // field.
        address.setProvince(AccountProvider.getAccount().getProvince());

        tmp = ((TextView) helper.getView(R.id.tv_city)).getText().toString();
        if (TextUtils.isEmpty(tmp)) {
            DialogUtil.makeToast(getApplicationContext(),"获取城市失败");
            return false;
        }
        address.setCity(tmp);

        tmp = ((TextView) helper.getView(R.id.tv_detail_address)).getText().toString();
        if (TextUtils.isEmpty(tmp)) {
            DialogUtil.makeToast(getApplicationContext(), "请选择详细地址");
            return false;
        }

        // The detail field is required and the house field is optional. They are joined with "-",
        // which is the form that showAddressInfo splits again.
        String addressDetail = tmp;
        tmp = ((TextView) helper.getView(R.id.tv_home_address)).getText().toString();

        if (TextUtils.isEmpty(tmp)) {
            address.setStore_addr(addressDetail);
        }
        else {
            address.setStore_addr(addressDetail+"-"+tmp);
        }

        return true;
    }


    @Override
    public void onSearchCallBack(AddressSearchList addressSearchList) {

    }

    private InfoWindow mInfoWindow = null;

    /**
     * Handles taps on a search result: it hides the list and the keyboard, fills the draft from
     * the POI and jumps the map straight to it.
     */
    private  BaseQuickAdapter.OnItemClickListener onSelected = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Guards against a position that no longer fits the list, for example after a new
            // search has just cleared it.
            if (position < addressList.size()) {
                helper.setVisible(R.id.recyclerView, false);

                PoiInfo poi = addressList.get(position);

                helper.setText(R.id.tv_detail_address, poi.getName());
                AddressAddActivity.this.address.setArea(poi.getArea());
                AddressAddActivity.this.address.setStore_addr(poi.getName());
                // Stored as "longitude,latitude", the order that showAddressInfo reads back.
                AddressAddActivity.this.address.setBdmap_latilongi(poi.getLocation().longitude + "," + poi.getLocation().latitude);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null){
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }


                LatLng latLng = poi.getLocation();
                //地图显示状态
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                //显示当前坐标的位置
                mBaiduMap.setMapStatus(update);
                //显示地图上的标注，
                showMark(latLng, poi.getName(), poi.getAddress(), poi.getArea());
            }
        }
    };

    private MapView mMapView = null;

    /**
     * 显示mark
     *
     * @param latLng        坐标
     * @param inAddress     地址名称
     * @param inAddressDetail 详细地址
     */
    public void showMark(LatLng latLng, String inAddress, String inAddressDetail, String area) {
        // Inflates a new popup for each call and replaces whatever info window the map was
        // showing.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_map_over, null);
        TextView address_map_over_address = (TextView) view.findViewById(R.id.TextViewAddress);
        address_map_over_address.setText(inAddress);
        TextView address_map_over_detail = (TextView) view.findViewById(R.id.TextViewAddressDetail);
        address_map_over_detail.setText(inAddressDetail);

        // The last argument is the y offset of the popup from the point, here -100.
        mInfoWindow = new InfoWindow(view, latLng, -100);

        mBaiduMap.showInfoWindow(mInfoWindow);

        // For example a point at latitude 39.9 and longitude 116.4 is stored as "116.4,39.9".
        String bdLatLng = latLng.longitude + "," + latLng.latitude;
        address.setBdmap_latilongi(bdLatLng);
        address.setStore_addr(inAddress);
        address.setArea(area);
        // Every marker therefore also rewrites the visible detail field, so the form matches the
        // draft.
        helper.setText(R.id.tv_detail_address, inAddress);

    }

    // geo
    private GeoCoder geocoder = GeoCoder.newInstance();

    /**
     * Makes MyLocationListener act on one fix per request. setLocationToCur sets it, and
     * showAddressInfo or the first fix clears it.
     */
    private boolean isFirstLocate = true;

    private String mAddress = "";
    private String mAddressDesc = "";
    private String mAddressArea = "";
    /**
     * The cached first fix and its labels. Once set, setLocationToCur reuses them instead of
     * locating again.
     */
    private LatLng mPoint = null;


    /**
     * Centres on the point and then zooms to 16, as two separate animated updates.
     */
    private void showPointFirst(LatLng inPoint)
    {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(inPoint);


        mBaiduMap.animateMapStatus(update);
        update = MapStatusUpdateFactory.zoomTo(16f);

        mBaiduMap.animateMapStatus(update);
    }
    /**
     * 实现定位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location){
            try
            {
                location.getProvince();
                location.getCity();
                String area = location.getDistrict();
                // Later fixes are ignored until setLocationToCur asks again. Both the marker title
                // and the area get the district, and the popup detail gets the full address
                // string.
                if (isFirstLocate) {
                    isFirstLocate = false;

                    mPoint = new LatLng(location.getLatitude(),location.getLongitude());
                    mAddressDesc = location.getAddrStr();
                    mAddress = location.getDistrict();
                    mAddressArea = area;

                    showPointFirst(mPoint);
                    showMark(mPoint,mAddress,mAddressDesc,area);
                }
            }
			catch(Exception e)
			{
			    e.printStackTrace();
			}
        }

    }

    PoiSearch mPoiSearch = PoiSearch.newInstance();

    /**
     * Only the plain POI result is handled; the detail and indoor callbacks are left empty.
     */
    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }


        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Cleared first, so an empty or failed search leaves no old results behind.
            addressList.clear();

            if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().size() == 0 ) {
                mAdapter.notifyDataSetChanged();
                return;
            } else {
                // The list is shown again here because picking a result in onSelected hid it.
                helper.setVisible(R.id.recyclerView, true);
                addressList.addAll(poiResult.getAllPoi());
                mAdapter.notifyDataSetChanged();
            }
        }
    };
}
