package com.velreren.nephewcar.dialog;

import android.app.Dialog;
import android.content.Context;

import com.velreren.nephewcar.R;

/**
 * Tells the passenger that the trip was published.
 */
public class IssueSuccessDialog extends Dialog {
    public IssueSuccessDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_issue_success);
    }
}
