/* Stand-in for CosmoCalendar's BaseCriteria (the CosmoCalendar library is not served by any registry reachable here):
 * a rule that says whether a day is selected. */
package com.applikeysolutions.cosmocalendar.selection.criteria;

import java.util.Calendar;

public abstract class BaseCriteria {
    public abstract boolean isCriteriaPassed(Calendar day);
}
