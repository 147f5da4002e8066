package com.velreren.nephewcar.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppUtils {
    /**
     * Opens the dialler with the number filled in.
     */
    public static void DialPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
