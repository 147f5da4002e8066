/*
 * Opens a 24-hour time dialog that starts either from a fixed "HH:mm" text or from the current
 * clock, and on confirm writes the zero-padded choice into the view it was given.
 */
package com.velreren.nephewcar.utils;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time picker that writes the chosen time as "HH:mm" into a TextView.
 */
public class DateTimePickUtils {
    private final Activity activity;
    private final String initDateTime;

    /**
     * initDateTime "HH:mm" preselects that time; null starts at the current time.
     */
    public DateTimePickUtils(Activity activity, String initDateTime, String type) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    /**
     * Each call builds and shows a new dialog and returns it while it is already on screen.
     */
    public TimePickerDialog dateTimePicKDialog(final TextView inputView, String type) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (initDateTime != null) {
            // Fixed positions: characters 0-1 give the hour and 3-4 the minute, so "08:30" gives 8
            // and 30; shorter text throws StringIndexOutOfBoundsException and non-digits throw
            // NumberFormatException.
            hour = Integer.parseInt(initDateTime.substring(0, 2));
            minute = Integer.parseInt(initDateTime.substring(3, 5));
        }
        // The final true selects 24-hour mode, matching the HH pattern.
        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // %02d pads both parts, so 9 and 5 become "09:05", the same shape the constructor
                // reads back.
                inputView.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, hour, minute, true);
        dialog.show();
        return dialog;
    }
}
