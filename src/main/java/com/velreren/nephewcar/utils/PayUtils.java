/*
 * Both payment paths take the same shape. The backend order Observable runs on an io thread, its
 * answer is handled on the main thread, and a code other than success stops there with a toast.
 * Alipay then needs a second trip to io for the blocking payment, while WeChat only sends a
 * request and returns at once. Done gives every subscriber an empty completion and one failure
 * toast, so an error from any of these Observables ends the same way. localIp stands apart and
 * makes no request.
 */
package com.velreren.nephewcar.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.entity.PayBean;
import com.velreren.nephewcar.entity.WXBean;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a payment for the pay screens: subscribes to the backend's signed order (code 1000, else its
 * message is shown), then hands it to Alipay's PayTask or to WeChat. A paid Alipay answer posts
 * "支付成功" on EventBus; WeChat's answer arrives in wxapi.WXPayEntryActivity.
 */
public class PayUtils {

    public static void aliPay(final Activity activity, Observable<PayBean> order) {
        onMain(order).subscribe(new Done<PayBean>() {
            @Override
            public void onNext(PayBean bean) {
                // Anything but 1000 shows the backend's message and never reaches Alipay.
                if (bean.getCode() != 1000) {
                    ToastUtils.show(bean.getMsg());
                    return;
                }
                final PayTask task = new PayTask(activity);
                final String orderInfo = bean.getData();
                // payV2 blocks until the user has finished in Alipay, so it runs on an io thread.
                onMain(Observable.fromCallable(new Callable<Map<String, String>>() {
                    @Override
                    public Map<String, String> call() {
                        // The true flag asks the SDK to show its own loading indicator while the
                        // payment runs.
                        return task.payV2(orderInfo, true);
                    }
                })).subscribe(new Done<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> result) {
                        // Only "9000" counts as paid. The constant comes first, so a missing key
                        // gives false instead of a NullPointerException.
                        if ("9000".equals(result.get("resultStatus"))) {
                            ToastUtils.show("支付成功");
                            EventBus.getDefault().post("支付成功");
                        } else {
                            String memo = result.get("memo");
                            // Shows the SDK's memo when it has text; a null or blank memo falls
                            // back to the generic failure text.
                            ToastUtils.show(RegexUtil.isEmpty(memo) ? "支付失败" : memo);
                        }
                    }
                });
            }
        });
    }

    public static void wxPay(final Activity activity, Observable<WXBean> order) {
        onMain(order).subscribe(new Done<WXBean>() {
            @Override
            public void onNext(WXBean bean) {
                if (bean.getCode() != 1000) {
                    ToastUtils.show(bean.getMsg());
                    return;
                }
                // The app id comes from resources and is registered before sendReq;
                // WXPayEntryActivity builds its API from the same resource.
                String appId = activity.getString(R.string.wx_app_id);
                IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
                api.registerApp(appId);
                WXBean.DataBean data = bean.getData();
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.packageValue = data.getPackageValue();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                // A false result shows an install prompt. A true result only means the request was
                // sent; the outcome arrives later in WXPayEntryActivity.
                if (!api.sendReq(req)) {
                    ToastUtils.show("请先安装微信");
                }
            }
        });
    }

    /** This device's first non-loopback IPv4 address (WeChat's spbillCreateIp), else "127.0.0.1". */
    public static String localIp() {
        try {
            // Walks interfaces and addresses in the order the system lists them and returns the
            // first IPv4 address that is not loopback; IPv6 addresses are passed over.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when nothing matches or the lookup throws, for example on a device where only
        // loopback is up.
        return "127.0.0.1";
    }

    /**
     * Subscribes the work on io and delivers results on the main thread, so onNext may touch views
     * and show toasts.
     */
    private static <T> Observable<T> onMain(Observable<T> work) {
        return work.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subclasses supply only onNext; completion does nothing.
     */
    private abstract static class Done<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The Throwable is dropped, so this toast is the only sign of the error.
            ToastUtils.show("支付失败");
        }
    }
}
