/*
 * Runs a login screen based on a phone number and an SMS code. init creates the UserService
 * client, and onClick checks the input before calling GetCode or Login. Both requests run on the
 * io scheduler and deliver their results on the main thread, where they show a toast. A successful
 * login stores the passenger id in shared preferences, opens MainActivity and closes this screen.
 * After a code is sent, GetCodeTimer disables the get-code view and shows the seconds left, and
 * onDestroy stops the timer and the stored code request.
 */
package com.velreren.nephewcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.nephewcar.R;
import com.velreren.nephewcar.entity.BaseHttpBean;
import com.velreren.nephewcar.entity.LoginBean;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.RegexUtil;
import com.velreren.nephewcar.utils.ToastUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_getCode)
    TextView tv_getCode;
    @Bind(R.id.tv_user_protocol)
    TextView tv_user_protocol;
    @Bind(R.id.tv_login)
    TextView tv_login;

    /**
     * Created in init, and every request on this screen goes through it, so init has to run before
     * any click is handled.
     */
    private UserService newService;
    /**
     * Holds only the latest get-code request so onDestroy can unsubscribe it; each new request
     * replaces the reference.
     */
    private Subscription subscription;
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext=this;
        newService =ServiceFactory.createNewService(UserService.class);

    }


    @OnClick({R.id.tv_getCode, R.id.tv_user_protocol, R.id.tv_login})
    public void onClick(View view) {
        // The phone number is checked again for login because the field may have changed since the
        // code was requested.
        switch (view.getId()) {
            case R.id.tv_getCode:
                if (!RegexUtil.isMobile(et_phone.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                GetCode(et_phone.getText().toString());

                break;
            case R.id.tv_user_protocol:
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("sign", "protocol"));
                break;
            case R.id.tv_login:
                if (!RegexUtil.isMobile(et_phone.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                // Only emptiness is checked here; whether the code is correct is decided by the
                // server's reply.
                if (RegexUtil.isEmpty(et_code.getText().toString())) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                Login(et_phone.getText().toString(), et_code.getText().toString());
                break;
        }
    }


    private void GetCode(String phoneNum) {
        // A failed call, such as a network error, reaches onError and shows the exception message.
        // A reply whose code is not 1000 reaches onNext and shows the server's msg instead.
        subscription = newService.getcode(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean baseHttpBean) {
                        if (baseHttpBean.getCode() == 1000) {
                            ToastUtils.show("发送成功");
                            // A 60000 ms countdown in 1000 ms steps keeps the button disabled for
                            // about 60 s. A countdown from an earlier request is stopped first.
                            if (mGetCodeTimer != null) {
                                mGetCodeTimer.cancel();
                            }
                            mGetCodeTimer=new GetCodeTimer(60000,1000);
                            mGetCodeTimer.start();

                        } else {
                            ToastUtils.show(baseHttpBean.getMsg());
                        }
                    }

                });
    }


    private void Login(String phoneNum, String code) {
        newService.login(phoneNum,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginBean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        if (loginBean.getCode() == 1000) {
                            // The id is stored as a string because MainActivity reads it back with
                            // getString in onResume to load unpaid orders.
                            SharedPreferencesUtils.put("passengerId",String.valueOf(loginBean.getData().getPassengerId()));
                            startActivity(new Intent(mContext, MainActivity.class));
                            // finish takes the login screen off the back stack, so pressing back
                            // in MainActivity does not return here.
                            finish();
                            ToastUtils.show("登录成功");
                        } else {
                            ToastUtils.show(loginBean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }



    private GetCodeTimer mGetCodeTimer;
    /**
     * CountDownTimer calls onTick right after start and then about once per second. Because of
     * that, the view is disabled at once. Example: with 59500 ms left, the integer division 59500
     * / 1000 gives 59, so the label shows 59s.
     */
    class GetCodeTimer extends CountDownTimer {
        public GetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setEnabled(false);
            tv_getCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // cancel does not call onFinish, so a cancelled timer leaves the view disabled until a
            // newer timer finishes and re-enables it here.
            tv_getCode.setEnabled(true);
            tv_getCode.setText("发送验证码");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise keep writing to the views of a
        // destroyed screen.
        if(mGetCodeTimer != null){
            mGetCodeTimer.cancel();
        }
        // Unsubscribing drops a pending code reply, so its onNext cannot start a new timer after
        // the screen is gone.
        if(subscription != null){
            subscription.unsubscribe();
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }
}
