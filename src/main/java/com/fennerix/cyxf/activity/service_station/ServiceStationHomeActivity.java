/*
 * Builds a three-page service-station home screen. It reads the from_cabinet flag and the order
 * from the launching intent and hands both to three fragments through one shared Bundle. It then
 * binds those fragments to a ViewPager that a bottom bar drives. At the same time it fetches the
 * server config and shows an update dialog when the server's Android version code is higher than
 * the installed one. The from_cabinet flag also decides whether back exits at once or needs a
 * double press.
 */
package com.fennerix.cyxf.activity.service_station;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chaychan.library.BottomBarLayout;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.Config;
import com.fennerix.cyxf.fragment.service_station.ServiceStationFuncFragment;
import com.fennerix.cyxf.fragment.service_station.ServiceStationHomeFragment;
import com.fennerix.cyxf.fragment.service_station.ServiceStationMeFragment;
import com.fennerix.cyxf.other.AppConfig;
import com.fennerix.cyxf.other.DoubleClickHelper;
import com.fennerix.cyxf.view.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

public class ServiceStationHomeActivity extends AppActivity {

    private BottomBarLayout mBbl;
    private ViewPager mVpContent;


    private boolean mFromCabinet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
        mUpdateUserInfo = true;
    }

    @Override
    protected void initView() {
        mBbl = (BottomBarLayout) findViewById(R.id.bbl);
        mVpContent = (ViewPager) findViewById(R.id.vp_content);
    }

    @Override
    protected void initData() {
        // The update check runs asynchronously, so the pages below are built without waiting for
        // its response.
        CheckUpdates();
        mFromCabinet = getIntent().getBooleanExtra("from_cabinet", false);

        fragments = new ArrayList<>();
        // One Bundle instance goes to all three fragments, so each gets the same from_cabinet and
        // order values; order is null if the intent had no such extra.
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_cabinet", mFromCabinet);
        bundle.putString("order", getIntent().getStringExtra("order"));

        ServiceStationHomeFragment homeFragment = new ServiceStationHomeFragment();
        homeFragment.setArguments(bundle);
        ServiceStationFuncFragment funcFragment = new ServiceStationFuncFragment();
        funcFragment.setArguments(bundle);
        ServiceStationMeFragment meFragment = new ServiceStationMeFragment();
        meFragment.setArguments(bundle);

        fragments.add(homeFragment);
        fragments.add(funcFragment);
        fragments.add(meFragment);

        // MyAdapter reads the fragments field, so the list must be filled before setAdapter; the
        // bottom bar is then bound to the pager so its tabs switch pages.
        mVpContent.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mBbl.setViewPager(mVpContent);

        mVpContent.setEnabled(false);
        // ViewPager keeps this many pages alive on each side of the current one, so with three
        // pages a limit of three keeps every fragment alive while switching tabs.
        mVpContent.setOffscreenPageLimit(fragments.size());
    }


    private void CheckUpdates() {
        Api.getConfig(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The raw body is saved through SaveConfig before the version check, so the
                    // config is stored even when no update is due.
                    Config json = Config.getJsonObj(response.body(), Config.class);
                    if (json.isOk()) {
                        json.SaveConfig(response.body());
                        // Example: a server code of 12 against an installed 11 shows the dialog,
                        // and an equal or lower code shows nothing. A non-numeric code throws
                        // here, and the catch below only prints the exception.
                        int VersionCode = Integer.parseInt(json.getData().getAndroidVersionCode());
                        if (VersionCode > AppConfig.getVersionCode()) {
                            new UpdateDialog.Builder(getContext())
                                    // 版本名
                                    .setVersionName(json.getData().getAndroidVersionName())
                                    // 是否强制更新
                                    .setForceUpdate("1".equals(json.getData().getAndroidForceUpdate()))
                                    // 更新日志
                                    .setUpdateLog(json.getData().getAndroidUpdateLog())
                                    // 下载 url
                                    .setDownloadUrl(json.getData().getAndroidDownloadUrl())
                                    .setAnimStyle(BaseDialog.ANIM_BOTTOM)

                                    .show();
                        }
                    } else {
                        Toast.makeText(getContext(), json.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the cabinet flow, back leaves at once. Otherwise a press
        // only shows the exit hint, unless DoubleClickHelper reports a double click, which lets
        // back go through.
        if (mFromCabinet || DoubleClickHelper.isOnDoubleClick()) {
            super.onBackPressed();
            return;
        }
        toast(R.string.home_exit_hint);
    }


    /**
     * Serves the prebuilt fragment instances by position, and getCount follows the list, so it
     * reports three pages once initData has run.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_station_home;
    }
}
