package com.velreren.nephewcar.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.velreren.nephewcar.R;
import com.velreren.nephewcar.activity.ItineraryDetailActivity;
import com.velreren.nephewcar.adapter.CommonAdapter;
import com.velreren.nephewcar.adapter.OnItemClickListener;
import com.velreren.nephewcar.adapter.ViewHolder;
import com.velreren.nephewcar.entity.OrderBean;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.ToastUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 进行中的订单
 */

public class OngoingOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.ll_nodata_order)
    LinearLayout ll_nodata_order;
    private LinearLayoutManager linearLayoutManager;
    private CommonAdapter<OrderBean.DataBean> commonAdapter;
    /**
     * Passed to the adapter in initView. After that it is only changed in place with clear and
     * addAll, never reassigned.
     */
    private List<OrderBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Page counter for scroll loading. Every request sets it to the page it asks for, so page 1
     * starts the count again, and the scroll listener increments it just before asking for the
     * next page.
     */
    private Integer pageNo = 1;
    /**
     * Set by every response. It becomes true once a page comes back with fewer than 20 items, or
     * with a code other than 1000.
     */
    private boolean isAllLoad;
    /**
     * The last page request. Scrolling asks for no further page while it is out, and it is dropped
     * with the view.
     */
    private Subscription subscription;

    private UserService newService;
    @Override
    public void init() {
        newService =  ServiceFactory.createNewService(UserService.class);
    }

    @Override
    public void initView(View view) {
        swipe_layout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycle_view.setLayoutManager(linearLayoutManager);
        // Adds 40 pixels above every row, the first row included.
        recycle_view.addItemDecoration(new SpacesItemDecorationTicket(40));
        commonAdapter = new CommonAdapter<OrderBean.DataBean>(getActivity(),R.layout.item_my_order,dataBeanList) {

            @Override
            public void convert(ViewHolder holder, OrderBean.DataBean orderBean) {
                holder.setText(R.id.tv_start_location,orderBean.getOrigin());
                holder.setText(R.id.tv_end_location,orderBean.getTerminal());
                // Expects getOrderTime shaped like yyyy-MM-dd HH:mm: characters 5-7 are the month,
                // 8-10 the day and 11-16 the time. A shorter or null value throws while the row is
                // bound.
                holder.setText(R.id.tv_item_date,orderBean.getOrderTime().substring(5,7)+"月"+orderBean.getOrderTime().substring(8,10) + "日");
                holder.setText(R.id.tv_item_time,orderBean.getOrderTime().substring(11,16));
            }
        };

        recycle_view.setAdapter(commonAdapter);
        recycle_view.addOnScrollListener(mOnScrollListener);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes dataBeanList directly, so rows must stay in list order.
                // Appending an empty string stores the id extra as a String.
                startActivity(new Intent(getActivity(), ItineraryDetailActivity.class).putExtra("orderId",dataBeanList.get(position).getId()+""));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * The order state this list shows: 3 (行程中).
     */
    protected int getState() {
        return 3;
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for page 1 with page size 20 on every resume. onFragmentFirstVisible asks for the
        // same page as well.
        GetOngoingOrder(SharedPreferencesUtils.getString("passengerId"),getState(),1,20);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            //如果两个条件都满足才会调用下一页的方法
            //（（lastVisibleItem + 1） == commonAdapter.getItemCount()） 如果最后一个可见的item的位置+1等于数据的总量时，说明已经滑动到最后了
            //dy>0 表示正在向下滑动
            if ((lastVisibleItem + 1) == commonAdapter.getItemCount() && dy > 0 && subscription.isUnsubscribed()) {
                // Reached only when the last row is visible while scrolling down and no request is
                // out, so one page is asked for at a time.
                if (!isAllLoad){
                    pageNo++;
                    GetOngoingOrder(SharedPreferencesUtils.getString("passengerId"),getState(),pageNo,20);
                }else {
                    ToastUtils.show("无更多数据");
                }
            }
        }
    };

    @Override
    protected void onFragmentFirstVisible() {
        GetOngoingOrder(SharedPreferencesUtils.getString("passengerId"),getState(),1,20);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for page 1 with the same arguments.
        GetOngoingOrder(SharedPreferencesUtils.getString("passengerId"),getState(),1,20);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null){
            subscription.unsubscribe();
        }
    }

    private void GetOngoingOrder(String passenger, Integer state, Integer pageNO, Integer pageSize){
        // Same service call as the completed list; only the state argument, 3 here, differs. Work
        // runs on the io scheduler and results arrive on the main thread, so onNext can touch
        // views.
        pageNo = pageNO;
        subscription = newService.getPendingOrder(passenger, state,pageNO,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        swipe_layout.setRefreshing(false);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderBean orderBean) {
                        // Only code 1000 shows the list. Any other code ends the paging, and on page
                        // 1 it shows the empty view; dataBeanList stays as it was.
                        if (orderBean.getCode() == 1000){
                            ll_nodata_order.setVisibility(View.GONE);
                            recycle_view.setVisibility(View.VISIBLE);
                            // 20 must match the pageSize argument. 20 items means another page may
                            // follow, 13 marks the last one. A final page of exactly 20 leads to
                            // one more request.
                            if (orderBean.getData().size() < 20){
                                isAllLoad = true;
                            }else {
                                isAllLoad = false;
                            }
                            // Stopped in both branches, so a pull-to-refresh ends whatever code
                            // comes back.
                            swipe_layout.setRefreshing(false);
                            // Page 1 replaces the whole list, and later pages are appended to it.
                            if (pageNO == 1){
                                dataBeanList.clear();
                            }
                            dataBeanList.addAll(orderBean.getData());
                            commonAdapter.notifyDataSetChanged();
                        }else {
                            isAllLoad = true;
                            if (pageNO == 1){
                                ll_nodata_order.setVisibility(View.VISIBLE);
                                recycle_view.setVisibility(View.GONE);
                            }
                            swipe_layout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Sets only the top edge of each item's offsets, to the value given at construction.
     */
    private class SpacesItemDecorationTicket extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecorationTicket(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
        }
    }
}
