/*
 * WeChat opens this activity with its payment answer; handleIntent passes it to onResp here, which
 * turns the error code into a toast, posts an EventBus event only on success, and finishes.
 */
package com.velreren.nephewcar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's fixed entry point for a payment's answer: shows the outcome, posts "支付成功" when paid,
 * and closes. An intent WeChat did not send closes it at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the same app id resource that PayUtils.wxPay registers.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when WeChat brings an answer back to this running
        // instance.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.show("支付成功");
            // The same String event the Alipay path posts, so subscribers handle both paid results
            // alike.
            EventBus.getDefault().post("支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.show("支付取消");
        } else {
            ToastUtils.show("支付失败");
        }
        // Finishes after every answer, whatever its code, so this screen never stays open.
        finish();
    }
}
