/*
 * Shows the fare breakdown and the booked dates of one trip, identified by the orderId passed in
 * the launching Intent. init creates the service and attaches a SelectionManager to the calendar.
 * GetParticular then fetches the trip on an IO thread and delivers it on the main thread. A
 * response with code 1000 replaces the particularBean field and runs initDatas, which fills the
 * price rows and, through selectDay, marks each promised date. Other codes and errors only show a
 * toast, and the layout stays as it was.
 */
package com.velreren.nephewcar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.applikeysolutions.cosmocalendar.selection.criteria.BaseCriteria;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.adapter.SelectionManager;
import com.velreren.nephewcar.entity.ParticularBean;
import com.velreren.nephewcar.entity.SelectDateBean;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.AmountUtils;
import com.velreren.nephewcar.utils.DateUtils;
import com.velreren.nephewcar.utils.RegexUtil;
import com.velreren.nephewcar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Found with findViewById rather than ButterKnife, so the view binder never touches it.
     */
    private CalendarView calendarView;

    @Bind(R.id.ib_back)
    ImageButton ib_back;

    @Bind(R.id.tv_sigle_mile)
    TextView tv_sigle_mile;

    @Bind(R.id.tv_tv_sigle_price)
    TextView tv_tv_sigle_price;

    @Bind(R.id.rl_over_mile)
    RelativeLayout rl_over_mile;

    @Bind(R.id.tv_over_mile)
    TextView tv_over_mile;

    @Bind(R.id.tv_over_fee)
    TextView tv_over_fee;

    @Bind(R.id.tv_times)
    TextView tv_times;

    @Bind(R.id.tv_money)
    TextView tv_money;
    //网络请求接口
    private UserService newService;
    /**
     * Starts as an empty bean and is replaced by the response data. initDatas checks it for null
     * after that replacement.
     */
    private ParticularBean.DataBean particularBean=new ParticularBean.DataBean();
    private SelectionManager selectionManager;
    private String orderId;
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext=this;
        // Must be set before GetParticular below uses it.
        newService= ServiceFactory.createNewService(UserService.class);
        calendarView = findViewById(R.id.calendar_view);
        // The manager is attached before any request, so selectDay later adds criteria to the same
        // instance the calendar draws from.
        selectionManager=new SelectionManager(null);
        calendarView.setSelectionManager(selectionManager);
        // When RegexUtil.isEmpty reports the extra empty, no request is made and the views keep
        // their layout contents.
        if(!RegexUtil.isEmpty(getIntent().getStringExtra("orderId"))){
            orderId=getIntent().getStringExtra("orderId");
            //获取单个行程信息
            GetParticular(orderId);
        }
    }

    private void initDatas(){
        if(particularBean!=null){
            // The distance is divided by 1000 and shown in the label with a km unit.
            tv_sigle_mile.setText("单趟价格("+String.valueOf(particularBean.getDistance()/1000)+"km)");
            tv_tv_sigle_price.setText(AmountUtils.feeToYuan(particularBean.getRoughMoney())+"元");
            // A null over-distance hides the whole surcharge row. Otherwise the row shows both its
            // distance, also divided by 1000, and its fee.
            if(particularBean.getOverMile()==null){
                rl_over_mile.setVisibility(View.GONE);
            }else {
                rl_over_mile.setVisibility(View.VISIBLE);
                tv_over_mile.setText("超程费("+String.valueOf(particularBean.getOverMile()/1000)+"km)");
                tv_over_fee.setText(AmountUtils.feeToYuan(particularBean.getOverFare())+"元");
            }
            // The trip count gets the 趟 suffix, so 3 becomes "3趟". The total due follows in yuan.
            tv_times.setText(String.valueOf(particularBean.getTimes())+"趟");
            tv_money.setText(AmountUtils.feeToYuan(particularBean.getSumDue())+"元");
            // Calendar marks are added only when the bean carries promised times.
            if(particularBean.getPromiseTime()!=null){
                selectDay();
            }
        }
    }

    private void selectDay() {
        // Each promised time string is turned into a long by DateUtils and wrapped in a
        // SelectDateBean criterion. addCriteriaList hands them all to the manager, and update
        // redraws the calendar so the marks appear.
        List<BaseCriteria> criteriaList = new ArrayList<>();
        for(int i=0;i<particularBean.getPromiseTime().size();i++){
            criteriaList.add(
                    new SelectDateBean(DateUtils.convertTimeToLong(particularBean.getPromiseTime().get(i))));
        }
        selectionManager.addCriteriaList(criteriaList);
        calendarView.update();
    }

    @OnClick({ R.id.ib_back})
    public void onClick(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
    /**
     * 单个详情获取接口
     */
    private void GetParticular(String orderId){
        // The call runs on an IO thread and its result is observed on the main thread, because
        // onNext updates views.
        newService.getParticular(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ParticularBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception message and change
                        // nothing on screen.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(ParticularBean particularBean) {
                        if(particularBean.getCode()==1000){
                            // The parameter shadows the field, so the outer instance is named
                            // explicitly to store the data before initDatas reads it.
                            OrderDetailActivity.this.particularBean=particularBean.getData();
                            initDatas();
                        }else {
                            // Any code other than 1000 shows the server message and leaves the
                            // previous bean in place.
                            ToastUtils.show(particularBean.getMsg());
                        }
                    }

                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }
}
