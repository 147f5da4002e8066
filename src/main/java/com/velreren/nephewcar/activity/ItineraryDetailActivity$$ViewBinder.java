/*
 * Binds fifteen views from the activity layout to fields of an ItineraryDetailActivity and wires
 * four of them to that activity's onClick. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. Four of the views also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the same fields so the
 * activity drops its view references. bind must run after the layout is set, because every lookup
 * is required.
 */
package com.velreren.nephewcar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.nephewcar.R;

/**
 * Type-parameterised on the activity so that one binder serves ItineraryDetailActivity and any
 * subclass; it writes the target's package-visible fields directly.
 */
public class ItineraryDetailActivity$$ViewBinder<T extends com.velreren.nephewcar.activity.ItineraryDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the failure message. findRequiredView does not
        // return null; if R.id.ib_back is absent from the source, binding fails at this point.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        // castView converts the view to the field's declared type (ImageButton here). If the
        // layout holds a different widget type, the cast fails and the message names this field.
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Each listener sends the clicked view to the one shared onClick, which tells the
                // buttons apart by view id. The debouncing base class drops rapid repeat clicks
                // before they reach it.
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_itinerary_title, "field 'tv_itinerary_title'");
        target.tv_itinerary_title = finder.castView(view, R.id.tv_itinerary_title, "field 'tv_itinerary_title'");
        // Same pattern as the back button: a required lookup, a cast, then a forwarding click
        // listener.
        view = finder.findRequiredView(source, R.id.ib_driver_information, "field 'ib_driver_information' and method 'onClick'");
        target.ib_driver_information = finder.castView(view, R.id.ib_driver_information, "field 'ib_driver_information'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_vehicleNo, "field 'tv_vehicleNo'");
        target.tv_vehicleNo = finder.castView(view, R.id.tv_vehicleNo, "field 'tv_vehicleNo'");
        view = finder.findRequiredView(source, R.id.tv_vehicle_modle, "field 'tv_vehicle_modle'");
        target.tv_vehicle_modle = finder.castView(view, R.id.tv_vehicle_modle, "field 'tv_vehicle_modle'");
        // The phone button is bound the same way. Whether a call is made is decided in onClick
        // from the order state.
        view = finder.findRequiredView(source, R.id.ib_phone, "field 'ib_phone' and method 'onClick'");
        target.ib_phone = finder.castView(view, R.id.ib_phone, "field 'ib_phone'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_orgin_location, "field 'tv_orgin_location'");
        target.tv_orgin_location = finder.castView(view, R.id.tv_orgin_location, "field 'tv_orgin_location'");
        view = finder.findRequiredView(source, R.id.tv_end_location, "field 'tv_end_location'");
        target.tv_end_location = finder.castView(view, R.id.tv_end_location, "field 'tv_end_location'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        view = finder.findRequiredView(source, R.id.tv_itinerary_date, "field 'tv_itinerary_date'");
        target.tv_itinerary_date = finder.castView(view, R.id.tv_itinerary_date, "field 'tv_itinerary_date'");
        view = finder.findRequiredView(source, R.id.tv_arrived_time, "field 'tv_arrived_time'");
        target.tv_arrived_time = finder.castView(view, R.id.tv_arrived_time, "field 'tv_arrived_time'");
        view = finder.findRequiredView(source, R.id.rl_driver_information, "field 'rl_driver_information'");
        target.rl_driver_information = finder.castView(view, R.id.rl_driver_information, "field 'rl_driver_information'");
        // This TextView also gets the forwarding listener, so its clicks reach onClick like the
        // buttons.
        view = finder.findRequiredView(source, R.id.tv_wait_fee, "field 'tv_wait_fee' and method 'onClick'");
        target.tv_wait_fee = finder.castView(view, R.id.tv_wait_fee, "field 'tv_wait_fee'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This is the last binding and has no click handler. From here on, all fifteen fields are
        // non-null.
        view = finder.findRequiredView(source, R.id.tv_yue_ding, "field 'tv_yue_ding'");
        target.tv_yue_ding = finder.castView(view, R.id.tv_yue_ding, "field 'tv_yue_ding'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears each field that bind set, in the same order. It leaves the click listeners
        // attached to the views themselves.
        target.ib_back = null;
        target.tv_itinerary_title = null;
        target.ib_driver_information = null;
        target.iv_head = null;
        target.tv_vehicleNo = null;
        target.tv_vehicle_modle = null;
        target.ib_phone = null;
        target.tv_orgin_location = null;
        target.tv_end_location = null;
        target.tv_start_time = null;
        target.tv_itinerary_date = null;
        target.tv_arrived_time = null;
        target.rl_driver_information = null;
        target.tv_wait_fee = null;
        target.tv_yue_ding = null;
    }
}
