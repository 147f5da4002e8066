/*
 * Lets the user mark days on a calendar and returns them as formatted dates. init gives the
 * CalendarView a SelectionManager with no listener. On 确定, onClick reads that manager's toggled
 * days, formats each one and sends the list back as JSON before closing.
 */
package com.velreren.nephewcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.google.gson.Gson;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.adapter.SelectionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Departure-date pick for IssueOrderActivity (request 3): the user taps one or more days; 确定
 * returns RESULT_OK with extra "dataStr", a JSON array of the days as "yyyy-MM-dd", earliest first.
 */
public class CalendarActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.calendar_view)
    CalendarView calendar_view;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    private SelectionManager selectionManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // With a null listener nothing reacts to each toggle; the days are read only when 确定 is
        // tapped.
        selectionManager = new SelectionManager(null);
        calendar_view.setSelectionManager(selectionManager);
    }

    @OnClick({R.id.ib_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_confirm:
                List<Day> days = selectionManager.getSelectedDays();
                // Locale.US keeps the digits ASCII whatever the device language.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                List<String> dates = new ArrayList<>();
                for (Day day : days) {
                    dates.add(format.format(day.getCalendar().getTime()));
                }
                // With no day chosen the extra is "[]". Pressing back finishes without setResult,
                // so the caller gets RESULT_CANCELED.
                setResult(Activity.RESULT_OK, new Intent().putExtra("dataStr", new Gson().toJson(dates)));
                finish();
                break;
        }
    }
}
