/*
 * Shows the passenger's orders of state 1 as a paged list of twenty per page, with
 * pull-to-refresh, loading more on scroll, and an empty view. Resuming, first becoming visible and
 * refreshing all ask GetPendingOrder for page 1, which replaces the rows, while the scroll
 * listener asks for the next page once the last row is shown and appends it. Each response is
 * handled on the main thread and updates isAllLoad, the spinner and which view is shown.
 * dataBeanList feeds both the adapter and item clicks, and a click opens the order's detail screen
 * with its id.
 */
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

//待处理
public class PendingOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by id from the layout. swipe_layout also gets this fragment as its refresh listener,
     * and every response or error turns its spinner off.
     */
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.ll_nodata_order)
    LinearLayout ll_nodata_order;
    /**
     * Created in init, and GetPendingOrder calls through it, so a request made before init would
     * fail on null.
     */
    private UserService newService;
    /**
     * The list object is never reassigned. Responses clear it or append to it in place and then
     * notify the adapter, and item clicks index into it by position.
     */
    private List<OrderBean.DataBean> dataBeanList = new ArrayList<>();
    private CommonAdapter<OrderBean.DataBean> commonAdapter;
    /**
     * Kept in a field so that the scroll listener can read the last visible position.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set by every response. It is true when that page came back shorter than the 20 requested, or
     * with a code other than 1000.
     */
    private boolean isAllLoad;//是否加载完毕
    /**
     * Every request sets it to the page it asks for, so page 1 starts the count again.
     */
    private Integer pageNo = 1;
    /**
     * The last page request. Scrolling asks for no further page while it is out, and it is dropped
     * with the view.
     */
    private Subscription subscription;

    @Override
    public int getResourceId() {
        return R.layout.fragment_order;
    }

    @Override
    public void init() {
        newService = ServiceFactory.createNewService(UserService.class);
    }

    @Override
    public void initView(View view) {
        swipe_layout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycle_view.setLayoutManager(linearLayoutManager);
        // Adds 40 px above every item, including the first, because getItemOffsets sets only the
        // top.
        SpacesItemDecorationTicket decoration = new SpacesItemDecorationTicket(40);
        recycle_view.addItemDecoration(decoration);
        commonAdapter = new CommonAdapter<OrderBean.DataBean>(getActivity(), R.layout.item_my_order, dataBeanList) {
            @Override
            public void convert(ViewHolder holder, OrderBean.DataBean dataBean) {
                holder.setText(R.id.tv_start_location, dataBean.getOrigin());
                holder.setText(R.id.tv_end_location, dataBean.getTerminal());
                // orderTime is cut at fixed offsets, so it must be at least 16 characters long.
                // For a value shaped yyyy-MM-dd HH:mm:ss, characters 5–6 give the month, 8–9 the
                // day and 11–15 the HH:mm time, which shows as MM月dd日 and HH:mm. A shorter string
                // throws StringIndexOutOfBoundsException.
                holder.setText(R.id.tv_item_date, dataBean.getOrderTime().substring(5, 7) + "月" + dataBean.getOrderTime().substring(8, 10) + "日");
                holder.setText(R.id.tv_item_time, dataBean.getOrderTime().substring(11, 16));
            }
        };

        recycle_view.setAdapter(commonAdapter);
        recycle_view.addOnScrollListener(mOnScrollListener);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes dataBeanList directly, and the order id goes out as a
                // String extra named orderId.
                startActivity(new Intent(getActivity(), ItineraryDetailActivity.class)
                        .putExtra("orderId", String.valueOf(dataBeanList.get(position).getId())));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, which resets pageNo and replaces the rows. passengerId is
        // read from shared preferences each time.
        GetPendingOrder(SharedPreferencesUtils.getString("passengerId"), 1, 1, 20);
    }

    @Override
    protected void onFragmentFirstVisible() {
        GetPendingOrder(SharedPreferencesUtils.getString("passengerId"), 1, 1, 20);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh also restarts from page 1.
        GetPendingOrder(SharedPreferencesUtils.getString("passengerId"), 1, 1, 20);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Records the requested page, then fetches it on the io scheduler and handles the result on
     * the main thread. Inside the subscriber, pageNo refers to this parameter rather than the
     * field, so the page-1 checks use the page this call asked for.
     */
    private void GetPendingOrder(String passengerId, Integer state, Integer pageNo, Integer pageSize) {
        this.pageNo = pageNo;
        // Stored so that the scroll listener can test isUnsubscribed, which becomes true once this
        // request has completed or failed.
        subscription = newService.getPendingOrder(passengerId, state, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error stops the spinner and shows the throwable's message as a toast,
                        // but it leaves isAllLoad and the rows as they were.
                        swipe_layout.setRefreshing(false);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderBean orderBean) {
                        // Only code 1000 shows the list. Any other code ends the paging, and on page
                        // 1 it hides the list and shows the empty view.
                        if (orderBean.getCode() == 1000) {
                            ll_nodata_order.setVisibility(View.GONE);
                            recycle_view.setVisibility(View.VISIBLE);
                            // A full page of 20 keeps paging open, while 19 or 0 items ends it.
                            // With exactly 20 orders in total, page 2 comes back empty, appends
                            // nothing, and only then sets isAllLoad.
                            if (orderBean.getData().size() < 20) {
                                isAllLoad = true;
                            } else {
                                isAllLoad = false;
                            }
                            swipe_layout.setRefreshing(false);
                            // Page 1 replaces the list, and later pages are appended to it.
                            if (pageNo == 1) {
                                dataBeanList.clear();
                            }
                            dataBeanList.addAll(orderBean.getData());
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            isAllLoad = true;
                            // On a later page, the rows already shown stay visible.
                            if (pageNo == 1) {
                                ll_nodata_order.setVisibility(View.VISIBLE);
                                recycle_view.setVisibility(View.GONE);
                            }
                            swipe_layout.setRefreshing(false);
                        }
                    }
                });
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Fires when the last adapter item is visible and the user scrolls down (dy > 0). For
            // example, with 20 items the last visible position must be 19. While a request is out
            // no further page is asked for.
            if (lastVisibleItem + 1 == commonAdapter.getItemCount() && dy > 0 && subscription.isUnsubscribed()) {
                // Once isAllLoad is set, each further downward scroll at the end shows the
                // no-more-data toast instead of sending a request.
                if (!isAllLoad) {
                    pageNo = pageNo + 1;
                    GetPendingOrder(SharedPreferencesUtils.getString("passengerId"), 1, pageNo, 20);
                } else {
                    ToastUtils.show("无更多数据");
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Gives each item a fixed top gap, and only the top offset is set.
     */
    private class SpacesItemDecorationTicket extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecorationTicket(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            outRect.top = space;
        }
    }
}
