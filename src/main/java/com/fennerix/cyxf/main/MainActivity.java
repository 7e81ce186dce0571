package com.fennerix.cyxf.main;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.FragmentAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.event.DblClickEvent;
import com.fennerix.cyxf.fragment.FirstFragment;
import com.fennerix.cyxf.fragment.TabMsgChatFragment;
import com.fennerix.cyxf.fragment.TwoFragment;
import com.fennerix.cyxf.fragment.UserNewFragment;
import com.fennerix.cyxf.view.BottomNavigationBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户首页: the user role's four tabs, 首页, 挑选, 消息 and 我的, over a ViewPager2.
 */
public class MainActivity extends AppActivity {

    private ViewPager2 mVpMain;
    private BottomNavigationBar mBottomNavBar;

    private final V2TIMConversationListener mUnreadListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            showUnread(totalUnreadCount);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView() {
        mVpMain = findViewById(R.id.vp_main);
        mBottomNavBar = findViewById(R.id.bottom_nav_bar);
    }

    @Override
    protected void initData() {
        List<AppFragment> fragments = new ArrayList<>();
        fragments.add(new FirstFragment());
        fragments.add(new TwoFragment());
        fragments.add(TabMsgChatFragment.newInstance());
        fragments.add(new UserNewFragment());

        FragmentAdapter adapter = new FragmentAdapter(this);
        adapter.setFragmentList(fragments);
        mVpMain.setUserInputEnabled(false);
        mVpMain.setOffscreenPageLimit(fragments.size());
        mVpMain.setAdapter(adapter);

        mBottomNavBar.setViewPager(mVpMain);
        mBottomNavBar.setOnListener(new BottomNavigationBar.onBottomNavClickListener() {
            @Override
            public void onIconClick(int id, int index) {
            }

            @Override
            public void onCenterIconClick() {
            }

            @Override
            public void onCenterFastClick(int index) {
                // 首页点击跳到顶部
                EventBus.getDefault().post(new DblClickEvent());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        V2TIMManager.getConversationManager().addConversationListener(mUnreadListener);
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long totalUnreadCount) {
                showUnread(totalUnreadCount);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        V2TIMManager.getConversationManager().removeConversationListener(mUnreadListener);
    }

    private void showUnread(long count) {
        mBottomNavBar.setMsgUnread(count > 99 ? "99+" : String.valueOf(count));
        mBottomNavBar.setMsgUnreadVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 请求定位权限, then one fix, kept as the city and coordinates that the tabs read.
     */
    @Override
    public void RequestLocation() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        InitiatePositioning();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        toast("获取定位权限失败");
                    }
                });
    }

    @Override
    public void InitiatePositioning() {
        TencentLocationManager.getInstance(this).requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                    MMKV.defaultMMKV().encode("City", location.getCity());
                    MMKV.defaultMMKV().encode("latitude", location.getLatitude() + "");
                    MMKV.defaultMMKV().encode("longitude", location.getLongitude() + "");
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        }, Looper.getMainLooper());
    }
}
