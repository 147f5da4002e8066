/*
 * Lets a passenger publish a shared ride by picking one or more dates in a calendar screen, a time
 * in a picker dialog, and pickup and drop-off places in a search screen, then submitting. The
 * screens return through onActivityResult under request codes 1 (pickup), 2 (drop-off) and 3
 * (dates), which fill the labels, the coordinate fields and listTime. Submit checks the four
 * labels, pairs each date with the time and sends the order over RxJava on an io thread, handling
 * the reply on the main thread. A success reply shows a dialog that runnable dismisses after three
 * seconds before closing the screen, and onDestroy cancels the request, the pending runnable and
 * the dialog.
 */
package com.velreren.nephewcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.dialog.IssueSuccessDialog;
import com.velreren.nephewcar.entity.HttpResult;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.DateTimePickUtils;
import com.velreren.nephewcar.utils.RegexUtil;
import com.velreren.nephewcar.utils.ToastUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布顺风车
 */
public class IssueOrderActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    //发布顺风车
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    //出发日期
    @Bind(R.id.ll_depart_date)
    LinearLayout ll_depart_date;
    @Bind(R.id.tv_depart_date)
    TextView tv_depart_date;
    //出发时间
    @Bind(R.id.ll_depart_time)
    LinearLayout ll_depart_time;
    @Bind(R.id.tv_depart_time)
    TextView tv_depart_time;
    //上车地点
    @Bind(R.id.ll_depart_place)
    LinearLayout ll_depart_place;
    @Bind(R.id.tv_depart_place)
    TextView tv_depart_place;
    //下车地点
    @Bind(R.id.ll_arrive_place)
    LinearLayout ll_arrive_place;
    @Bind(R.id.tv_arrive_place)
    TextView tv_arrive_place;

    /**
     * Holds the dates returned by the calendar screen; it is replaced wholesale on each
     * request-code-3 result and read only when submitting.
     */
    private List<String> listTime = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Coordinates stay 0.0 until a search result arrives, and each pair is written in the same
     * branch that fills its place label, so the label checks on submit also guard them.
     */
    private double originLat;
    private double originLng;
    private double terminusLat;
    private double terminusLng;
    /**
     * Created during construction on the main thread, so the delayed runnable runs there and can
     * touch the dialog and finish the activity.
     */
    private Handler handler = new Handler();
    private UserService newService;
    private IssueSuccessDialog issueSuccessDialog;
    /**
     * Kept so onDestroy can unsubscribe a request still in flight after the screen is left.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_issue;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // The service must exist before any submit, since CreatOrder calls it directly.
        newService = ServiceFactory.createNewService(UserService.class);
    }

    @OnClick({R.id.ib_back, R.id.ll_depart_date, R.id.ll_depart_time, R.id.ll_depart_place, R.id.ll_arrive_place, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_submit:
                // Checks run top to bottom and stop at the first empty label, so only one toast
                // appears per tap.
                if (RegexUtil.isEmpty(tv_depart_date.getText().toString())) {
                    ToastUtils.show("请选择出发日期");
                    return;
                }
                if (RegexUtil.isEmpty(tv_depart_time.getText().toString())) {
                    ToastUtils.show("请选择出发时间");
                    return;
                }
                if (RegexUtil.isEmpty(tv_depart_place.getText().toString())) {
                    ToastUtils.show("请选择上车地点");
                    return;
                }
                if (RegexUtil.isEmpty(tv_arrive_place.getText().toString())) {
                    ToastUtils.show("请选择下车地点");
                    return;
                }
                // combine each selected date with the departure time without altering the selection
                List<String> dateTimes = new ArrayList<>();
                // Example: dates "d1" and "d2" with time "08:30" give "d1 08:30" and "d2 08:30".
                for (int i = 0; i < listTime.size(); i++) {
                    dateTimes.add(listTime.get(i)+" "+tv_depart_time.getText().toString());
                }
                // The time text is also sent on its own, and the combined strings go as
                // promiseTime. The passenger id comes from shared preferences.
                CreatOrder(SharedPreferencesUtils.getString("passengerId"), tv_depart_place.getText().toString(), originLat, originLng, tv_arrive_place.getText().toString(), terminusLat, terminusLng, tv_depart_time.getText().toString(), dateTimes);
                break;
            case R.id.ll_depart_date:
                Intent intent = new Intent(mContext, CalendarActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.ll_depart_time:
                // The picker writes the chosen time straight into tv_depart_time; no field holds
                // it separately.
                DateTimePickUtils dateTimePicKDialog = new DateTimePickUtils(IssueOrderActivity.this, null, "time");
                dateTimePicKDialog.dateTimePicKDialog(tv_depart_time, "time");
                break;
            case R.id.ll_depart_place:
                Intent intent1 = new Intent(mContext, SearchActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.ll_arrive_place:
                Intent intent2 = new Intent(mContext, SearchActivity.class);
                startActivityForResult(intent2, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                tv_depart_place.setText(data.getStringExtra("addressName"));
                originLat = data.getExtras().getDouble("lat");
                originLng = data.getExtras().getDouble("lng");
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                tv_arrive_place.setText(data.getStringExtra("addressName"));
                terminusLat = data.getExtras().getDouble("lat");
                terminusLng = data.getExtras().getDouble("lng");
            } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
                // Gson reads the extra as a JSON array of strings into a new list.
                listTime = gson.fromJson(data.getStringExtra("dataStr"), new TypeToken<List<String>>() {
                }.getType());
                // The label shows at most two dates. For three dates a, b, c it reads "a,b....".
                // An empty list empties the label, so submit asks for a date again.
                if (listTime.size() == 1) {
                    tv_depart_date.setText(listTime.get(0));
                } else if (listTime.size() == 2) {
                    for (int i = 0; i < listTime.size(); i++) {
                        tv_depart_date.setText(listTime.get(0) + "," + listTime.get(1));
                    }
                } else if (listTime.size() > 2) {
                    for (int i = 0; i < listTime.size(); i++) {
                        tv_depart_date.setText(listTime.get(0) + "," + listTime.get(1) + "....");
                    }
                } else {
                    tv_depart_date.setText("");
                }
            }
        }
    }

    //发起订单
    private void CreatOrder(String passengerId, String origin, double originLat, double originLng, String terminus, double terminusLat, double terminusLng, String time, List<String> dateTimes) {
        // Subscribing starts the request; the network call runs on an io thread and the callbacks
        // on the main thread, so they may show toasts and dialogs.
        subscription = newService.CreatOrder(passengerId, origin, originLat, originLng, terminus, terminusLat, terminusLng, time, dateTimes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only show the message as a toast; the form keeps its values, so
                        // the user can submit again.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Only code 1000 counts as success, and any other code shows the server's
                        // message as a toast.
                        if (result.getCode() == 1000) {
                            issueSuccessDialog = new IssueSuccessDialog(mContext,R.style.MyDialog);
                            issueSuccessDialog.show();
                            // After 3000 ms, runnable dismisses this dialog and finishes the
                            // activity; onDestroy removes it if the screen goes first.
                            handler.postDelayed(runnable,3000);
                        } else {
                            //发布失败
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });

    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // issueSuccessDialog is set in onNext just before this is posted, so it is non-null
            // here.
            issueSuccessDialog.dismiss();
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first submit.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Removing the callback stops a pending dismiss and finish from running after destruction.
        handler.removeCallbacks(runnable);
        if (issueSuccessDialog != null) {
            issueSuccessDialog.dismiss();
        }
    }
}
