/*
 * Collects a mailing address and submits it for the passengerId stored in shared preferences. init
 * posts MSG_LOAD_DATA to mHandler, which starts one worker thread. That thread reads province.json
 * from assets, fills three index-aligned option lists, and posts MSG_LOAD_SUCCESS so that isLoaded
 * is set. Before that point, tapping the region row only shows a toast; afterwards it opens a
 * three-level picker whose choice fills opt1tx to opt3tx and the region text. Submit checks the
 * fields in order and sends them through SumbitRefer, and a matching EventBus string finishes the
 * activity.
 */
package com.velreren.nephewcar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.entity.BaseHttpBean;
import com.velreren.nephewcar.entity.JsonBean;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.GetJsonDataUtil;
import com.velreren.nephewcar.utils.RegexUtil;
import com.velreren.nephewcar.utils.ToastUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpImplementActivity extends BaseActivity
{
    /**
     * Set once this instance's parse has finished.
     */
    private boolean isLoaded = false;
    /**
     * These are the what values that mHandler switches on.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Holds the parse thread, so that a repeated MSG_LOAD_DATA does not start a second parse.
     */
    private Thread thread;

    @Bind( R.id.ib_back )
    ImageButton ib_back;
    @Bind( R.id.ll_province_city )
    LinearLayout ll_province_city;

    @Bind( R.id.tv_province_tity )
    TextView tv_province_tity;

    @Bind( R.id.et_name )
    EditText et_name;

    @Bind( R.id.et_phone )
    EditText et_phone;

    @Bind( R.id.et_house_number )
    EditText et_house_number;

    @Bind( R.id.et_post_code )
    EditText et_post_code;

    @Bind( R.id.tv_submit )
    TextView tv_submit;

    private UserService newService;
    /**
     * The three lists share their indexes. options2Items.get(i) holds the city names of
     * options1Items.get(i), and options3Items.get(i).get(c) holds the areas of city c in that
     * province. The picker depends on this alignment.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * These are set only by a picker selection and are sent as province, city and area. Submit
     * requires tv_province_tity to be non-empty, and the picker fills that text at the same time
     * as these fields.
     */
    private String opt1tx;
    private String opt2tx;
    private String opt3tx;


    @Override
    protected void init( Bundle savedInstanceState )
    {
        mContext = this;
        // The parse is started through the handler, which creates the worker thread, so init
        // returns without waiting for province.json.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // PayEvent receives strings from the default bus from this point until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        newService = ServiceFactory.createNewService(UserService.class);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_help_implement;
    }

    @OnClick( {R.id.ib_back, R.id.ll_province_city, R.id.tv_submit} )
    public void onClick( View v )
    {
        switch ( v.getId() ){
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_province_city:

                // isLoaded becomes true only after the worker has filled the lists and its
                // MSG_LOAD_SUCCESS is handled on the main thread. The picker therefore never opens
                // on lists that are still being built.
                if ( isLoaded )
                {
                    //隐藏软件盘
                    hideInput();

                    showPickerView();
                } else
                {
                    Toast.makeText( mContext, "Please waiting until the data is parsed", Toast.LENGTH_SHORT ).show();
                }

                break;
            case R.id.tv_submit: //提交


                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast. The phone number must pass RegexUtil.isMobile; the other fields only
                // need to be non-empty.
                if( RegexUtil.isEmpty( et_name.getText().toString() ) ){
                    ToastUtils.show( "请填写收件人");
                    return;
                }

                if( ! RegexUtil.isMobile( et_phone.getText().toString() ) ){
                    ToastUtils.show( "请输入正确的手机号");
                    return;
                }

                if( RegexUtil.isEmpty( tv_province_tity.getText().toString() ) ){
                    ToastUtils.show( "请选择省市区");
                    return;
                }

                if( RegexUtil.isEmpty( et_house_number.getText().toString() ) ){
                    ToastUtils.show( "请填写详细的地址");
                    return;
                }

                if( RegexUtil.isEmpty( et_post_code.getText().toString() ) ){
                    ToastUtils.show( "请填写邮编");
                    return;
                }

                // province, city and area are sent from opt1tx to opt3tx, not parsed back out of
                // the displayed text.
                SumbitRefer( SharedPreferencesUtils.getString( "passengerId" ), et_name.getText().toString(), et_phone.getText().toString(), opt1tx, opt2tx, opt3tx, et_house_number.getText().toString(), et_post_code.getText().toString() );
                break;


        }
    }

    private void showPickerView()
    {
        OptionsPickerView pvOptions = new OptionsPickerBuilder( this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect( int options1, int option2, int options3, View v )
            {
                //返回的分别是三个级别的选中位置
                opt1tx = options1Items.size() > 0 ?
                        options1Items.get( options1 ).getPickerViewText() : "";

                opt2tx = options2Items.size() > 0
                        && options2Items.get( options1 ).size() > 0 ?
                        options2Items.get( options1 ).get( option2 ) : "";

                opt3tx = options2Items.size() > 0
                        && options3Items.get( options1 ).size() > 0
                        && options3Items.get( options1 ).get( option2 ).size() > 0 ?
                        options3Items.get( options1 ).get( option2 ).get( options3 ) : "";

                // The names are joined with no separator, so province P, city C and area A display
                // as "PCA".
                String tx = opt1tx + opt2tx + opt3tx;
                tv_province_tity.setText( tx );

            }
        } )

                .setTitleText( "城市选择" )
                .setDividerColor( Color.BLACK )
                .setTextColorCenter( Color.BLACK )
                .setContentTextSize( 20 )
                .setSubmitColor( Color.parseColor( "#1FB0D8" ) )
                .setCancelColor( Color.parseColor( "#1FB0D8" ) )
                .build();

        // The picker uses the first-level index to select the second-level list and both indexes
        // to select the third, which is why the lists must stay aligned.
        pvOptions.setPicker( options1Items, options2Items, options3Items );
        pvOptions.show();
    }

    /**
     * Runs on the worker thread and writes the option lists. It posts MSG_LOAD_SUCCESS at the end
     * so that the main thread sets isLoaded.
     */
    private void initJsonData()
    {

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson( this, "province.json" );//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData( JsonData );//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for ( int i = 0; i < jsonBean.size(); i++ )
        {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // For city c of province i, CityList holds its name at c and Province_AreaList holds
            // its areas at c, which keeps the indexes aligned.
            for ( int c = 0; c < jsonBean.get( i ).getCityList().size(); c++ )
            {//遍历该省份的所有城市
                String CityName = jsonBean.get( i ).getCityList().get( c ).getName();
                CityList.add( CityName );//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                City_AreaList.addAll( jsonBean.get( i ).getCityList().get( c ).getArea() );

                Province_AreaList.add( City_AreaList );//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add( CityList );

            /**
             * 添加地区数据
             */
            options3Items.add( Province_AreaList );
        }

        // This line is reached even after parseData has caught an exception. In that case the
        // lists hold only the provinces that were parsed before it.
        mHandler.sendEmptyMessage( MSG_LOAD_SUCCESS );
    }

    /**
     * Parses the JSON array element by element, converting each object to a JsonBean with Gson. On
     * any exception it prints the trace, posts MSG_LOAD_FAILED and returns the entries parsed so
     * far; the result is empty if the text is not an array at all.
     */
    public ArrayList<JsonBean> parseData( String result )
    {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try
        {
            JSONArray data = new JSONArray( result );
            Gson gson = new Gson();
            for ( int i = 0; i < data.length(); i++ )
            {
                JsonBean entity = gson.fromJson( data.optJSONObject( i ).toString(), JsonBean.class );
                detail.add( entity );
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
            mHandler.sendEmptyMessage( MSG_LOAD_FAILED );
        }
        return detail;
    }

    /**
     * A Handler built with the no-argument constructor runs on the looper of the thread that
     * creates the activity, so messages posted from the worker thread are handled there.
     */
    @SuppressLint( "HandlerLeak" )
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage( Message msg )
        {
            switch ( msg.what )
            {
                case MSG_LOAD_DATA:
                    // thread is assigned only here, so any later MSG_LOAD_DATA is ignored.
                    if ( thread == null )
                    {//如果已创建就不再重新创建子线程了

                        thread = new Thread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        } );
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                // This case changes no state, so isLoaded is still set when MSG_LOAD_SUCCESS
                // follows.
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };


    /**
     * Any String posted on the default bus is delivered here, and only "支付成功" finishes the
     * activity.
     */
    @Subscribe
    public void PayEvent( String event )
    {

        if ( "支付成功".equals( event ) )
        {
            finish();
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
        // Dropping pending messages means a late MSG_LOAD_SUCCESS is not handled after destroy.
        // The worker thread itself keeps running until its parse ends.
        if ( mHandler != null )
        {
            mHandler.removeCallbacksAndMessages( null );
        }
    }

    /**
     * The request is sent on an io thread and its callbacks run on the main thread. Code 1021
     * shows a toast and finishes the activity. Code 1022 opens DepositActivity and keeps this
     * screen open, and any other code shows the server's msg.
     */
    private void SumbitRefer( String passengerId, String receiverName, String receiverPhone, String province, String city, String area, String address, String postCode ){

        newService.submitAddress( passengerId, receiverName, receiverPhone, province, city, area, address, postCode )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show( e.getMessage() );
                    }

                    @Override
                    public void onNext(BaseHttpBean bean) {
                        if (bean.getCode() == 1021) {
                            ToastUtils.show( "提交成功，请耐心等待" );
                            finish();
                        }else if( bean.getCode() == 1022 ){
                            startActivity( new Intent(mContext, DepositActivity.class) );
                        }else{
                            ToastUtils.show( bean.getMsg() );
                        }
                    }
                });
    }

    /**
     * 隐藏输入法
     */
    protected void hideInput()
    {
        InputMethodManager imm = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
        // peekDecorView returns null when the window has no decor view yet, and in that case there
        // is no token to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if ( null != v )
        {
            imm.hideSoftInputFromWindow( v.getWindowToken(), 0 );
        }
    }

}
