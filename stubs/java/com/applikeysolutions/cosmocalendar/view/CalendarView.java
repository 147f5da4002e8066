/* Stand-in for CosmoCalendar's CalendarView (the CosmoCalendar library is not served by any registry reachable here):
 * one month as a grid of day cells (weeks start on Sunday) under 上月 / 下月 navigation; a tap on a day hands it to
 * the selection manager's toggleDay and redraws; days the manager reports selected get a coloured background.
 * Each day cell is a TextView showing the day number, tagged "yyyy-MM-dd". */
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager;

import java.util.Calendar;
import java.util.Locale;

public class CalendarView extends LinearLayout {
    private final Calendar month = Calendar.getInstance();
    private final TextView title;
    private final LinearLayout grid;
    private BaseSelectionManager selectionManager;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = row();
        header.addView(navigation("上月", -1));
        title = cell("");
        header.addView(title);
        header.addView(navigation("下月", 1));
        addView(header);
        LinearLayout week = row();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(name));
        }
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        update();
    }

    public void setSelectionManager(BaseSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
        update();
    }

    /** Redraws the shown month, asking the selection manager which days are selected. */
    public void update() {
        int shown = month.get(Calendar.MONTH);
        title.setText(month.get(Calendar.YEAR) + "年" + (shown + 1) + "月");
        grid.removeAllViews();
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        do {
            LinearLayout week = row();
            for (int i = 0; i < 7; i++) {
                TextView cell = cell("");
                if (day.get(Calendar.MONTH) == shown) {
                    final Day d = new Day((Calendar) day.clone());
                    cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    cell.setTag(String.format(Locale.US, "%d-%02d-%02d", day.get(Calendar.YEAR), shown + 1, day.get(Calendar.DAY_OF_MONTH)));
                    if (selectionManager != null && selectionManager.isDaySelected(d)) {
                        cell.setBackgroundColor(Color.parseColor("#1FB0D8"));
                        cell.setTextColor(Color.WHITE);
                    }
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectionManager != null) {
                                selectionManager.toggleDay(d);
                                update();
                            }
                        }
                    });
                }
                week.addView(cell);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(week);
        } while (day.get(Calendar.MONTH) == shown);
    }

    private TextView navigation(String text, final int months) {
        TextView button = cell(text);
        button.setTextColor(Color.parseColor("#1FB0D8"));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, months);
                update();
            }
        });
        return button;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.parseColor("#333333"));
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new LayoutParams(0, height, 1));
        return cell;
    }
}
