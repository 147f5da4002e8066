package com.velreren.nephewcar.entity;

import com.applikeysolutions.cosmocalendar.selection.criteria.BaseCriteria;

import java.util.Calendar;

/**
 * Calendar criterion that passes for the calendar day (local time zone) containing the given time.
 */
public class SelectDateBean extends BaseCriteria {
    private final Calendar date = Calendar.getInstance();

    public SelectDateBean(long timeMillis) {
        date.setTimeInMillis(timeMillis);
    }

    @Override
    public boolean isCriteriaPassed(Calendar day) {
        return day.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
    }
}
