/*
 * Shows the aunt role's profile page: avatar, name, order-intent label and a read-only star grade,
 * all filled from an "AuntInfo" request. Tapping the order-type label opens a single-choice
 * dialog. The chosen index is sent through updateAuntType(String), and a successful reply calls
 * initAuntInfo again, so the label shows the value the server now holds. Every other registered
 * view is handled in onClick: it opens a rating or share activity, a role-switch dialog, or an
 * in-app web page whose address carries the current UID.
 */
package com.fennerix.cyxf.fragment.role.aunt;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.aunt.star.AuntStarRatingActivity;
import com.fennerix.cyxf.activity.ShareActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntInfoJsonCode1;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.view.dialog.SelectDialog;
import com.fennerix.cyxf.view.dialog.SwitchRolesDialog;

import java.util.HashMap;

public class AuntUserFragment extends AppFragment<AppActivity> {

    public static AuntUserFragment newInstance() {
        return new AuntUserFragment();
    }

    private LinearLayout mAuntUserLl;
    private AppCompatImageView mAuntUserAvatar;
    private AppCompatTextView mAuntUserName;

    private AppCompatTextView mOrderType;
    private SimpleRatingBar mAuntUserRating;
    private AppCompatTextView mAuntUserStore;
    private AppCompatTextView mAuntUserResume;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_aunt;
    }

    @Override
    protected void initView() {
        mAuntUserLl = (LinearLayout) findViewById(R.id.aunt_user_ll);
        ImmersionBar.setTitleBar(getAttachActivity(), mAuntUserLl);

        mAuntUserAvatar = (AppCompatImageView) findViewById(R.id.aunt_user_avatar);
        mAuntUserName = (AppCompatTextView) findViewById(R.id.aunt_user_name);
        mAuntUserRating = (SimpleRatingBar) findViewById(R.id.aunt_user_rating);
        mAuntUserStore = (AppCompatTextView) findViewById(R.id.aunt_user_store);
        mAuntUserResume = (AppCompatTextView) findViewById(R.id.aunt_user_resume);
        mOrderType = (AppCompatTextView) findViewById(R.id.order_type);
        // Every id listed here is routed to onClick, which uses the view id to pick the action.
        setOnClickListener(R.id._star_rating, R.id.aunt_user_iv_switch,
                R.id.aunt_user_img1, R.id.aunt_user_img2, R.id.order_type,
                R.id.user_tv_h5_wallet, R.id.user_tv_h5_details, R.id.user_tv_h5_house_partner, R.id.user_tv_h5_evaluation);

        // Five grades matches the level shown from the server, and disabling the bar makes it
        // display-only.
        mAuntUserRating.setGradeCount(5);
        mAuntUserRating.setEnabled(false);
        initAuntInfo();
    }

    @Override
    protected void initData() {
    }

    private void initAuntInfo() {
        Api.getUidCommonApi("AuntInfo", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Parse or data errors are caught below and only printed, so the views keep
                    // their previous content.
                    JsonAuntInfoJsonCode1 jsonCode1 = JsonAuntInfoJsonCode1.getJsonObj(response.body(), JsonAuntInfoJsonCode1.class);
                    if (jsonCode1.isOk()) {
                        GlideTools.loadCircularImage(mAuntUserAvatar, jsonCode1.getData().getAvatar());
                        mAuntUserName.setText(jsonCode1.getData().getName());
                        // Code 1 picks the first label, 2 the second, and any other value the
                        // third, in the same order as the dialog list in updateAuntType().
                        mOrderType.setText(1 == jsonCode1.getData().getOrder_type() ? "想接单" : (2 == jsonCode1.getData().getOrder_type() ? "上户中" : "不接单"));
                        mAuntUserRating.setGrade(jsonCode1.getData().getLevel());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void updateAuntType() {
        new SelectDialog.Builder(getContext())
                .setTitle("请选择你的接单意向")
                .setList("想接单", "上户中", "不接单")
                .setSingleSelect()
                .setListener(new SelectDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                        // The selection map is keyed by list index, so index 0 sends type "1",
                        // index 1 sends "2" and index 2 sends "3". These match the codes read back
                        // in initAuntInfo. For example, picking the second entry sends "2".
                        Log.d(TAG, "onSelected: " + data.toString());
                        if (data.toString().contains("0")) {
                            updateAuntType("1");
                        }
                        if (data.toString().contains("1")) {
                            updateAuntType("2");
                        }
                        if (data.toString().contains("2")) {
                            updateAuntType("3");
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Sends the chosen order-type code; the reply body is only logged.
     */
    private void updateAuntType(String type) {
        Api.updateAuntType(type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());
                    // Reloading the profile after success refreshes the label from the server
                    // rather than from the local choice.
                    initAuntInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id._star_rating) {
            goActivity(AuntStarRatingActivity.class);
        } else if (view.getId() == R.id.aunt_user_iv_switch) {
            // Opens the role-switch dialog in its aunt mode, SWITCH_AUNTIE.
            new SwitchRolesDialog.Builder(getContext(), SwitchRolesDialog.Builder.SWITCH_AUNTIE).show();
        } else if (view.getId() == R.id.order_type) {
            updateAuntType();
        } else if (view.getId() == R.id.aunt_user_img1 || view.getId() == R.id.aunt_user_img2) {
            goActivity(ShareActivity.class);
        } else if (view.getId() == R.id.user_tv_h5_wallet) {
            // Each web entry builds its page address by appending DICT.UID() as the uid query
            // parameter, then opens it in WebViewActivity.
            Log.d(TAG, "wallet: https://h5.example/jz_h5/#/?uid=" + DICT.UID());
            WebViewActivity.start(getContext(), "https://h5.example/jz_h5/#/?uid=" + DICT.UID());
        } else if (view.getId() == R.id.user_tv_h5_details) {
            WebViewActivity.start(getContext(), "https://h5.example/jz_h5/#/details?uid=" + DICT.UID());
        } else if (view.getId() == R.id.user_tv_h5_house_partner) {
            WebViewActivity.start(getContext(), "https://h5.example/jz_h5/#/housekeeper?uid=" + DICT.UID());
        } else if (view.getId() == R.id.user_tv_h5_evaluation) {
            WebViewActivity.start(getContext(), "https://h5.example/jz_h5/#/evaluate?uid=" + DICT.UID());
        }
    }

}
