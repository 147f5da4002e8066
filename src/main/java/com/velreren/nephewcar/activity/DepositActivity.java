/*
 * Shows the deposit amount taken from a resource and starts an Alipay or WeChat payment for it.
 * init registers with EventBus, builds the UserService and formats the amount. onClick passes the
 * service call for the stored passengerId to PayUtils, and the EventBus string "支付成功" ends the
 * screen. The registration made in init is undone in onDestroy.
 */
package com.velreren.nephewcar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.nephewcar.R;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.AmountUtils;
import com.velreren.nephewcar.utils.PayUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Pays the deposit (R.integer.deposit_fen) by Alipay or WeChat. Closes on "支付成功".
 */
public class DepositActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_deposit)
    TextView tv_deposit;

    private UserService newService;
    private int deposit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        newService = ServiceFactory.createNewService(UserService.class);
        // This value is sent to the server unchanged; only the label goes through feeToYuan.
        deposit = getResources().getInteger(R.integer.deposit_fen);
        tv_deposit.setText("押金 ¥" + AmountUtils.feeToYuan(deposit));
    }

    @OnClick({R.id.ib_back, R.id.btn_alipay, R.id.btn_wxpay})
    public void onClick(View view) {
        // Read fresh on each tap rather than cached in init.
        String passengerId = SharedPreferencesUtils.getString("passengerId");
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_alipay:
                PayUtils.aliPay(this, newService.alertPay(passengerId, deposit));
                break;
            case R.id.btn_wxpay:
                // The WeChat call also carries the device address from PayUtils.localIp.
                PayUtils.wxPay(this, newService.alertPayWx(passengerId, deposit, PayUtils.localIp()));
                break;
        }
    }

    /**
     * Every String posted to the default bus arrives here; all others are ignored.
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
