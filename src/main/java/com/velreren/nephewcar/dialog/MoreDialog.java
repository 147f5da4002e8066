/*
 * Shows a menu dialog whose four entries share one click handler. The constructor sets the layout
 * and registers the dialog as listener on each entry. onClick closes the dialog and then opens the
 * record or address screen, dials the service number, or logs out, using the passed activity to
 * start screens.
 */
package com.velreren.nephewcar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velreren.nephewcar.R;
import com.velreren.nephewcar.activity.HelpImplementActivity;
import com.velreren.nephewcar.activity.LoginActivity;
import com.velreren.nephewcar.activity.OrderRecordActivity;
import com.velreren.nephewcar.utils.AppUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * MainActivity's 更多 menu: trip records, addresses, customer service and log-out.
 */
public class MoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Screens are started from this activity rather than from the dialog's context.
     */
    private final Activity activity;

    public MoreDialog(Context context, Activity activity, int theme) {
        super(context, theme);
        this.activity = activity;
        setContentView(R.layout.dialog_more);
        findViewById(R.id.tv_order_record).setOnClickListener(this);
        findViewById(R.id.tv_address).setOnClickListener(this);
        findViewById(R.id.tv_service).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is gone before another screen opens.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_order_record:
                activity.startActivity(new Intent(activity, OrderRecordActivity.class));
                break;
            case R.id.tv_address:
                activity.startActivity(new Intent(activity, HelpImplementActivity.class));
                break;
            case R.id.tv_service:
                AppUtils.DialPhone(activity, getContext().getString(R.string.service_phone));
                break;
            case R.id.tv_logout:
                // The stored passengerId is overwritten with empty text, not removed; other
                // screens read it under the same key.
                SharedPreferencesUtils.put("passengerId", "");
                // MainActivity finishes itself on "退出".
                EventBus.getDefault().post("退出");
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
        }
    }
}
