/*
 * Shows one delivery order. It reads the delivery id from the launching intent and asks the
 * presenter for the delivery; the callback then fills the header texts, the goods and log lists,
 * and the Baidu map. The map step clears old overlays and places start and end markers. It then
 * adds either a car marker or a route-plan polyline, depending on the status id, adds markers for
 * run points, and zooms to fit all markers. Coordinate strings are "longitude,latitude", and the
 * car position and route-plan points go through bdEncrypt first. The activity also receives
 * driving route results and forwards pause, resume and destroy to the MapView.
 */
package com.drarivia.chartmer.bundles.order.deliveries;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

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
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.garrinex.commonlib.base.BaseMvpActivity;
import com.garrinex.commonlib.http.base.ErrorMessage;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.module.OrderDeliveries;
import com.drarivia.chartmer.common.baidumap.DrivingRouteOverlay;
import com.drarivia.chartmer.common.baidumap.OverlayManager;

import java.util.ArrayList;
import java.util.List;

public class OrderDeliveriesActivity extends BaseMvpActivity<OrderDeliveriesContract.View, OrderDeliveriesPresenter> implements OrderDeliveriesContract.View, OnGetRoutePlanResultListener {

    /**
     * Stays null when the intent carried no "delivery_id" extra, and initData then sends null to
     * the presenter.
     */
    private String delivery_id;//交货单Id
    private RoutePlanSearch mSearch;

    private DeliveriesGoodsAdapter goodsAdapter;
    private LinearLayoutManager goodsLayoutManager;
    private RecyclerView mGoodsRecyclerView;

    private DeliveriesLogAdapter logAdapter;
    private LinearLayoutManager logLayoutManager;
    private RecyclerView mLogRecyclerView;

    private OverlayOptions option;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    private Polyline mPolyline;

    private LatLng ll;
    /**
     * Start, end and car marker bitmaps are created with the instance and recycled in onDestroy,
     * after which they must not be used.
     */
    BitmapDescriptor bdst = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
    BitmapDescriptor bden = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);
    BitmapDescriptor bdcar = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_station);

    /**
     * Read by MyDrivingRouteOverlay to decide whether it supplies its own start and end bitmaps.
     */
    boolean useDefaultIcon = false;
    /**
     * Set in onGetDrivingRouteResult to the first route line and its overlay from the latest
     * successful driving result.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;


    @Override
    protected void onPause() {
        // The map view receives the activity's pause and resume so it follows the activity
        // lifecycle.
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
        return R.layout.activity_order_deliveries;
    }

    @Override
    protected void initView() {
        // The local variable shadows the field, and the field is assigned only when the extra
        // exists.
        String delivery_id = getIntent().getStringExtra("delivery_id");
        if (null!=delivery_id){
            this.delivery_id=delivery_id;
        }

        mGoodsRecyclerView = helper.getView(R.id.rv_goods);

        mMapView=helper.getView(R.id.map_deliveries);

        //商品列表布局
        goodsAdapter=new DeliveriesGoodsAdapter(this, null);
        // Both adapters start with a null list and receive their rows later from
        // onGetDeliveriesBack through setNewData.
        goodsLayoutManager=new LinearLayoutManager(this);
        goodsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGoodsRecyclerView.setLayoutManager(goodsLayoutManager);
        mGoodsRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so this list does not scroll on its own inside its
        // parent.
        mGoodsRecyclerView.setNestedScrollingEnabled(false);
        mGoodsRecyclerView.setAdapter(goodsAdapter);
        //日志布局

        logAdapter=new DeliveriesLogAdapter(this,null);
        logLayoutManager=new LinearLayoutManager(this);
        logLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLogRecyclerView=helper.getView(R.id.rv_deliveries_log);
        mLogRecyclerView.setLayoutManager(logLayoutManager);
        mLogRecyclerView.setHasFixedSize(true);
        mLogRecyclerView.setNestedScrollingEnabled(false);
        mLogRecyclerView.setAdapter(logAdapter);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // Registering the activity as listener routes driving results to onGetDrivingRouteResult.
        mSearch.setOnGetRoutePlanResultListener(this);
        // 地图
        mBaiduMap=mMapView.getMap();
    }

    @Override
    protected void initData() {
        // Sends the id, possibly null, to the presenter; the loaded delivery returns through
        // onGetDeliveriesBack and failures through onError.
        mPresenter.getDeliveries(delivery_id);
    }

    @Override
    protected OrderDeliveriesPresenter createPresenter() {
        return new OrderDeliveriesPresenter();
    }

    @Override
    public void onError(ErrorMessage err) {
        super.onError(err);
    }

    public void onButtonBackClick(View view) {
        finish();
    }

    public void onClose(View view) {
        finish();
    }

    @Override
    public void onGetDeliveriesBack(OrderDeliveries result) {
       // Null fields show as an empty value after their label; the status name is set as returned.
       helper.setText(R.id.tv_order_no,"交货单："+((null==result.getDelivery_code())?"":result.getDelivery_code()));
       helper.setText(R.id.tv_order_status,result.getDelivery_status_name());
       helper.setText(R.id.tv_driver_name,"司机姓名："+((null==result.getDriver_name())?"":result.getDriver_name() ));
       helper.setText(R.id.tv_driver_car_no,"车牌号："+((null==result.getCar_no())?"":result.getCar_no() ));
       helper.setText(R.id.tv_driver_phone,"联系电话："+((null==result.getLink_tel())?"":result.getLink_tel() ));
       // setNewData replaces each adapter's list, so a repeated callback shows only the new goods
       // and log entries.
       goodsAdapter.setNewData(result.getGoodsItems());
       logAdapter.setNewData(result.getLogrexordList());
       addMapMarker(result);

    }

    private void addMapMarker(OrderDeliveries deliveries){

        // Clearing first removes the markers and polyline of any earlier call, so overlays do not
        // pile up.
        mBaiduMap.clear();

        // A status id from 700 up to but not including 1200 takes the point-to-point branch, and
        // any other status draws the route plan. Both branches start the list with the start and
        // end markers, and the list holds only markers, which zoomToSpan relies on.
        if(null!=deliveries){
            OverlayOptions option_st;
            // 循环画出运输当中的点
            List<OverlayOptions> options=new ArrayList<OverlayOptions>();
            // 判断是否为点-点模式
            if(deliveries.getDelivery_status_id() >= 700 && deliveries.getDelivery_status_id() < 1200){
                // 若为点-点模式

                // 取出起点字段
                LatLng stLL = getLatLng(deliveries.getSendbdmap_latilongi() );
                // 取出终点字段
                LatLng enLL = getLatLng(deliveries.getBdmap_latilongi() );
                // 添加起点终点
                option_st=new MarkerOptions().position(stLL).icon(bdst);
                OverlayOptions option_en=new MarkerOptions().position(enLL).icon(bden);

                options.add(option_st);
                options.add(option_en);

                //  添加当前的车辆位置
                LatLng carLL = getLatLngGdToBd(deliveries.getDriver_gdmap_latilongi() );
                // Only the car position is converted with bdEncrypt; the start and end strings are
                // used unchanged. A missing car position gives a marker at (0,0).
                OverlayOptions option_car= new MarkerOptions().position(carLL).icon(bdcar);
                options.add(option_car);

            }else{
                // 若为路线计划
                List<LatLng> linePoints = new ArrayList<>();

                LatLng stLL = getLatLng(deliveries.getSendbdmap_latilongi() );
                LatLng enLL = getLatLng(deliveries.getBdmap_latilongi() );
                // 添加起点终点

                OverlayOptions option_st1=new MarkerOptions().position(stLL).icon(bdst);
                OverlayOptions option_en=new MarkerOptions().position(enLL).icon(bden);

                options.add(option_st1);
                options.add(option_en);

                // 注：BD坐标与GD坐标是存在偏差的，在画点时，应该进行转换！!
                // 绘制路线计划
                String route_plant = (null==deliveries.getRoute_plant())?"":deliveries.getRoute_plant();
                // Points are separated by ";". A null or empty plan splits into one empty string,
                // which becomes (0,0); that single point is below drawLine's two-point minimum, so
                // no line is drawn.
                String[] vPlantList=route_plant.split(";");
                for(int j=0;j< vPlantList.length;j++){
                    // 转换
                    LatLng vBdLan=getLatLngGdToBd(vPlantList[j]);

                    // 点添加到集合中
                    linePoints.add(vBdLan);
                }

                // The polyline goes straight onto the map instead of into options, so it is not
                // part of addOverlays and does not affect the zoom.
                drawLine(linePoints);
            }

            // 绘制已经签收的数据
            String run_points = (null==deliveries.getRun_points())?"":deliveries.getRun_points();
            String[] run_points_dic=run_points.split(";");

            // Index 0 of the run points is never drawn. Each later entry gives a start-icon marker
            // only when it splits into exactly two parts, without conversion. For example,
            // "a;116.1,39.1;bad" adds one marker at latitude 39.1, longitude 116.1.
            for(int i=1;i<run_points_dic.length;i++){
                String vPoint= run_points_dic[i];
                String[] vPoints=vPoint.split(",");

                if(vPoints.length==2){
                    LatLng vBdLan=getLatLng(vPoint);
                    option_st= new MarkerOptions().position(vBdLan).icon(bdst);
                    options.add(option_st);
                }
            }

            mBaiduMap.addOverlays(options);

            zoomToSpan(options);

        }
    }

    /**
     * 高德地图坐标转百度地图坐标
     */
    public LatLng bdEncrypt(double gg_lat, double gg_lon){
        // Treats (longitude, latitude) as a point and converts it to radius z and angle theta.
        // Each of these is nudged by a small sine or cosine term of a coordinate, and the result
        // is converted back with fixed offsets added. Arguments come latitude first, and the
        // returned LatLng is likewise (lat, lon).
        double x = gg_lon, y = gg_lat;
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat,bd_lon);
    }

    private void zoomToSpan(List<OverlayOptions> options) {
        // Every entry is cast to MarkerOptions, so putting a polyline option in this list would
        // throw ClassCastException.
        LatLngBounds.Builder builder=new LatLngBounds.Builder();
        for (OverlayOptions info : options) {
            MarkerOptions optionItem= (MarkerOptions)info;
            builder.include(optionItem.getPosition());
        }
        LatLngBounds bounds = builder.build();
        MapStatusUpdate u= MapStatusUpdateFactory.newLatLngBounds(bounds,mMapView.getWidth()/2,mMapView.getHeight()/2);
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 画线
     */
    private void drawLine(List<LatLng> points) {
        // With null or fewer than two points, nothing is drawn and mPolyline keeps its old value.
        // Otherwise, a line of width 10 in the given ARGB color is added.
        if (points != null && points.size() > 1) {


            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .color(0xff0084FF).points(points);
            mPolyline  = (Polyline)mBaiduMap.addOverlay(ooPolyline);

        }
    }

    /**
     * Parses "longitude,latitude": "116.4,39.9" gives LatLng(39.9, 116.4). Null, empty or
     * comma-free input gives (0,0), parts beyond the second are ignored, and a non-numeric part
     * throws NumberFormatException.
     */
    private LatLng getLatLng(String mLatLng){
        LatLng lng=null;

        if(mLatLng==null || "".equals(mLatLng)){
           lng=new LatLng(0,0);
        }else{
            String[] latArray=mLatLng.split(",");
            if(latArray.length>1){
              lng=new LatLng(Double.parseDouble(latArray[1]),Double.parseDouble(latArray[0]));
            }else{
              lng=new LatLng(0,0);
            }
        }

        return lng;
    }

    /**
     * Parses like getLatLng but passes the pair through bdEncrypt, as in "116.4,39.9" becoming
     * bdEncrypt(39.9, 116.4). Empty or malformed input still gives an unconverted (0,0).
     */
    private LatLng getLatLngGdToBd(String mLatLng){
        LatLng lng=null;

        if(mLatLng==null || "".equals(mLatLng)){
            lng=new LatLng(0,0);
        }else{
            String[] latArray=mLatLng.split(",");
            if(latArray.length>1){
                lng=bdEncrypt(Double.parseDouble(latArray[1]),Double.parseDouble(latArray[0]));
            }else{
                lng=new LatLng(0,0);
            }
        }

        return lng;
    }


    @Override
    protected void onDestroy() {

        // Releases the route search first, then the map view before super.onDestroy, and recycles
        // the marker bitmaps last.
        if (mSearch != null) {
            mSearch.destroy();
        }

        mMapView.onDestroy();

        super.onDestroy();

        bdst.recycle();
        bden.recycle();
        bdcar.recycle();

    }

    /**
     * Walking, transit, mass transit, indoor and biking results are ignored; only driving results
     * are handled.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code other than NO_ERROR shows a toast and ends here.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is drawn. Its overlay becomes the map's marker click
            // listener, is added to the map and zooms the view to the route.
            if (result.getRouteLines().size() > 0) {
                route = result.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                routeOverlay = overlay;
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                // An empty route list is only logged.
                Log.d("route result", "结果数<0");
                return;
            }

        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Driving route overlay whose start and end bitmaps depend on useDefaultIcon; while it is
     * false, as initialized, both getters return null.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
            }
            return null;
        }
    }

}
