/*
 * Shows a short toast through the application context, so callers need no Activity.
 */
package com.velreren.nephewcar.utils;

import android.widget.Toast;

import com.velreren.nephewcar.App;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
