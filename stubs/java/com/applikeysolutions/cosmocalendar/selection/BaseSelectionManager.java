/* Stand-in for CosmoCalendar's BaseSelectionManager (the CosmoCalendar library is not served by any registry
 * reachable here): CalendarView asks it which days are selected and hands it every tapped day. */
package com.applikeysolutions.cosmocalendar.selection;

import com.applikeysolutions.cosmocalendar.model.Day;

public abstract class BaseSelectionManager {
    protected OnDaySelectedListener onDaySelectedListener;

    public abstract void toggleDay(Day day);

    public abstract boolean isDaySelected(Day day);
}
