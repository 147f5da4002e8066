package com.velreren.nephewcar.adapter;

import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager;
import com.applikeysolutions.cosmocalendar.selection.OnDaySelectedListener;
import com.applikeysolutions.cosmocalendar.selection.criteria.BaseCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Multi-day selection for CalendarView: a day is selected when the user toggled it on, or when one
 * of the added criteria passes for it (such a day stays selected whether or not it is toggled).
 */
public class SelectionManager extends BaseSelectionManager {
    private final TreeSet<Day> toggledDays = new TreeSet<>();
    private final List<BaseCriteria> criteriaList = new ArrayList<>();

    public SelectionManager(OnDaySelectedListener onDaySelectedListener) {
        this.onDaySelectedListener = onDaySelectedListener;
    }

    public void addCriteriaList(List<BaseCriteria> criteria) {
        criteriaList.addAll(criteria);
    }

    @Override
    public void toggleDay(Day day) {
        if (!toggledDays.remove(day)) {
            toggledDays.add(day);
        }
        if (onDaySelectedListener != null) {
            onDaySelectedListener.onDaySelected();
        }
    }

    @Override
    public boolean isDaySelected(Day day) {
        if (toggledDays.contains(day)) {
            return true;
        }
        for (BaseCriteria criteria : criteriaList) {
            if (criteria.isCriteriaPassed(day.getCalendar())) {
                return true;
            }
        }
        return false;
    }

    /** The toggled-on days, earliest first. */
    public List<Day> getSelectedDays() {
        return new ArrayList<>(toggledDays);
    }
}
