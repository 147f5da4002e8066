/*
 * Drives the address form of HelpImplementActivity under Robolectric against the backend that the
 * Backend helpers reach. The helpers type into fields, tap views and open the region picker
 * dialog. That dialog's layout is walked by child index: row 0 is the button bar and row 2 holds
 * the three wheels. The tests cover submitting before and after the deposit is paid, the picker
 * refusing to open until its own form's data is parsed, and the order in which missing fields are
 * reported.
 */
package com.velreren.nephewcar.activity;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velreren.nephewcar.Backend;
import com.velreren.nephewcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpImplementActivityTest {
    /**
     * Each test assigns this before calling type, tap, submit or picker, since all of them read
     * it.
     */
    private HelpImplementActivity form;

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void tap(int id) throws Exception {
        Backend.tap(form.findViewById(id));
    }

    /**
     * The toast is read right after the tap, so this only suits messages shown during the tap
     * itself, such as validation errors.
     */
    private void submit(String toast) throws Exception {
        tap(R.id.tv_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    // the picker's rows: bar (取消, title, 确定), divider, wheels
    private ViewGroup picker() throws Exception {
        // A one-element array lets the lambda hand the root back. The row is tapped again on every
        // check, and the latest dialog is used, until the first wheel holds more than one value.
        ViewGroup[] root = new ViewGroup[1];
        Backend.await(() -> {
            tap(R.id.ll_province_city);
            Dialog d = ShadowDialog.getLatestDialog();
            // The content view's first child is the picker's own layout; the root stays null while
            // no dialog has appeared.
            root[0] = d == null ? null : (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            return root[0] != null && wheel(root[0], 0).getDisplayedValues().length > 1;
        });
        return root[0];
    }

    private static NumberPicker wheel(ViewGroup root, int i) {
        // Index 2 skips the button bar (0) and the divider (1).
        return (NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(i);
    }

    private static void pick(ViewGroup root, int... at) {
        for (int i = 0; i < 3; i++) {
            wheel(root, i).setValue(at[i]);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    private void fill() {
        type(R.id.et_name, "张三");
        type(R.id.et_phone, "13800138000");
        type(R.id.et_house_number, "中山路1号");
        type(R.id.et_post_code, "315000");
    }

    @Test
    public void submitsTheAddressOnceTheDepositIsPaid() throws Exception {
        String id = Backend.newPassenger();
        form = Robolectric.setupActivity(HelpImplementActivity.class);
        ViewGroup root = picker();
        assertArrayEquals(new String[]{"广东省", "浙江省", "江苏省", "四川省"}, wheel(root, 0).getDisplayedValues());
        pick(root, 2, 1, 2);
        assertEquals("江苏省苏州市虎丘区", ((TextView) form.findViewById(R.id.tv_province_tity)).getText().toString());
        fill();
        tap(R.id.tv_submit);
        // The first submit opens DepositActivity while the form stays open, because no deposit has
        // been paid yet.
        Backend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(DepositActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertFalse(form.isFinishing());
        // \W+ skips the separator characters after the key and the group captures the following
        // word characters; for out_trade_no="abc123" the group is abc123.
        Matcher no = Pattern.compile("out_trade_no\\W+(\\w+)").matcher(
                Backend.json("alipay/alertSign", "passengerId", id, "sumDue", 10000).get("data").getAsString());
        no.find();
        // The TRADE_SUCCESS notice for that trade number marks the deposit as paid, so the second
        // submit finishes the form instead of asking for payment.
        Backend.post("pay/notify", "out_trade_no", no.group(1), "trade_status", "TRADE_SUCCESS");
        tap(R.id.tv_submit);
        Backend.await(form::isFinishing);
        assertEquals("提交成功，请耐心等待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRegionPickerWaitsForItsOwnFormsData() throws Exception {
        form = Robolectric.setupActivity(HelpImplementActivity.class);
        picker();
        form = Robolectric.buildActivity(HelpImplementActivity.class).create().get();
        // straight to the handler: the form is not on screen, where ButterKnife would re-arm its clicks
        form.onClick(form.findViewById(R.id.ll_province_city));
        assertEquals("Please waiting until the data is parsed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksTheFieldsInOrderAndStopsAtTheFirstMissing() throws Exception {
        Backend.newPassenger();
        form = Robolectric.setupActivity(HelpImplementActivity.class);
        // The checks run in order: name, phone (ten digits is rejected), region, house number,
        // then post code.
        submit("请填写收件人");
        type(R.id.et_name, "张三");
        type(R.id.et_phone, "1380013800");
        submit("请输入正确的手机号");
        type(R.id.et_phone, "13800138000");
        submit("请选择省市区");
        pick(picker(), 0, 0, 0);
        submit("请填写详细的地址");
        type(R.id.et_house_number, "中山路1号");
        submit("请填写邮编");
        type(R.id.et_post_code, "315000");
        tap(R.id.tv_submit);
        // getNextStartedActivity removes the intent it returns, so once the wait succeeds, the
        // assertNull below proves only one screen was started.
        Backend.await(() -> shadowOf(form).getNextStartedActivity() != null);
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
