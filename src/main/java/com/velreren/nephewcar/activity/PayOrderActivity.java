/*
 * init registers with EventBus, hands the orders list to the adapter and requests the unpaid
 * orders on an io thread. onNext runs on the main thread; it refills that same list, sums the
 * total and refreshes the adapter. onClick reads both back: it collects every order id and pays
 * them with total through PayUtils. The bus subscription lasts from init to onDestroy.
 */
package com.velreren.nephewcar.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.nephewcar.R;
import com.velreren.nephewcar.adapter.CommonAdapter;
import com.velreren.nephewcar.adapter.ViewHolder;
import com.velreren.nephewcar.entity.UnpayOrderBean;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.AmountUtils;
import com.velreren.nephewcar.utils.PayUtils;
import com.velreren.nephewcar.utils.ToastUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The passenger's unpaid orders (od/unPay) with their total, paid together by Alipay or WeChat.
 * Closes on "支付成功".
 */
public class PayOrderActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.tv_total)
    TextView tv_total;

    /**
     * Shared with the adapter, so it is cleared and refilled in place; a new list object would
     * leave the adapter showing the old one.
     */
    private final List<UnpayOrderBean.DataBean> orders = new ArrayList<>();
    private CommonAdapter<UnpayOrderBean.DataBean> adapter;
    private UserService newService;
    /**
     * Sum of sumDue over orders, rebuilt from zero on each successful load; it stays 0 until then.
     */
    private int total;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        newService = ServiceFactory.createNewService(UserService.class);
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonAdapter<UnpayOrderBean.DataBean>(mContext, R.layout.item_pay_order, orders) {
            @Override
            public void convert(ViewHolder holder, UnpayOrderBean.DataBean order) {
                holder.setText(R.id.tv_route, order.getOrigin() + " → " + order.getTerminal());
                holder.setText(R.id.tv_time, order.getTime());
                // feeToYuan changes only the text shown; the order's stored amount is left as it
                // is.
                holder.setText(R.id.tv_money, "¥" + AmountUtils.feeToYuan(order.getSumDue()));
            }
        };
        recycle_view.setAdapter(adapter);
        // The request runs off the main thread because of subscribeOn. observeOn brings onNext
        // back to the main thread, since onNext touches views and only the main thread may do
        // that.
        newService.getUnPayOrder(SharedPreferencesUtils.getString("passengerId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnpayOrderBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(UnpayOrderBean bean) {
                        // Example: orders with sumDue 1500 and 2500 give a total of 4000, and the
                        // label shows feeToYuan(4000).
                        if (bean.getCode() == 1000) {
                            orders.clear();
                            orders.addAll(bean.getData());
                            total = 0;
                            for (UnpayOrderBean.DataBean order : orders) {
                                total += order.getSumDue();
                            }
                            tv_total.setText("合计 ¥" + AmountUtils.feeToYuan(total));
                            adapter.notifyDataSetChanged();
                        } else if (bean.getCode() == 1003) {
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.ib_back, R.id.btn_alipay, R.id.btn_wxpay})
    public void onClick(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
            return;
        }
        // This also covers a tap before the load has finished, since orders starts empty.
        if (orders.isEmpty()) {
            ToastUtils.show("暂无待支付订单");
            return;
        }
        List<String> orderIds = new ArrayList<>();
        for (UnpayOrderBean.DataBean order : orders) {
            orderIds.add(order.getOrderId());
        }
        // Any other id reaching here is the WeChat button, the only other id bound to onClick.
        if (view.getId() == R.id.btn_alipay) {
            PayUtils.aliPay(this, newService.orderPay(orderIds, total));
        } else {
            PayUtils.wxPay(this, newService.orderPayWx(orderIds, total, PayUtils.localIp()));
        }
    }

    /**
     * Strings posted to the default bus arrive here; only "支付成功" has an effect.
     */
    @Subscribe
    public void onPayEvent(String event) {
        if ("支付成功".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
