/*
 * Exercises the trip-publishing screen IssueOrderActivity, built and resumed once per test
 * instance through controller. Each choice row either starts another screen (CalendarActivity for
 * dates, SearchActivity for places) or opens a TimePickerDialog. The helpers build that screen
 * from the captured Intent, act on it, and pass its result back with receiveResult. One test
 * publishes a two-day trip and checks the orders and the distance the backend stored. The other
 * walks the validation toasts, the date label format, an offline failure and leaving while the
 * order is on its way.
 */
package com.velreren.nephewcar.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velreren.nephewcar.Backend;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.dialog.IssueSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;

import static com.velreren.nephewcar.Backend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IssueOrderActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a freshly set-up
     * activity.
     */
    private final ActivityController<IssueOrderActivity> controller = Robolectric.buildActivity(IssueOrderActivity.class).setup();
    private final IssueOrderActivity issue = controller.get();

    private String text(int id) {
        return ((TextView) issue.findViewById(id)).getText().toString();
    }

    /**
     * Pops the intent the tap started and checks its target class. The intent is returned so it
     * can both launch the screen and match the result later.
     */
    private Intent request(int row, Class<?> screen) throws Exception {
        tap(issue.findViewById(row));
        Intent request = shadowOf(issue).getNextStartedActivity();
        assertEquals(screen.getName(), request.getComponent().getClassName());
        return request;
    }

    /**
     * The picked screen must already have finished itself; its result code and intent are
     * delivered to issue as the answer to request.
     */
    private void handBack(Intent request, Activity screen) {
        assertTrue(screen.isFinishing());
        ShadowActivity s = shadowOf(screen);
        shadowOf(issue).receiveResult(request, s.getResultCode(), s.getResultIntent());
    }

    /**
     * Calendar days are found by a tag equal to the ISO date string. While that day is not shown,
     * the first view reading 下月 is tapped to move on a month, so a day that never appears keeps
     * the loop going.
     */
    private static void pickDay(View calendar, String day) throws Exception {
        while (calendar.findViewWithTag(day) == null) {
            ArrayList<View> next = new ArrayList<>();
            calendar.findViewsWithText(next, "下月", View.FIND_VIEWS_WITH_TEXT);
            tap(next.get(0));
        }
        tap(calendar.findViewWithTag(day));
    }

    private void pickPlace(int row, String keyword) throws Exception {
        Intent request = request(row, SearchActivity.class);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        RecyclerView list = search.findViewById(R.id.recycle_view);
        // Advances the main looper by 100 ms so work posted after typing can run and fill the
        // result list before its first row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(list.getChildAt(0));
        handBack(request, search);
    }

    private void pickTime(int hour, int minute) throws Exception {
        tap(issue.findViewById(R.id.ll_depart_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void publishesTheTripOnEveryPickedDay() throws Exception {
        String passenger = Backend.newPassenger();
        // d1 is today and d2 is tomorrow, both in yyyy-MM-dd form as the calendar tags use.
        String d1 = LocalDate.now().toString(), d2 = LocalDate.now().plusDays(1).toString();
        Intent request = request(R.id.ll_depart_date, CalendarActivity.class);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, request).setup().get();
        pickDay(calendar.findViewById(R.id.calendar_view), d1);
        pickDay(calendar.findViewById(R.id.calendar_view), d2);
        tap(calendar.findViewById(R.id.tv_confirm));
        handBack(request, calendar);
        pickTime(7, 5);
        pickPlace(R.id.ll_depart_place, "虹桥");
        pickPlace(R.id.ll_arrive_place, "东方明珠");
        // The expected labels are the dates joined by a comma, the time zero-padded (7, 5 becomes
        // 07:05), and the names of the first search results.
        assertEquals(d1 + "," + d2 + "|07:05|上海虹桥站|东方明珠广播电视塔", text(R.id.tv_depart_date) + "|"
                + text(R.id.tv_depart_time) + "|" + text(R.id.tv_depart_place) + "|" + text(R.id.tv_arrive_place));

        tap(issue.findViewById(R.id.tv_submit));
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof IssueSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The success dialog closes itself and finishes the screen between 2900 and 3000 ms after
        // the order is accepted: at 2900 ms the screen is still open, 100 ms later it is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(issue.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(issue.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        JsonArray orders = Backend.json("od/psglist", "passengerId", passenger, "state", 1, "pageNo", 1, "pageSize", 10)
                .getAsJsonArray("data");
        // Removing every "id":N, entry lets the comparison ignore generated ids. One order is
        // expected per picked day, each with orderTime set to that date plus 07:05:00.
        String trip = "\"origin\":\"上海虹桥站\",\"terminal\":\"东方明珠广播电视塔\",\"orderTime\":\"";
        assertEquals("[{" + trip + d1 + " 07:05:00\"},{" + trip + d2 + " 07:05:00\"}]",
                orders.toString().replaceAll("\"id\":\\d+,", ""));
        int metres = Backend.json("od/dueDetail", "orderId", orders.get(0).getAsJsonObject().get("id"))
                .getAsJsonObject("data").get("distance").getAsInt();
        // The message carries the actual distance in metres so a failure shows how far outside
        // 17000–18700 it fell.
        assertTrue("distance " + metres, metres > 17000 && metres < 18700);
    }

    @Test
    public void submitNamesTheFirstMissingFieldAndLabelsTheDates() throws Exception {
        Backend.newPassenger();
        View submit = issue.findViewById(R.id.tv_submit);
        tap(submit);
        assertEquals("请选择出发日期", ShadowToast.getTextOfLatestToast());
        Intent dates = request(R.id.ll_depart_date, CalendarActivity.class);
        // dataStr is a JSON array of dates, delivered directly without running CalendarActivity.
        shadowOf(issue).receiveResult(dates, Activity.RESULT_OK, new Intent().putExtra("dataStr", "[\"2099-01-01\"]"));
        assertEquals("2099-01-01", text(R.id.tv_depart_date));
        tap(submit);
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        pickTime(9, 30);
        tap(submit);
        assertEquals("请选择上车地点", ShadowToast.getTextOfLatestToast());
        Intent place = request(R.id.ll_depart_place, SearchActivity.class);
        shadowOf(issue).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("addressName", "人民广场"));
        tap(submit);
        assertEquals("请选择下车地点", ShadowToast.getTextOfLatestToast());
        // The sleep and the always-true await let any late work run first; exactly four toasts
        // means each incomplete submit produced exactly one message and nothing else was shown.
        Thread.sleep(300);
        Backend.await(() -> true);
        assertEquals(4, ShadowToast.shownToastCount());

        // Two dates are joined with a comma; with three or more, only the first two are shown,
        // followed by "....".
        shadowOf(issue).receiveResult(dates, Activity.RESULT_OK, new Intent().putExtra("dataStr", "[\"2099-01-01\",\"2099-01-02\"]"));
        assertEquals("2099-01-01,2099-01-02", text(R.id.tv_depart_date));
        shadowOf(issue).receiveResult(dates, Activity.RESULT_OK,
                new Intent().putExtra("dataStr", "[\"2099-01-01\",\"2099-01-02\",\"2099-01-03\"]"));
        assertEquals("2099-01-01,2099-01-02....", text(R.id.tv_depart_date));

        shadowOf(issue).receiveResult(request(R.id.ll_arrive_place, SearchActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("addressName", "外滩"));
        // With the backend unreachable, the submit yields a fifth toast, the error text, which
        // names port 8080.
        Backend.offline(() -> {
            tap(submit);
            Backend.await(() -> ShadowToast.shownToastCount() == 5);
            return null;
        });
        assertTrue(ShadowToast.getTextOfLatestToast().contains("8080"));
        // leaving while the order is on its way: no dialog on the closed screen
        submit.performClick();
        // The screen is destroyed right after the click; the sleep and await give the reply time
        // to arrive before checking that no success dialog was opened.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        Backend.await(() -> true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof IssueSuccessDialog);
    }
}
