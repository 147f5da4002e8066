/*
 * Declares the passenger app's HTTP endpoints as a Retrofit interface. Each method returns an
 * RxJava Observable that emits the parsed response body, so callers pick the schedulers and
 * subscribe, as the pending-order screen does with io and the main thread. Every call except the
 * version check is a form-encoded POST whose field names come from the @Field annotations. Paths
 * are relative to the base URL of the Retrofit instance that builds the service.
 */
package com.velreren.nephewcar.http;

import com.velreren.nephewcar.entity.BaseHttpBean;
import com.velreren.nephewcar.entity.DriverInformation;
import com.velreren.nephewcar.entity.DriverPositionBean;
import com.velreren.nephewcar.entity.HttpResult;
import com.velreren.nephewcar.entity.LoginBean;
import com.velreren.nephewcar.entity.OrderBean;
import com.velreren.nephewcar.entity.OrderDetailBean;
import com.velreren.nephewcar.entity.ParticularBean;
import com.velreren.nephewcar.entity.PayBean;
import com.velreren.nephewcar.entity.UnpayOrderBean;
import com.velreren.nephewcar.entity.VersionBean;
import com.velreren.nephewcar.entity.WXBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * List arguments such as orderList and promiseTime are sent as one repeated field per element, and
 * numbers such as coordinates and sumDue go out as their string forms. getPendingOrder pages with
 * state, pageNo and pageSize, and getOrderList pages with pageNo and pageSize. getOrderDetail
 * takes the order id as a String under the name id, while getDriverInformation takes an int. A
 * null argument leaves its field out of the form body.
 */
public interface UserService {
    //获取短信验证码
    @FormUrlEncoded
    @POST("rsc/sms/code")
    Observable<BaseHttpBean> getcode(@Field("appPhone") String appPhone);

    //登录
    @FormUrlEncoded
    @POST("psg/passenger/login")
    Observable<LoginBean> login(@Field("phone") String phone, @Field("code") String code);

    //未处理订单
    @FormUrlEncoded
    @POST("od/psglist")
    Observable<OrderBean> getPendingOrder(@Field("passengerId") String passengerId, @Field("state") Integer state, @Field("pageNo") Integer pageNo,
                                          @Field("pageSize") Integer pageSize);

    //提交常用地址
    @FormUrlEncoded
    @POST("aladd/refer")
    Observable<BaseHttpBean> submitAddress(@Field("passengerId") String passengerId, @Field("receiver") String receiver, @Field("phone") String phone,
                                           @Field("province") String province, @Field("city") String city, @Field("block") String block, @Field("address") String address,
                                           @Field("mail") String mail);

    //创建订单
    @FormUrlEncoded
    @POST("od/add")
    Observable<HttpResult> CreatOrder(@Field("passengerId") String passengerId, @Field("origin") String origin, @Field("originLatitude") double originLatitude,
                                      @Field("originLongitude") double originLongitude, @Field("terminal") String terminal, @Field("terminalLatitude") double terminalLatitude,
                                      @Field("terminalLongitude") double terminalLongitude, @Field("time") String time, @Field("promiseTime") List<String> planTime);

    //获取订单列表
    @FormUrlEncoded
    @POST("od/orderList")
    Observable<UnpayOrderBean> getOrderList(@Field("passengerId") String passengerId, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    //获取未支付订单列表
    @FormUrlEncoded
    @POST("od/unPay")
    Observable<UnpayOrderBean> getUnPayOrder(@Field("passengerId") String passengerId);

    //付款详情
    @FormUrlEncoded
    @POST("od/dueDetail")
    Observable<ParticularBean> getParticular(@Field("orderId") String orderId);

    //支付宝订单信息
    @FormUrlEncoded
    @POST("alipay/sign")
    Observable<PayBean> orderPay(@Field("orderList") List<String> orderId, @Field("sumDue") Integer sumDue);

    //支付宝预定单订单信息
    @FormUrlEncoded
    @POST("alipay/alertSign")
    Observable<PayBean> alertPay(@Field("passengerId") String passengerId, @Field("sumDue") Integer sumDue);

    //微信支付
    @FormUrlEncoded
    @POST("wx/unifiedorder")
    Observable<WXBean> orderPayWx(@Field("orderList") List<String> orderId, @Field("sumDue") Integer sumDue,
                                  @Field("spbillCreateIp") String spbillCreateIp);

    //微信支付预定单
    @FormUrlEncoded
    @POST("wx/alertUnif")
    Observable<WXBean> alertPayWx(@Field("passengerId") String passengerId, @Field("sumDue") Integer sumDue,
                                  @Field("spbillCreateIp") String spbillCreateIp);

    //订单详情
    @FormUrlEncoded
    @POST("od/detail")
    Observable<OrderDetailBean> getOrderDetail(@Field("id") String orderId);

    //请求司机位置
    @FormUrlEncoded
    @POST("position/getpos")
    Observable<DriverPositionBean> getDriverPosition(@Field("vehicleNo") String vehicleNo);

    //司机信息
    @FormUrlEncoded
    @POST("back/driver/get")
    Observable<DriverInformation> getDriverInformation(@Field("driverId") int driverId);

    //版本更新
    @GET("appvs/passenger")
    Observable<VersionBean> versionUpdate();
}
