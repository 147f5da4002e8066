/* Stand-in for CosmoCalendar's Day (the CosmoCalendar library is not served by any registry reachable here):
 * one calendar day; two Days are equal when they fall on the same date. */
package com.applikeysolutions.cosmocalendar.model;

import java.util.Calendar;

public class Day implements Comparable<Day> {
    private final Calendar calendar;

    public Day(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    private int key() {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Day && ((Day) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public int compareTo(Day other) {
        return Integer.compare(key(), other.key());
    }
}
