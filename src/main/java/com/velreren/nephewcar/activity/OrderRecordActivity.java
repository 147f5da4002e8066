/*
 * Lists the passenger's trips in a pull-to-refresh list that loads 20 more on each scroll to the
 * end, and opens OrderDetailActivity for a tapped trip. GetOrderList is the only loader. init and
 * onRefresh ask for page 1, and the scroll listener asks for the next page. Each successful
 * response replaces the list on page 1 and appends to it on later pages. dataBeanList feeds the
 * adapter, while pageNo, isAllLoad and subscription together decide whether reaching the end may
 * load more. The passenger id is read from SharedPreferences on each request.
 */
package com.velreren.nephewcar.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.nephewcar.R;
import com.velreren.nephewcar.adapter.CommonAdapter;
import com.velreren.nephewcar.adapter.OnItemClickListener;
import com.velreren.nephewcar.adapter.ViewHolder;
import com.velreren.nephewcar.entity.UnpayOrderBean;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.AmountUtils;
import com.velreren.nephewcar.utils.RegexUtil;
import com.velreren.nephewcar.utils.ToastUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.ib_back)
    ImageButton ib_back;

    @Bind(R.id.ll_nodata_order)
    LinearLayout ll_nodata_order;

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;

    private LinearLayoutManager linearLayoutManager;
    private CommonAdapter<UnpayOrderBean.DataBean> commonAdapter;

    /**
     * The backing list the adapter reads from. Only GetOrderList's callback changes it, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<UnpayOrderBean.DataBean> dataBeanList =new ArrayList<>();
    //网络请求接口
    private UserService newService;
    /**
     * Set once a page comes back short or with a code other than 1000. While it is true, reaching
     * the end only shows a toast. Example: with 45 trips the pages hold 20, 20 and 5, so the third
     * response sets it.
     */
    private boolean isAllLoad;

    /**
     * Every request sets it to the page it asks for, so page 1 starts the count again.
     */
    private Integer pageNo=1;
    /**
     * The last page request. Scrolling asks for no further page while it is out, and it is dropped
     * when the screen goes.
     */
    private Subscription subscription;

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext=this;
        newService= ServiceFactory.createNewService(UserService.class);
        //获取行程列表信息
        if(!RegexUtil.isEmpty(SharedPreferencesUtils.getString("passengerId"))){
            // The first page is requested before initView builds the adapter. This works because
            // the result is posted to the main thread and handled only after init returns.
            GetOrderList(SharedPreferencesUtils.getString("passengerId"),1,20);
        }
        initView();
    }

    private void initView(){
        swipe_layout.setOnRefreshListener(this);
        linearLayoutManager=new LinearLayoutManager(mContext);
        recycle_view.setLayoutManager(linearLayoutManager);
        // Each item gets a 40-pixel gap above it, the first item included.
        recycle_view.addItemDecoration(new SpacesItemDecorationTicket(40));
        commonAdapter =new CommonAdapter<UnpayOrderBean.DataBean>(mContext,R.layout.item_order_record,dataBeanList){
            @Override
            public void convert(ViewHolder holder, UnpayOrderBean.DataBean dataBean) {
                holder.setText(R.id.tv_start_location,dataBean.getOrigin());
                holder.setText(R.id.tv_end_location,dataBean.getTerminal());
                holder.setText(R.id.tv_price_detail,"¥"+AmountUtils.feeToYuan(dataBean.getSumDue()));
                holder.setText(R.id.tv_item_time,dataBean.getTime());
            }
        };
        recycle_view.setAdapter(commonAdapter);
        recycle_view.addOnScrollListener(mOnScrollListener);
        commonAdapter.notifyDataSetChanged();
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes dataBeanList directly, which matches the adapter because
                // the adapter was built over that same list.
                startActivity(new Intent(mContext, OrderDetailActivity.class)
                        .putExtra("orderId",dataBeanList.get(position).getOrderId()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
    /*
   RecyclerView的Item间距设置
   */
    private class SpacesItemDecorationTicket extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecorationTicket(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the top offset is set, so gaps appear above items and none below the last.
            outRect.top = space;
        }
    }

    @OnClick({ R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_record;
    }

    /**
     * 下拉刷新行程列表
     */
    @Override
    public void onRefresh() {
        if(!RegexUtil.isEmpty(SharedPreferencesUtils.getString("passengerId"))){
            // A refresh always restarts at page 1. A successful response then clears the list and
            // recomputes isAllLoad from the new page size.
            GetOrderList(SharedPreferencesUtils.getString("passengerId"),1,20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending response from reaching the views after the activity is
        // gone.
        if(subscription!=null){
            subscription.unsubscribe();
        }
    }

    /**
     * 获取行程列表
     */
    private void GetOrderList(String passengerId, Integer pageNo, Integer pageSize){
        this.pageNo=pageNo;
        // The callback checks the pageNo parameter, not the field, so each response is judged by
        // the page it asked for.
        subscription=newService.getOrderList(passengerId,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnpayOrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh spinner is stopped on failure as well, and the list is left
                        // unchanged.
                        swipe_layout.setRefreshing(false);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(UnpayOrderBean unpayOrderBean) {
                        if (unpayOrderBean.getCode()==1000){
                            ll_nodata_order.setVisibility(View.GONE);
                            recycle_view.setVisibility(View.VISIBLE);
                            // A page with fewer than 20 rows, the size every caller requests,
                            // counts as the last page. A full page allows more loading.
                            if(unpayOrderBean.getData().size()<20){
                                isAllLoad=true;
                            }else {
                                isAllLoad=false;
                            }
                            swipe_layout.setRefreshing(false);
                            // Page 1 replaces the current list, and later pages are appended to it.
                            if(pageNo==1){
                                dataBeanList.clear();
                            }
                            dataBeanList.addAll(unpayOrderBean.getData());
                            commonAdapter.notifyDataSetChanged();
                        }else {
                            // Any code other than 1000 ends the paging, and on page 1 it swaps the
                            // list for the no-data view.
                            isAllLoad=true;
                            if(pageNo==1){
                                ll_nodata_order.setVisibility(View.VISIBLE);
                                recycle_view.setVisibility(View.GONE);
                            }
                            swipe_layout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 上拉加载
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //获取最后一个可见的ItemPosition
            lastVisibleItem=linearLayoutManager.findLastVisibleItemPosition();
            // More is loaded only when three things hold. The last adapter item must be visible,
            // for example position 19 of 20 items. The user must be scrolling down (dy > 0). The
            // previous request must have finished, which RxJava marks by unsubscribing its
            // subscriber.
            if(lastVisibleItem+1==commonAdapter.getItemCount()&&dy>0&&subscription.isUnsubscribed()){
                if(!isAllLoad){
                    // The field is raised before the call so that the request asks for the next
                    // page, for example 2 after the first 20 rows.
                    pageNo++;
                    GetOrderList(SharedPreferencesUtils.getString("passengerId"),pageNo,20);
                }else {
                    ToastUtils.show("无更多数据");
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };
}
