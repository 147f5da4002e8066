package com.velreren.nephewcar.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.velreren.nephewcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one planned drive path on a map: the steps' lines joined into a single polyline, and,
 * when node icons are visible, markers at the start, the end and each waypoint. Only what this
 * overlay added is taken off again by removeFromMap.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<LatLonPoint> throughPoints = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
        if (throughPoints != null) {
            this.throughPoints.addAll(throughPoints);
        }
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * Colouring the line by traffic needs per-step traffic status, which the route search here
     * does not give, so the line is always drawn plain.
     */
    public void setIsColorfulline(boolean colorful) {
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void addToMap() {
        removeFromMap();
        polyline = aMap.addPolyline(new PolylineOptions().addAll(routePoints()));
        if (nodeIconVisible) {
            markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(start))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start))));
            markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(end))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_stop))));
            for (LatLonPoint point : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(point))));
            }
        }
    }

    /** Moves the camera to the box around the start, the end and every point of the route. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(toLatLng(start)).include(toLatLng(end));
        for (LatLng point : routePoints()) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /** The steps' points in order; a step starting where the previous one ended adds no repeat. */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        LatLonPoint last = null;
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                if (last == null || last.getLatitude() != point.getLatitude()
                        || last.getLongitude() != point.getLongitude()) {
                    points.add(toLatLng(point));
                }
                last = point;
            }
        }
        return points;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
