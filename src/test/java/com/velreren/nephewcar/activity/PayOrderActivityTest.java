/*
 * Tests the deposit screen, the unpaid-orders pay screen and the WeChat payment answer screen.
 * PayTask answers every payment as cancelled until a test calls answerPaidForTest(true). That flag
 * is static, so it carries over between tests unless reset.
 */
package com.velreren.nephewcar.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velreren.nephewcar.Backend;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
    /**
     * Resets the static flag so that the next test starts with payments answered as cancelled.
     */
    @After
    public void answerUnpaid() {
        PayTask.answerPaidForTest(false);
    }

    private static void tap(Activity activity, int id) throws Exception {
        Backend.tap(activity.findViewById(id));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paysTheDepositAndClosesTheAddressForm() throws Exception {
        Backend.newPassenger();
        // The address form is opened first so the test can check that a paid deposit finishes it
        // as well.
        HelpImplementActivity form = Robolectric.setupActivity(HelpImplementActivity.class);
        DepositActivity deposit = Robolectric.setupActivity(DepositActivity.class);
        assertEquals("押金 ¥100.00", ((TextView) deposit.findViewById(R.id.tv_deposit)).getText().toString());
        // With payments answered as cancelled, the tap should toast "用户取消" and leave the deposit
        // screen open.
        tap(deposit, R.id.btn_alipay);
        Backend.await(() -> "用户取消".equals(toast()));
        assertFalse(deposit.isFinishing());
        PayTask.answerPaidForTest(true);
        tap(deposit, R.id.btn_alipay);
        Backend.await(deposit::isFinishing);
        assertEquals("支付成功", toast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void listsAndPaysTheUnpaidOrders() throws Exception {
        String id = Backend.newPassenger();
        LocalDate day = LocalDate.now();
        Backend.publish(day.plusDays(2).toString(), day.plusDays(3).toString());
        JsonArray list = Backend.json("od/orderList", "passengerId", id).getAsJsonArray("data");
        int total = 0;
        for (int i = 0; i < 2; i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            Backend.dispatch(o.get("orderId").getAsLong(), 3);
            total += o.get("sumDue").getAsInt();
        }
        PayOrderActivity pay = Robolectric.setupActivity(PayOrderActivity.class);
        Backend.await(() -> ((RecyclerView) pay.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 2);
        // Formats the total in fen as yuan without floating point, for example 12345 gives "合计
        // ¥123.45".
        assertEquals(String.format("合计 ¥%d.%02d", total / 100, total % 100),
                ((TextView) pay.findViewById(R.id.tv_total)).getText().toString());
        // Paying by WeChat here is expected to toast "请先安装微信" and leave the screen open.
        tap(pay, R.id.btn_wxpay);
        Backend.await(() -> "请先安装微信".equals(toast()));
        assertFalse(pay.isFinishing());
        PayTask.answerPaidForTest(true);
        // the backend stand-in prints each trade it opens, as it does for its operator
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures System.out as UTF-8 to read the trade number. The finally block restores the
        // console even if the await fails.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            tap(pay, R.id.btn_alipay);
            Backend.await(pay::isFinishing);
        } finally {
            System.setOut(console);
        }
        // Takes the trade number from the printed "Trade T<digits> (" text and posts it to
        // pay/notify as TRADE_SUCCESS, which marks the orders paid. A fresh pay screen should then
        // show no data, and tapping Alipay should toast "暂无待支付订单".
        Matcher no = Pattern.compile("Trade (T\\d+) \\(").matcher(printed.toString("UTF-8"));
        assertTrue(no.find());
        Backend.post("pay/notify", "out_trade_no", no.group(1), "trade_status", "TRADE_SUCCESS");
        PayOrderActivity paid = Robolectric.setupActivity(PayOrderActivity.class);
        Backend.await(() -> paid.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        tap(paid, R.id.btn_alipay);
        assertEquals("暂无待支付订单", toast());
    }

    @Test
    public void wechatAnswerClosesThePayScreenOnlyWhenPaid() throws Exception {
        Backend.newPassenger();
        PayOrderActivity pay = Robolectric.setupActivity(PayOrderActivity.class);
        WXPayEntryActivity wx = Robolectric.setupActivity(WXPayEntryActivity.class);
        // Codes -2 and -1 must each toast their text and leave the pay screen open, which is
        // checked at the top of the next pass. Only 0 finishes it.
        int[] codes = {-2, -1, 0};
        String[] says = {"支付取消", "支付失败", "支付成功"};
        for (int i = 0; i < 3; i++) {
            assertFalse(pay.isFinishing());
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            wx.onResp(resp);
            assertEquals(says[i], toast());
        }
        assertTrue(pay.isFinishing());
    }
}
