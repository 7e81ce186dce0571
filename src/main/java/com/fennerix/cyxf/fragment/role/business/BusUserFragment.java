/*
 * Shows the business role's profile page: the name and logo cached in JsonCheckData, plus menu
 * entries that open other screens. The values are read once in initView and the page makes no
 * request of its own. The menu maps the same ids to the same destinations as BusHomeFragment, plus
 * a settings entry.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.BusInsuranceActivity;
import com.fennerix.cyxf.activity.BusOrderActivity;
import com.fennerix.cyxf.activity.BusPlatformOrderActivity;
import com.fennerix.cyxf.activity.BusServicePackageActivity;
import com.fennerix.cyxf.activity.BusShareCodeActivity;
import com.fennerix.cyxf.activity.SettingActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCheckData;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.view.dialog.SwitchRolesDialog;

public class BusUserFragment extends AppFragment<AppActivity> {

    private Toolbar mTbUserBar;
    private AppCompatImageView mIcon;
    private TextView mName;

    public static BusUserFragment newInstance() {
        return new BusUserFragment();
    }

    @Override
    protected void initView() {

        mTbUserBar = findViewById(R.id.tb_user_bar);
        // Applies the same status-bar padding as the home page, here to this page's Toolbar.
        ImmersionBar.setTitleBar(getAttachActivity(), mTbUserBar);

        mIcon = findViewById(R.id.Icon);
        mName = findViewById(R.id.Name);

        // Each id listed here needs a matching branch in onClick, or its tap is ignored.
        setOnClickListener(R.id.bus_user_iv_switch,
                R.id.iv_user_setting, R.id.bus_aunt_management, R.id.bus_my_insurance, R.id.bus_order_management,
                R.id.bus_platform_order, R.id.bus_membership_card, R.id.bus_service_package);


        // With no cached data, both views keep their layout defaults.
        if (JsonCheckData.getInstance().getData() != null) {
            mName.setText(JsonCheckData.getInstance().getData().getName());
            GlideTools.loadCircularImage(mIcon, JsonCheckData.getInstance().getData().getLogo());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_business;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // An unmatched id falls through every branch and does nothing.
        if (view.getId() == R.id.bus_user_iv_switch) {
            new SwitchRolesDialog.Builder(getContext(), SwitchRolesDialog.Builder.SWITCH_BUSINESS).show();
        } else if (view.getId() == R.id.iv_user_setting) {
            // Settings opens with startActivity and the other screens with goActivity; only the
            // insurance screen gets an extra argument.
            startActivity(SettingActivity.class);
        } else if (view.getId() == R.id.bus_aunt_management) {
            ((HomeActivity) getActivity()).onCurrentItem(2);
        } else if (view.getId() == R.id.bus_my_insurance) {
            goActivity(BusInsuranceActivity.class, "2");
        } else if (view.getId() == R.id.bus_order_management) {
            goActivity(BusOrderActivity.class);
        } else if (view.getId() == R.id.bus_platform_order) {
            goActivity(BusPlatformOrderActivity.class);
        } else if (view.getId() == R.id.bus_membership_card) {
            goActivity(BusShareCodeActivity.class);
        } else if (view.getId() == R.id.bus_service_package) {
            goActivity(BusServicePackageActivity.class);
        }
    }
}
