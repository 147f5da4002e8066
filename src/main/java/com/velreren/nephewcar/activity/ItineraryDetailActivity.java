/*
 * Shows one ride order: its state, driver and vehicle, places and times, plus a map with the
 * driving route. init reads the orderId extra and requests the order detail over RxJava. On a
 * successful response the order's state and data drive initDatas, which fills the text views, and
 * addPolylines, which starts an AMap drive-route search. The route callback clears the map, draws
 * the route, and adds start and end markers. A Handler runnable polls the driver position every
 * five seconds and redraws the car marker while the state is 3 or 5. onDestroy stops the polling
 * and both subscriptions.
 */
package com.velreren.nephewcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.entity.DriverPositionBean;
import com.velreren.nephewcar.entity.OrderDetailBean;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.AppUtils;
import com.velreren.nephewcar.utils.DrivingRouteOverlay;
import com.velreren.nephewcar.utils.RegexUtil;
import com.velreren.nephewcar.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own RouteSearch listener, so route results arrive in onDriveRouteSearched; of the
 * four callbacks, only the driving one does anything.
 */
public class ItineraryDetailActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_itinerary_title)
    TextView tv_itinerary_title;
    @Bind(R.id.ib_driver_information)
    ImageButton ib_driver_information;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    @Bind(R.id.tv_vehicleNo)
    TextView tv_vehicleNo;
    @Bind(R.id.tv_vehicle_modle)
    TextView tv_vehicle_modle;
    @Bind(R.id.ib_phone)
    ImageButton ib_phone;
    @Bind(R.id.tv_orgin_location)
    TextView tv_orgin_location;
    @Bind(R.id.tv_end_location)
    TextView tv_end_location;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_itinerary_date)
    TextView tv_itinerary_date;
    @Bind(R.id.tv_arrived_time)
    TextView tv_arrived_time;
    /**
     * An empty placeholder until the order detail arrives; onNext replaces it with the response
     * data.
     */
    private OrderDetailBean.DataBean dataBean = new OrderDetailBean.DataBean();
    /**
     * Stays null until a successful detail response, so the click handler and the polling runnable
     * both check for null before comparing it.
     */
    private Integer orderState = null;
    private String orderId;
    private UserService newService;
    @Bind(R.id.rl_driver_information)
    RelativeLayout rl_driver_information;
    @Bind(R.id.tv_wait_fee)
    TextView tv_wait_fee;
    @Bind(R.id.tv_yue_ding)
    TextView tv_yue_ding;
    /**
     * Stays 0 until initDatas copies it from the order; the driver-information screen receives
     * whatever value is held at click time.
     */
    private int driverId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_itinerary_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is used in
        // initView; the lifecycle overrides below forward the remaining events to it.
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        mContext = this;
        newService = ServiceFactory.createNewService(UserService.class);
        // The first position poll runs one second after creation; after that the runnable
        // reschedules itself.
        handler.postDelayed(runnable, 1000);
        initView();
    }

    private void initView() {
        // The detail request is made only when a non-empty orderId extra is present. Without one,
        // the screen keeps its layout defaults and orderState stays null.
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = getIntent().getStringExtra("orderId");
            GetOrderDetail(orderId);
        }
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();// 实例化UiSettings类
        // 隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        // The listener is set before any route search starts; the first search is made only from
        // addPolylines, after the detail response.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Precondition: orderState is non-null, because each comparison unboxes it; it is called only
     * after onNext has set it. States 1 to 5 pick the title, background and time label. State 1
     * hides the driver panel. States 3 and 4 show the boarding time, and the other states show the
     * order time. Any other state leaves those views untouched but still fills the places and date
     * below.
     */
    private void initDatas() {
        if (orderState == 1) {
            tv_itinerary_title.setText("未开始");
            tv_itinerary_title.setBackgroundResource(R.drawable.tv_no_begun_bg);
            rl_driver_information.setVisibility(View.GONE);
            tv_yue_ding.setText("约定时间");
            // substring(11, 16) takes characters 11 to 15. For a timestamp laid out as four-digit
            // year, month, day, a space, then hour:minute, that is the "HH:mm" part. The string
            // must be at least 16 characters long, or substring throws.
            tv_start_time.setText(dataBean.getOrderTime().substring(11, 16));
        } else if (orderState == 2) {
            tv_itinerary_title.setText("未开始");
            tv_itinerary_title.setBackgroundResource(R.drawable.tv_no_begun_bg);
            rl_driver_information.setVisibility(View.VISIBLE);
            if (!RegexUtil.isEmpty(dataBean.getHeadUrl())) {
                Glide.with(mContext)
                        .load(dataBean.getHeadUrl())
                        .centerCrop()
                        .error(R.drawable.avatar)
                        .into(iv_head);
            }
            tv_vehicleNo.setText(dataBean.getVehicleNo());
            // Name and vehicle details are joined with a single space after the name and none
            // between brand, model and colour. For example, name "A", brand "B", model "C" and
            // colour "D" give "A BCD".
            tv_vehicle_modle.setText(dataBean.getName() + " " + dataBean.getBrand() + dataBean.getModel() + dataBean.getVehicleColor());
            tv_yue_ding.setText("约定时间");
            tv_start_time.setText(dataBean.getOrderTime().substring(11, 16));
        } else if (orderState == 3) {
            tv_itinerary_title.setText("行程中");
            tv_itinerary_title.setBackgroundResource(R.drawable.tv_trip_bg);
            rl_driver_information.setVisibility(View.VISIBLE);
            if (!RegexUtil.isEmpty(dataBean.getHeadUrl())) {
                Glide.with(mContext)
                        .load(dataBean.getHeadUrl())
                        .centerCrop()
                        .error(R.drawable.avatar)
                        .into(iv_head);
            }
            tv_vehicleNo.setText(dataBean.getVehicleNo());
            tv_vehicle_modle.setText(dataBean.getName() + " " + dataBean.getBrand() + dataBean.getModel() + dataBean.getVehicleColor());
            // From state 3 on (in 3 and 4), the label and time switch from the order time to the
            // boarding time, which therefore needs the same 16-character layout.
            tv_yue_ding.setText("上车时间");
            tv_start_time.setText(dataBean.getAboardTime().substring(11, 16));
        } else if (orderState == 4) {
            tv_itinerary_title.setText("已送达");
            tv_itinerary_title.setBackgroundResource(R.drawable.tv_arrived_bg);
            rl_driver_information.setVisibility(View.VISIBLE);
            if (!RegexUtil.isEmpty(dataBean.getHeadUrl())) {
                Glide.with(mContext)
                        .load(dataBean.getHeadUrl())
                        .centerCrop()
                        .error(R.drawable.avatar)
                        .into(iv_head);
            }
            tv_vehicleNo.setText(dataBean.getVehicleNo());
            tv_vehicle_modle.setText(dataBean.getName() + " " + dataBean.getBrand() + dataBean.getModel() + dataBean.getVehicleColor());
            tv_yue_ding.setText("上车时间");
            tv_start_time.setText(dataBean.getAboardTime().substring(11, 16));
        } else if (orderState == 5) {
            tv_itinerary_title.setText("进行中");
            tv_itinerary_title.setBackgroundResource(R.drawable.tv_trip_bg);
            rl_driver_information.setVisibility(View.VISIBLE);
            if (!RegexUtil.isEmpty(dataBean.getHeadUrl())) {
                Glide.with(mContext)
                        .load(dataBean.getHeadUrl())
                        .centerCrop()
                        .error(R.drawable.avatar)
                        .into(iv_head);
            }
            tv_vehicleNo.setText(dataBean.getVehicleNo());
            tv_vehicle_modle.setText(dataBean.getName() + " " + dataBean.getBrand() + dataBean.getModel() + dataBean.getVehicleColor());
            tv_yue_ding.setText("约定时间");
            tv_start_time.setText(dataBean.getOrderTime().substring(11, 16));
        }
        // The driver id is copied into a field so the driver-information click can pass it on
        // without reading dataBean.
        if (!RegexUtil.isEmpty(String.valueOf(dataBean.getDriverId()))) {
            driverId = dataBean.getDriverId();
        }

        tv_orgin_location.setText(dataBean.getOrigin());
        tv_end_location.setText(dataBean.getTerminal());
        // Characters 5 to 6 are taken as the month and 8 to 9 as the day, each followed by its
        // unit character. For example, "YYYY-07-15 ..." becomes "07月15日".
        String date = dataBean.getOrderTime().substring(5, 7) + "月" + dataBean.getOrderTime().substring(8, 10) + "日";
        tv_itinerary_date.setText(date);
        // An empty arrival time shows a placeholder; otherwise the same 11 to 16 slice gives the
        // arrival hour and minute.
        if (!RegexUtil.isEmpty(dataBean.getArriveTime())) {
            tv_arrived_time.setText(dataBean.getArriveTime().substring(11, 16));
        } else {
            tv_arrived_time.setText("-:-");
        }
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Without this line the runnable keeps reposting itself after the activity is gone and
        // keeps firing position requests.
        handler.removeCallbacks(runnable);
        // Either subscription may still be running; unsubscribing stops its callbacks from
        // touching views of a destroyed activity.
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
        if (positionSubscription != null) {
            positionSubscription.unsubscribe();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs to see each resume and pause to start and stop its rendering in step
        // with the activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle that init later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    private MapView mapView = null;
    private AMap aMap; // 为了让函数之间传递aMap这个对象，这里声明为全局变量，使用之前将其与mapView绑定
    private LatLonPoint mStartPoint, mEndPoint; // 起点坐标,终点坐标
    private List<LatLonPoint> passedByPoints = new ArrayList<LatLonPoint>();// 途径点列表
    private DriveRouteResult mDriveRouteResult;

    private UiSettings mUiSettings; // UiSetting用来操作相关的地图的设置的类
    private RouteSearch mRouteSearch; // 路线搜索

    // 开始终点图标覆盖物
    private MarkerOptions markerOptionStart, markerOptionEnd;
    private Marker markerStart, markerEnd;

    /**
     * Receives the clicks that the view binder forwards and dispatches them by view id. An id
     * without a case, such as tv_wait_fee, falls through and does nothing.
     */
    @OnClick({R.id.ib_back, R.id.ib_driver_information, R.id.ib_phone, R.id.tv_wait_fee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_driver_information:
                startActivity(new Intent(mContext, DriverInformationActivity.class).putExtra("driverId", driverId));
                break;
            case R.id.ib_phone:
                // No call is placed before the detail loads (null) or for state 1, where the
                // driver panel is hidden.
                if (orderState != null && orderState != 1)
                    AppUtils.DialPhone(this, dataBean.getPhone());
                break;
        }
    }

    private Subscription orderSubscription, positionSubscription;

    // 请求订单详情
    private void GetOrderDetail(String orderId) {
        // The request runs on the IO scheduler, and its result is delivered on the main thread so
        // the handlers can update views. The Subscription is kept so onDestroy can cancel it.
        orderSubscription = newService.getOrderDetail(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<OrderDetailBean>() {
            @Override
            public void onCompleted() {

            }

            // A failed request shows its error: orderState stays null and the screen keeps its
            // empty defaults.
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                // Only code 1000 counts as success. Any other code shows the server message and
                // leaves orderState null, so polling and the phone button stay inactive.
                if (orderDetailBean.getCode() == 1000) {
                    dataBean = orderDetailBean.getData();
                    orderState = dataBean.getState();
                    initDatas();
                    // This runs after initDatas because it also reads the freshly assigned
                    // dataBean, this time for the coordinates that seed the route search.
                    addPolylines();
                } else {
                    ToastUtils.show(orderDetailBean.getMsg());
                }
            }
        });
    }


    //通过车牌号请求司机位置信息
    private void GetDriverPosition(String vehicleNo) {
        // Each call replaces positionSubscription, so onDestroy cancels only the most recent
        // position request.
        positionSubscription = newService.getDriverPosition(vehicleNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<DriverPositionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(DriverPositionBean driverPositionBean) {
                if (driverPositionBean.getCode() == 1000) {
                    // The previous car marker is removed before the new one is added, so at most
                    // one car icon built here is on the map.
                    if (markerCar != null) {
                        markerCar.remove();
                    }
                    // The marker is placed at the returned latitude and longitude, using the car
                    // icon.
                    markerOptionCar = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_carwhereis)).position(new LatLng(driverPositionBean.getData().getLatitude(), driverPositionBean.getData().getLongitude()));
                    markerCar = aMap.addMarker(markerOptionCar);
                } else {
                    ToastUtils.show(driverPositionBean.getMsg());
                }
            }
        });
    }

    private Handler handler = new Handler();
    private MarkerOptions markerOptionCar;

    // 车子图标覆盖物
    private Marker markerCar;

    // 每5秒刷新一次行程中订单的司机位置
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself before checking the state, so polling continues every
            // five seconds even while the order is in another state. It stops only when onDestroy
            // removes the callback.
            handler.postDelayed(this, 5 * 1000);
            // Positions are fetched only for states 3 and 5, using the vehicle number from the
            // loaded order.
            if (orderState != null && (orderState == 3 || orderState == 5)) {
                GetDriverPosition(dataBean.getVehicleNo());
            }
        }
    };


    /**
     * 行程中请求司机位置，并规划起点到终点的驾车路线
     */
    private void addPolylines() {
        if (dataBean != null) {
            // Only state 3 gets an immediate position request; state 5 waits for the next runnable
            // tick.
            if (orderState != null && orderState == 3) {
                GetDriverPosition(dataBean.getVehicleNo());
            }
            // 调用路线搜索，初始化起点，终点坐标
            mStartPoint = new LatLonPoint(dataBean.getOriginLatitude(), dataBean.getOriginLongitude());
            mEndPoint = new LatLonPoint(dataBean.getTerminalLatitude(), dataBean.getTerminalLongitude());
            // The mode value 10 is passed unchanged into the drive query built by
            // searchRouteResult.
            searchRouteResult(10);// 路径规划模式
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int mode) {
        // It uses the start and end points set by addPolylines, so it must be called after they
        // are assigned.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                passedByPoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // The asynchronous call returns at once; the result arrives later in onDriveRouteSearched
        // through the listener set in initView.
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    //公交规划的回调
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    //驾车规划的回调
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing comes first, before the error code is checked, so every drive result removes
        // all overlays, including a car marker already drawn; the next position poll adds that
        // marker again.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn; any other paths are ignored.
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            mContext, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), passedByPoints);// 初始化覆盖物对象
                    drivingRouteOverlay.setNodeIconVisibility(false);// 设置到达点的标记是否可见
                    drivingRouteOverlay.setIsColorfulline(false);// 是否用颜色展示交通拥堵情况
                    // Removing before adding keeps this overlay's own elements from being added
                    // twice when the same overlay object is reused.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();// 将稍候生成的起点，终点，途经点图标加载到路线图的覆盖物上
                    drivingRouteOverlay.zoomToSpan();// 显示路线图最合适的视野大小
                    // The start and end markers use the order's own coordinates from dataBean
                    // rather than the positions echoed in the route result.
                    markerOptionStart = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start)).position(new LatLng(dataBean.getOriginLatitude(), dataBean.getOriginLongitude()));
                    markerOptionEnd = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_stop)).position(new LatLng(dataBean.getTerminalLatitude(), dataBean.getTerminalLongitude()));
                    markerStart = aMap.addMarker(markerOptionStart);
                    markerEnd = aMap.addMarker(markerOptionEnd);
                } else {
                    // An empty path list shows a message. A null result or path list, or an error
                    // code other than 1000, leaves the cleared map with no message.
                    ToastUtils.show("对不起，没有搜索到相关数据！");
                }
            }
        }
    }

    //徒步规划
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    //骑行规划
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }
}
