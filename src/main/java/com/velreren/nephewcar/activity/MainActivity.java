/*
 * Hosts the main order screen: four order-list fragments in a ViewPager with a tab strip above,
 * plus views to contact support, add an order and pay. init creates the UserService client,
 * registers with EventBus, requests runtime permissions on Android 6.0 and later, starts a version
 * check and builds the pager. Each onResume asks the server for unpaid orders using the passenger
 * id saved at login, and shows or hides the pay view and its dot from the reply. A matching
 * EventBus string closes the screen, and onDestroy unregisters from the bus.
 */
package com.velreren.nephewcar.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.dialog.MoreDialog;
import com.velreren.nephewcar.entity.UnpayOrderBean;
import com.velreren.nephewcar.entity.VersionBean;
import com.velreren.nephewcar.fragment.AssignedOrderFragment;
import com.velreren.nephewcar.fragment.CompletedOrderFragment;
import com.velreren.nephewcar.fragment.OngoingOrderFragment;
import com.velreren.nephewcar.fragment.PendingOrderFragment;
import com.velreren.nephewcar.http.ServiceFactory;
import com.velreren.nephewcar.http.UserService;
import com.velreren.nephewcar.utils.ToastUtils;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.UpdateAppUtils;

public class MainActivity extends BaseActivity {
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.viewPager)
    ViewPager pager;
    @Bind(R.id.tv_contact_customer)
    TextView tv_contact_customer;
    @Bind(R.id.ib_add_order)
    ImageButton ib_add_order;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_dot)
    TextView tv_dot;

    /**
     * The order of this list sets the tab order and must match TITLES in BodyPageAdapter, which is
     * read at the same position. A fifth fragment without a fifth title would make getPageTitle
     * throw ArrayIndexOutOfBoundsException.
     */
    private List<Fragment> mTabs = new ArrayList<Fragment>();

    Fragment fragment_pendingOrder, fragment_assignedOrder, fragment_ongoingOrder, fragment_completedOrder;
    private UserService newService;

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        newService = ServiceFactory.createNewService(UserService.class);
        // Pairs with the unregister in onDestroy; FinshActivity only receives strings between
        // these two calls.
        EventBus.getDefault().register(this);
        // Runtime permission requests exist only from API 23; on older versions the permissions
        // come from the manifest at install. 123 is the request code passed back with the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,

                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }
        CheckUpdate();
        fragment_pendingOrder = new PendingOrderFragment();
        fragment_assignedOrder = new AssignedOrderFragment();
        fragment_ongoingOrder = new OngoingOrderFragment();
        fragment_completedOrder = new CompletedOrderFragment();
        mTabs.add(fragment_pendingOrder);
        mTabs.add(fragment_assignedOrder);
        mTabs.add(fragment_ongoingOrder);
        mTabs.add(fragment_completedOrder);
        // The adapter reads mTabs for its count and items, so the list must be filled before
        // setAdapter is called.
        pager.setAdapter(new BodyPageAdapter(getSupportFragmentManager()));
        mTabStrip.setViewPager(pager);
        mTabStrip.setZoomMax(0.03f);
    }

    public class BodyPageAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"待分配", "已分配", "进行中", "已完成"};

        public BodyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position yet, so these instances are reused rather than rebuilt on each
            // swipe.
            return mTabs.get(position);
        }
    }


    @OnClick({R.id.tv_contact_customer, R.id.ib_add_order, R.id.tv_pay})
    public void onClick(View view) {
        // None of these cases refreshes the unpaid-order state; that happens through onResume when
        // the user returns from the opened screen.
        switch (view.getId()) {
            case R.id.tv_contact_customer:
                new MoreDialog(mContext, this, R.style.MyDialog).show();
                break;
            case R.id.ib_add_order:
                startActivity(new Intent(mContext, IssueOrderActivity.class));
                break;
            case R.id.tv_pay:
                startActivity(new Intent(mContext, PayOrderActivity.class));
                break;
        }
    }


    @Subscribe
    public void FinshActivity(String string) {
        // Every String posted to the default bus reaches this method. Only an exact match with
        // this text finishes the activity, and any other string is ignored.
        if ("退出".equals(string)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, the default bus would keep a reference to the destroyed activity and
        // keep delivering strings to it.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so coming back from PayOrderActivity refreshes
        // whether the pay view is shown.
        GetUnPayOrder(SharedPreferencesUtils.getString("passengerId"));
    }

    private void CheckUpdate() {
        // Errors are dropped without a message, so a failed check leaves the screen unchanged. A
        // reply with code 1000 passes the server's version code, name and download path to
        // UpdateAppUtils, and any other code shows the server message.
        newService.versionUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VersionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        if (versionBean.getCode() == 1000) {
                            UpdateAppUtils
                                    .from(MainActivity.this)
                                    .checkBy(1002)//更新检测方式
                                    .serverVersionCode(versionBean.getData().getVersionCode())
                                    .serverVersionName(versionBean.getData().getVersionName())
                                    .apkPath(versionBean.getData().getUrl())
                                    .showNotification(true)
                                    .downloadBy(1004)//下载方式
                                    .isForce(false)
                                    .update();
                        } else {
                            ToastUtils.show(versionBean.getMsg());

                        }
                    }
                });
    }

    private void GetUnPayOrder(String passengerId) {
        newService.getUnPayOrder(passengerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnpayOrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnpayOrderBean unpayOrderBean) {
                        // Code 1000 shows the pay view with its dot, and code 1003 hides both. Any
                        // other code, and any request error, leaves them as they were, and the
                        // other codes also show the server message.
                        if (unpayOrderBean.getCode() == 1000) {
                           tv_pay.setVisibility(View.VISIBLE);
                            tv_dot.setVisibility(View.VISIBLE);
                        } else if (unpayOrderBean.getCode() == 1003) {
                            tv_pay.setVisibility(View.GONE);
                            tv_dot.setVisibility(View.GONE);
                        } else {
                            ToastUtils.show(unpayOrderBean.getMsg());
                        }
                    }
                });
    }
}
