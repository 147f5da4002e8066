/*
 * Checks the trip detail screen ItineraryDetailActivity against orders created through Backend.
 * open(state) makes a new passenger, publishes one trip for tomorrow, reads its orderId, advances
 * it with Backend.dispatch, then launches the screen and waits for the title to be filled. The
 * tests compare the title, background, driver panel, times and map markers with the backend's
 * od/detail record, and follow the driver button into DriverInformationActivity. The id field
 * holds the order from the latest open call, so detail() always reads that order.
 */
package com.velreren.nephewcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.velreren.nephewcar.Backend;
import com.velreren.nephewcar.R;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.amap.api.maps.model.BitmapDescriptorFactory.fromResource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItineraryDetailActivityTest {
    private String id;

    private ItineraryDetailActivity open(int state) throws Exception {
        Backend.newPassenger();
        Backend.publish(LocalDate.now().plusDays(1).toString());
        // The new passenger has published a single trip, so the first entry of the list is that
        // trip.
        id = Backend.json("od/orderList", "passengerId", SharedPreferencesUtils.getString("passengerId"))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("orderId").getAsString();
        // dispatch receives one less than the state passed in: open(3) passes 2, and the screen
        // then shows 行程中.
        Backend.dispatch(Long.parseLong(id), state - 1);
        ItineraryDetailActivity a = Robolectric.buildActivity(ItineraryDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        Backend.await(() -> text(a, R.id.tv_itinerary_title).length() > 0);
        return a;
    }

    private JsonObject detail() throws Exception {
        return Backend.json("od/detail", "id", id).getAsJsonObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int background(Activity a) {
        // getCreatedFromResId gives the drawable resource the title background was loaded from, so
        // it can be compared with R.drawable ids.
        return shadowOf(a.findViewById(R.id.tv_itinerary_title).getBackground()).getCreatedFromResId();
    }

    private static List<BitmapDescriptor> icons(AMap map) {
        List<BitmapDescriptor> icons = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            icons.add(m.getIcon());
        }
        return icons;
    }

    private static Marker car(AMap map) {
        List<Marker> all = map.getMapScreenMarkers();
        // Returns the last marker on screen, which in the expected order start, stop, car is the
        // car; returns null while no marker exists.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * The sleep gives background replies time to be posted; idling then runs main-looper work
     * delayed by up to the given seconds.
     */
    private static void settle(long seconds) throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tripInProgressShowsDriverRouteMovingCarAndDials() throws Exception {
        ItineraryDetailActivity a = open(3);
        JsonObject d = detail();
        assertEquals("行程中", text(a, R.id.tv_itinerary_title));
        assertEquals(R.drawable.tv_trip_bg, background(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_driver_information).getVisibility());
        assertEquals(d.get("vehicleNo").getAsString(), text(a, R.id.tv_vehicleNo));
        assertEquals("上车时间", text(a, R.id.tv_yue_ding));
        // substring(11, 16) takes HH:mm from a "yyyy-MM-dd HH:mm:ss" value, so "… 07:05:00" gives
        // 07:05.
        assertEquals(d.get("aboardTime").getAsString().substring(11, 16), text(a, R.id.tv_start_time));
        AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        // Waits for the single route line, then for exactly the start, stop and car markers in
        // that order.
        Backend.await(() -> map.getPolylines().size() == 1);
        settle(1);
        List<BitmapDescriptor> drawn = Arrays.asList(fromResource(R.drawable.icon_start),
                fromResource(R.drawable.icon_stop), fromResource(R.drawable.icon_carwhereis));
        Backend.await(() -> icons(map).equals(drawn));
        settle(0);
        double lat = car(map).getPosition().latitude;
        // After five more seconds the car must have moved, while the marker list and the single
        // route line stay unchanged, so moving it adds no duplicates.
        settle(5);
        Backend.await(() -> car(map).getPosition().latitude != lat);
        assertEquals(drawn, icons(map));
        assertEquals(1, map.getPolylines().size());
        Backend.tap(a.findViewById(R.id.ib_phone));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + d.get("phone").getAsString(), dial.getDataString());
    }

    @Test
    public void panelsFollowTheState() throws Exception {
        ItineraryDetailActivity a = open(1);
        assertEquals("未开始", text(a, R.id.tv_itinerary_title));
        assertEquals(View.GONE, a.findViewById(R.id.rl_driver_information).getVisibility());
        assertEquals("约定时间", text(a, R.id.tv_yue_ding));
        assertEquals(detail().get("orderTime").getAsString().substring(11, 16), text(a, R.id.tv_start_time));
        // Before arrival the arrival time shows the placeholder -:-, and with no driver yet the
        // phone button starts nothing.
        assertEquals("-:-", text(a, R.id.tv_arrived_time));
        Backend.tap(a.findViewById(R.id.ib_phone));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Each open makes a new passenger and order and replaces id, so detail() now reads the new
        // order.
        a = open(2);
        assertEquals("未开始", text(a, R.id.tv_itinerary_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_driver_information).getVisibility());
        assertEquals(detail().get("vehicleNo").getAsString(), text(a, R.id.tv_vehicleNo));
        a = open(4);
        assertEquals("已送达", text(a, R.id.tv_itinerary_title));
        assertEquals(R.drawable.tv_arrived_bg, background(a));
        assertEquals(detail().get("arriveTime").getAsString().substring(11, 16), text(a, R.id.tv_arrived_time));
    }

    @Test
    public void driverButtonOpensTheDriversProfile() throws Exception {
        ItineraryDetailActivity a = open(2);
        Backend.tap(a.findViewById(R.id.ib_driver_information));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DriverInformationActivity.class.getName(), next.getComponent().getClassName());
        int driverId = detail().get("driverId").getAsInt();
        // The driver id travels as an int extra; the default 0 is returned only if the extra is
        // missing.
        assertEquals(driverId, next.getIntExtra("driverId", 0));
        DriverInformationActivity p = Robolectric.buildActivity(DriverInformationActivity.class, next).setup().get();
        Backend.await(() -> text(p, R.id.tv_driver_name).length() > 0);
        JsonObject dr = Backend.json("back/driver/get", "driverId", driverId).getAsJsonObject("data");
        assertEquals(dr.get("name").getAsString(), text(p, R.id.tv_driver_name));
        // A sex of "m" shows 男; any other value shows 女.
        assertEquals("m".equals(dr.get("sex").getAsString()) ? "男" : "女", text(p, R.id.tv_sex));
        assertEquals(dr.get("driveYears").getAsInt() + "年", text(p, R.id.tv_driver_year));
        // The scores are JsonElements concatenated through toString, so they appear as their JSON
        // text, for example 5 or 4.5.
        assertEquals("整洁 " + dr.get("cleanLevel") + "分 | 空气清新 " + dr.get("airLevel") + "分 | 附属设施 "
                + dr.get("equipmentLevel") + "分", text(p, R.id.tv_vehicle_inspection));
        // back before the profile arrives: nothing more happens on the closed screen
        Robolectric.buildActivity(DriverInformationActivity.class, next).create().destroy();
        settle(0);
        assertNull(ShadowToast.getLatestToast());
    }
}
