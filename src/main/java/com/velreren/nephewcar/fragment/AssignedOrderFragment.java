package com.velreren.nephewcar.fragment;

/**
 * 已分配的订单: the ongoing list for state 2.
 */
public class AssignedOrderFragment extends OngoingOrderFragment {
    @Override
    protected int getState() {
        return 2;
    }
}
