/*
 * Tests the trip list and trip price screens against a live backend. Each test makes a new
 * passenger and publishes trips for some dates. It then checks what the screens show against the
 * backend's own od/orderList and od/dueDetail answers. The first test covers the paged list: the
 * first page of 20, loading the next page by scrolling, opening a row, the no-more-data toast and
 * a refresh while the backend is offline. The second test covers the price breakdown and the
 * promised days marked in the calendar.
 */
package com.velreren.nephewcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velreren.nephewcar.Backend;
import com.velreren.nephewcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderRecordActivityTest {
    /**
     * Asks for one page of 20, the same page size the list uses. Item 0 of page 1 should match the
     * first row, and item 0 of page 2 should match adapter position 20.
     */
    private static JsonArray trips(String passengerId, int page) throws Exception {
        return Backend.json("od/orderList", "passengerId", passengerId, "pageNo", page, "pageSize", 20).getAsJsonArray("data");
    }

    private static JsonObject due(String orderId) throws Exception {
        return Backend.json("od/dueDetail", "orderId", orderId).getAsJsonObject("data");
    }

    /**
     * Turns an amount in fen into yuan with two decimals, for example 1250 gives "12.50".
     * Locale.US keeps the decimal mark a dot.
     */
    private static String yuan(JsonObject o, String key) {
        return String.format(Locale.US, "%.2f", o.get(key).getAsInt() / 100.0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void listsTripsLoadsThePageAtTheEndAndOpensOne() throws Exception {
        String pid = Backend.newPassenger();
        // 39 dates make one full page of 20 and a second page of 19. The list should grow from 20
        // to 39, and a third load should find nothing.
        String[] days = new String[39];
        for (int i = 0; i < days.length; i++) {
            days[i] = LocalDate.now().plusDays(i).toString();
        }
        Backend.publish(days);
        OrderRecordActivity a = Robolectric.setupActivity(OrderRecordActivity.class);
        RecyclerView list = a.findViewById(R.id.recycle_view);
        // Waits until at least one row is laid out as well as bound, because getChildAt(0) only
        // returns laid-out children.
        Backend.await(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        JsonObject first = trips(pid, 1).get(0).getAsJsonObject(), d = due(first.get("orderId").getAsString());
        // A row shows the price of one trip: sumDue divided by times, in whole fen. For example,
        // sumDue 3001 and times 2 give 1500, shown as "¥15.00".
        int fen = d.get("sumDue").getAsInt() / d.get("times").getAsInt();
        assertEquals(String.format(Locale.US, "¥%.2f", fen / 100.0), text(list.getChildAt(0), R.id.tv_price_detail));
        assertEquals(first.get("time").getAsString(), text(list.getChildAt(0), R.id.tv_item_time));
        // Scrolling far past the end should make the list load page 2.
        list.scrollBy(0, 100000);
        JsonObject second = trips(pid, 2).get(0).getAsJsonObject();
        Backend.await(() -> list.getAdapter().getItemCount() == 39);
        // findViewHolderForAdapterPosition gives null for a position with no view, so the list
        // scrolls on until position 20 is laid out.
        list.scrollBy(0, 300);
        View row = list.findViewHolderForAdapterPosition(20).itemView;
        assertEquals(second.get("time").getAsString(), text(row, R.id.tv_item_time));
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second.get("orderId").getAsString(), next.getStringExtra("orderId"));
        // Lets pending work settle so that the next scroll past the end asks for a third page,
        // which should be empty and show "无更多数据".
        Thread.sleep(300);
        Backend.await(() -> true);
        list.scrollBy(0, 100000);
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());

        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        // Runs the refresh with the backend unreachable. The error toast is expected to name port
        // 8080.
        Backend.offline(() -> {
            a.onRefresh();
            Backend.await(() -> !swipe.isRefreshing());
            return null;
        });
        assertTrue(ShadowToast.getTextOfLatestToast().contains("8080"));
    }

    /**
     * Opens the detail screen for one order and waits until the trip count is filled in, which
     * marks the due detail as loaded.
     */
    private static OrderDetailActivity detail(String orderId) throws Exception {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        Backend.await(() -> text(a, R.id.tv_times).length() > 0);
        return a;
    }

    @Test
    public void priceDetailShowsTariffRowsAndPromisedDays() throws Exception {
        String pid = Backend.newPassenger();
        LocalDate today = LocalDate.now();
        Backend.publish(today.toString(), today.plusDays(1).toString());
        String id = trips(pid, 1).get(0).getAsJsonObject().get("orderId").getAsString();
        OrderDetailActivity a = detail(id);
        JsonObject d = due(id);
        // Distances come in metres and are shown as whole kilometres by integer division, for
        // example 2500 gives "2km".
        assertEquals("单趟价格(" + d.get("distance").getAsInt() / 1000 + "km)", text(a, R.id.tv_sigle_mile));
        assertEquals(yuan(d, "roughMoney") + "元", text(a, R.id.tv_tv_sigle_price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_over_mile).getVisibility());
        assertEquals("超程费(" + d.get("overMile").getAsInt() / 1000 + "km)", text(a, R.id.tv_over_mile));
        assertEquals(yuan(d, "overFare") + "元", text(a, R.id.tv_over_fee));
        assertEquals("2趟", text(a, R.id.tv_times));
        assertEquals(yuan(d, "sumDue") + "元", text(a, R.id.tv_money));
        View calendar = a.findViewById(R.id.calendar_view);
        // Walks every day of the current month, which cells find by their ISO date tag. Only today
        // and tomorrow should have a ColorDrawable background. If tomorrow falls in the next
        // month, it is not checked.
        for (LocalDate day = today.withDayOfMonth(1); day.getMonth() == today.getMonth(); day = day.plusDays(1)) {
            boolean promised = !day.isBefore(today) && !day.isAfter(today.plusDays(1));
            assertEquals(day.toString(), promised, calendar.findViewWithTag(day.toString()).getBackground() instanceof ColorDrawable);
        }
        // A second passenger gets one short order added directly: one trip, a 1km price row and no
        // over-mileage row.
        pid = Backend.newPassenger();
        Backend.post("od/add", "passengerId", pid, "origin", "人民广场", "originLatitude", 31.2304, "originLongitude",
                121.4737, "terminal", "外滩", "terminalLatitude", 31.2400, "terminalLongitude", 121.4900, "time", "09:00",
                "promiseTime", today.toString());
        a = detail(trips(pid, 1).get(0).getAsJsonObject().get("orderId").getAsString());
        assertEquals("单趟价格(1km)", text(a, R.id.tv_sigle_mile));
        assertEquals(View.GONE, a.findViewById(R.id.rl_over_mile).getVisibility());
        assertEquals("1趟", text(a, R.id.tv_times));
    }
}
