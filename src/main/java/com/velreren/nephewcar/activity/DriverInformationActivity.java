/*
 * Shows one driver's profile fetched from the server. init reads an int driverId from the intent
 * extras and, when it is nonzero, calls GetDriverInformation. That method runs the UserService
 * request on an io thread and delivers the reply on the main thread. A reply with code 1000
 * replaces dataBean, and initDatas then copies its fields into the views that the ViewBinder
 * bound. Any other code, or an error, shows a toast instead, and onDestroy cancels a request that
 * is still pending.
 */
package com.velreren.nephewcar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.entity.DriverInformation;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DriverInformationActivity extends BaseActivity
{
    /**
     * The bound fields are package-private, not private, because the generated ViewBinder in the
     * same package assigns them directly.
     */
    @Bind( R.id.ib_back )
    ImageButton ib_back;

    @Bind( R.id.iv_driver_head )
    ImageView iv_driver_head;
    @Bind( R.id.tv_driver_name )
    TextView tv_driver_name;
    @Bind( R.id.tv_sex )
    TextView tv_sex;
    @Bind( R.id.tv_census_register )
    TextView tv_census_register;
    @Bind( R.id.tv_physical_condition )
    TextView tv_physical_condition;
    @Bind( R.id.tv_driver_year )
    TextView tv_driver_year;
    @Bind( R.id.tv_driver_type )
    TextView tv_driver_type;
    @Bind( R.id.tv_personal_habit )
    TextView tv_personal_habit;

    @Bind( R.id.tv_model )
    TextView tv_model;

    @Bind( R.id.tv_use_year )
    TextView tv_use_year;

    @Bind( R.id.tv_vehicle_inspection )
    TextView tv_vehicle_inspection;

    @Bind( R.id.tv_driver_accident )
    TextView tv_driver_accident;

    @Bind( R.id.tv_driver_illegal )
    TextView tv_driver_illegal;

    @Bind( R.id.tv_note )
    TextView tv_note;


    private int driverId;

    private UserService newService;
    private Subscription subscription;
    /**
     * Starts as an empty bean and is replaced only by a code-1000 reply. initDatas runs only right
     * after that replacement.
     */
    private DriverInformation.DataBean dataBean = new DriverInformation.DataBean();

    @Override
    protected void init( Bundle savedInstanceState )
    {
        mContext = this;

        newService = ServiceFactory.createNewService(UserService.class);


        // getInt returns 0 when the key is absent, so a missing or zero driverId skips the request
        // and leaves every view with its layout text.
        if( getIntent().getExtras().getInt("driverId") != 0){
            driverId = getIntent().getExtras().getInt("driverId");
            GetDriverInformation( driverId );
        }


    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_driver_information;
    }

    @OnClick( { R.id.ib_back } )
    public void onClick( View v )
    {
        // Only ib_back is registered for this handler, so the switch has a single case.
        switch ( v.getId() )
        {
            case R.id.ib_back:

                finish();
                break;
        }
    }

    private void GetDriverInformation( int id ){
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it. This is required because onNext writes to views.
        subscription = newService.getDriverInformation( id )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DriverInformation>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show( e.getMessage() );
                    }

                    @Override
                    public void onNext(DriverInformation information) {
                        // Only code 1000 counts as success. Any other code shows the server's msg
                        // and leaves the views and dataBean as they were.
                        if (information.getCode() == 1000) {
                            dataBean = information.getData();
                            initDatas();
                        }else{
                            ToastUtils.show( information.getMsg() );
                        }
                    }
                });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // subscription is null if init never sent a request. Unsubscribing keeps a late reply from
        // calling initDatas on a destroyed activity.
        if( subscription != null ){
            subscription.unsubscribe();
        }
    }

    private void initDatas()
    {
        // getData may have returned null; in that case no view is filled.
        if( dataBean != null){

            // Glide loads the head image with center crop and shows R.drawable.avatar when the
            // load fails.
            Glide.with(mContext)
                    .load(dataBean.getHeadUrl())
                    .centerCrop()
                    .error( R.drawable.avatar )
                    .into( iv_driver_head );

            tv_driver_name.setText( dataBean.getName() );

            // Only the exact string "m" shows 男. Any other value, including null, shows 女, because
            // "m".equals(null) is false.
            if( "m".equals( dataBean.getSex() ) ){
                tv_sex.setText( "男" );
            }else{
                tv_sex.setText( "女" );
            }

            tv_census_register.setText( dataBean.getFamilyRegister() );
            tv_physical_condition.setText( dataBean.getHealthCondition() );
            // The year counts get a 年 suffix, so for example 3 becomes "3年"; the same applies to
            // tv_use_year below.
            tv_driver_year.setText( String.valueOf( dataBean.getDriveYears() ) + "年" );
            tv_driver_type.setText( dataBean.getDriveType() );
            tv_personal_habit.setText( dataBean.getHabit() );

            tv_model.setText( dataBean.getCarType() );
            tv_use_year.setText( String.valueOf( dataBean.getCarUseYears() ) + "年" );

            // Three scores are joined into one line. For example, clean 5, air 4 and equipment 3
            // give "整洁 5分 | 空气清新 4分 | 附属设施 3分".
            tv_vehicle_inspection.setText("整洁 " + String.valueOf( dataBean.getCleanLevel() ) + "分 | 空气清新 " + String.valueOf( dataBean.getAirLevel() ) + "分 | 附属设施 " + String.valueOf( dataBean.getEquipmentLevel() ) + "分" );
            tv_driver_accident.setText( dataBean.getTrafficAccident() );
            tv_driver_illegal.setText( dataBean.getIllegalDrive() );
            tv_note.setText( dataBean.getComment() );

        }
    }

}
