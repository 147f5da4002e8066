/*
 * Exercises MainActivity's four order tabs, paging, pull-to-refresh, unpaid-trip notice, version
 * prompt and more menu against backend data made per test. Trips are published for upcoming days
 * and moved between states with Backend.dispatch, so each tab's list has known rows. The helpers
 * read pending order ids from od/psglist, wait for adapter counts and check row date labels. The
 * fragments, pager and notice views are reached through the activity's fields. settle waits a
 * second of wall time, so a late load that would change a count is seen before the count is
 * asserted.
 */
package com.velreren.nephewcar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velreren.nephewcar.Backend;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.dialog.MoreDialog;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Entry i is today plus i + 1 days, so days(1) holds only tomorrow.
     */
    private static String[] days(int n) {
        String[] d = new String[n];
        for (int i = 0; i < n; i++) {
            d[i] = LocalDate.now().plusDays(i + 1).toString();
        }
        return d;
    }

    /**
     * A page size of 50 covers the 41 trips published by the largest test; ids keep the order the
     * server returns.
     */
    private static long[] pending(String pid) throws Exception {
        JsonArray a = Backend.json("od/psglist", "passengerId", pid, "state", 1, "pageNo", 1, "pageSize", 50)
                .getAsJsonArray("data");
        long[] ids = new long[a.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = a.get(i).getAsJsonObject().get("id").getAsLong();
        }
        return ids;
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycle_view);
    }

    private static void awaitRows(RecyclerView rv, int n) throws Exception {
        // Also waits for the first row to be laid out, so assertRow can read its view holder.
        Backend.await(() -> rv.getAdapter().getItemCount() == n && rv.findViewHolderForAdapterPosition(0) != null);
    }

    private static void assertRow(String day, RecyclerView rv, int i) {
        TextView date = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_item_date);
        // A yyyy-MM-dd day becomes MM月dd日: characters 5–7 are the month and everything from 8 on
        // is the day.
        assertEquals(day.substring(5, 7) + "月" + day.substring(8) + "日", date.getText().toString());
    }

    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void eachTabListsItsStatesTrips() throws Exception {
        String pid = Backend.newPassenger();
        String[] d = days(4);
        Backend.publish(d);
        long[] id = pending(pid);
        // Order i is dispatched with state i for i = 1 to 3 and order 0 stays pending, so tab i
        // should list exactly day d[i].
        for (int i = 1; i < 4; i++) {
            Backend.dispatch(id[i], i);
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment[] tabs = {a.fragment_pendingOrder, a.fragment_assignedOrder, a.fragment_ongoingOrder,
                a.fragment_completedOrder};
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < 4; i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            // Each tab label is three characters, so the slice from 3i to 3i + 3 picks label i; i
            // = 2 gives 进行中.
            assertEquals("待分配已分配进行中已完成".substring(3 * i, 3 * i + 3), tab.getText().toString());
            tab.performClick();
            assertEquals(i, a.pager.getCurrentItem());
            RecyclerView rv = list(tabs[i]);
            awaitRows(rv, 1);
            settle();
            assertEquals(1, rv.getAdapter().getItemCount());
            assertRow(d[i], rv, 0);
        }
    }

    private static void awaitCount(RecyclerView rv, int n) throws Exception {
        Backend.await(() -> rv.getAdapter().getItemCount() == n);
        settle();
        assertEquals(n, rv.getAdapter().getItemCount());
    }

    @Test
    public void loadsMoreRefreshesAndOpensATrip() throws Exception {
        String pid = Backend.newPassenger();
        String[] d = days(41);
        Backend.publish(d);
        long[] id = pending(pid);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = list(a.fragment_pendingOrder);
        // The first page holds 20 rows.
        awaitRows(rv, 20);
        settle();
        // three scroll steps at the end before the answer: one page is asked for, and appended
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        // Scrolls in 10-pixel steps until row 19, the last of the first page, is visible; the two
        // 1-pixel scrolls then make the three steps at the end.
        while (lm.findLastVisibleItemPosition() < 19) {
            rv.scrollBy(0, 10);
        }
        rv.scrollBy(0, 1);
        rv.scrollBy(0, 1);
        awaitCount(rv, 40);
        // Row 20 opens the second page and shows d[20]; clicking it passes that order's id as a
        // string extra.
        rv.scrollBy(0, 300);
        assertRow(d[20], rv, 20);
        rv.findViewHolderForAdapterPosition(20).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ItineraryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(id[20]), next.getStringExtra("orderId"));

        // Dispatching the first order takes it out of the pending list, so after the refresh the
        // list starts at d[1].
        Backend.dispatch(id[0], 1);
        SwipeRefreshLayout swipe = a.fragment_pendingOrder.getView().findViewById(R.id.swipe_layout);
        // A synthetic drag from y 50 down to 1000 in 20-pixel steps, all events with the same
        // time, pulls the spinner far enough to start refreshing.
        long t = SystemClock.uptimeMillis();
        rv.scrollBy(0, -100000);
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 1000; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        assertTrue(swipe.isRefreshing());
        // Robolectric never ends the spinner's view animation, which is what calls the listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        awaitCount(rv, 20);
        assertFalse(swipe.isRefreshing());
        assertRow(d[1], rv, 0);
        // after the refresh the count starts again at page 2; the empty page 3 keeps the rows
        rv.scrollBy(0, 100000);
        // Forty trips are still pending, so page 2 brings the count back to 40. Page 3 is empty
        // and leaves the count and the list's visibility unchanged.
        awaitCount(rv, 40);
        rv.scrollBy(0, 100000);
        awaitCount(rv, 40);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // A small scroll up and back down asks once more, and that request ends with the 无更多数据
        // toast.
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 100);
        Backend.await(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedLoadEndsEachTabsSpinnerWithTheError() throws Exception {
        Backend.newPassenger();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment[] tabs = {a.fragment_pendingOrder, a.fragment_assignedOrder, a.fragment_ongoingOrder,
                a.fragment_completedOrder};
        for (int i = 0; i < 4; i++) {
            a.pager.setCurrentItem(i);
            settle();
            Fragment tab = tabs[i];
            SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_layout);
            // The spinner is started by hand, and onRefresh is called on the fragment itself,
            // which is the refresh listener. With the backend unreachable, the wait only ends once
            // the failure has stopped the spinner, and the toast names port 8080.
            swipe.setRefreshing(true);
            Backend.offline(() -> {
                ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
                Backend.await(() -> !swipe.isRefreshing());
                return null;
            });
            assertTrue(ShadowToast.getTextOfLatestToast().contains("8080"));
        }
    }

    @Test
    public void unpaidEntryShowsForArrivedUnpaidTrips() throws Exception {
        String pid = Backend.newPassenger();
        Backend.publish(days(1));
        // State 3 is the state the completed tab lists; with that one unpaid trip, the pay entry
        // and its dot appear. The pending tab shows its empty view instead of the list.
        Backend.dispatch(pending(pid)[0], 3);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        Backend.await(() -> a.tv_pay.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.tv_dot.getVisibility());
        View none = a.fragment_pendingOrder.getView().findViewById(R.id.ll_nodata_order);
        Backend.await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(a.fragment_pendingOrder).getVisibility());

        // A new passenger replaces the stored id. Pausing and resuming reloads, and with no unpaid
        // trip the entry and dot hide again.
        Backend.newPassenger();
        c.pause().resume();
        Backend.await(() -> a.tv_pay.getVisibility() == View.GONE);
        assertEquals(View.GONE, a.tv_dot.getVisibility());
    }

    @Test
    public void offersTheServersNewerVersion() throws Exception {
        Backend.newPassenger();
        try {
            // Backend.SERVER is static, so the finally block restores version 1 and later tests
            // see no update prompt.
            Backend.SERVER.setVersion(2, "2.0", null);
            Robolectric.buildActivity(MainActivity.class).setup();
            Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shown.isShowing());
            assertEquals("发现新版本 2.0", shadowOf(shown).getTitle().toString());
        } finally {
            Backend.SERVER.setVersion(1, "1.0", null);
        }
    }

    private static Dialog more(MainActivity a) throws Exception {
        // The contact-customer button opens the MoreDialog; it must be showing before it is
        // returned.
        Backend.tap(a.findViewById(R.id.tv_contact_customer));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MoreDialog && d.isShowing());
        return d;
    }

    @Test
    public void moreMenuOpensRecordsAndLogsOut() throws Exception {
        Backend.newPassenger();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog menu = more(a);
        // The record entry closes the menu and starts OrderRecordActivity.
        menu.findViewById(R.id.tv_order_record).performClick();
        assertFalse(menu.isShowing());
        assertEquals(OrderRecordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Logout finishes the screen, starts LoginActivity and leaves passengerId as an empty
        // string.
        more(a).findViewById(R.id.tv_logout).performClick();
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getString("passengerId"));
    }
}
