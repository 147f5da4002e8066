/* Stand-in for Alipay's PayTask (com.alipay.sdk.app; the Alipay billing SDK is not served).
 * payV2 answers unpaid (resultStatus 6001, 用户取消). Only a test's own call to
 * answerPaidForTest(true) makes it answer paid (9000, with a result naming the order's out_trade_no). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** Tests only: true makes every later payV2 answer paid, false unpaid again. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!answerPaid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                + outTradeNo(orderInfo) + "\"}}");
        return result;
    }

    /** The out_trade_no in an order string (URL-encoded params, as JSON in biz_content or as a param). */
    private static String outTradeNo(String orderInfo) {
        String text = orderInfo;
        try {
            text = URLDecoder.decode(orderInfo, "UTF-8");
        } catch (Exception ignored) {
        }
        Matcher m = Pattern.compile("out_trade_no\"?\\s*[:=]\\s*\"?([^\"&,}]*)").matcher(text);
        return m.find() ? m.group(1) : "";
    }
}
