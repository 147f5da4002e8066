/* Stand-in for CosmoCalendar's OnDaySelectedListener (the CosmoCalendar library is not served by any registry
 * reachable here): told after a day was toggled. */
package com.applikeysolutions.cosmocalendar.selection;

public interface OnDaySelectedListener {
    void onDaySelected();
}
