/*
 * Builds the order hub screen, where each row and status button opens a listing screen for one
 * order type. initView sends every listed view id to the single onClick handler. onClick maps each
 * id to the static start method of the matching activity, together with an integer index. For the
 * community and customization screens in this document, that index is the tab to show first. The
 * screen loads no data and keeps no state beyond the title bar reference.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.fennerix.carwash.activity.CarOrderActivity;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryActivity;
import com.fennerix.cyxf.app.AppActivity;

/**
 * 订单中心
 */

public class OrderCenterActivity extends AppActivity {
    /**
     * Needed only so ImmersionBar can position the title bar below the status bar.
     */
    private TitleBar mCommonBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, the same way as in the two tabbed order screens in this
        // document.
        mCheckLogin = true;
    }


    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        // Pads the title bar by the status bar height so its content is not drawn under the
        // immersive status bar.
        ImmersionBar.setTitleBar(this, mCommonBar);
        // Only ids listed here reach onClick. An id that has a case in the switch but is missing
        // here never fires, and an id listed here without a case falls to default and does
        // nothing.
        setOnClickListener(R.id.user_tr_order_all, R.id.user_tv_order_wait, R.id.user_tv_order_receive, R.id.user_tv_order_service, R.id.user_tv_order_evaluate, R.id.user_tv_order_fulfil, R.id.user_tr_mall_all, R.id.user_tv_mall_wait, R.id.user_tv_mall_send, R.id.user_tv_mall_receive, R.id.user_tv_mall_evaluate, R.id.user_tv_mall_refund, R.id.user_tr_cabinet_all, R.id.user_tv_cabinet_all, R.id.user_tv_cabinet_finish, R.id.user_tr_laundry_all, R.id.user_tv_laundry_reservation,R.id.user_tv_laundry_service,R.id.user_tv_laundry_wait,R.id.user_tv_laundry_finish,R.id.user_tr_package_all,R.id.user_tv_package_wait,R.id.user_tv_package_receive,R.id.user_tv_package_service,R.id.user_tv_package_evaluate,R.id.user_tv_package_fulfil,R.id.user_tr_car_all,R.id.user_tv_car_wait,R.id.user_tv_car_receive,R.id.user_tv_car_service,R.id.user_tv_car_evaluate,R.id.user_tv_car_fulfil,R.id.user_tr_community_all,R.id.user_tv_community_all,R.id.user_tv_community_finish,R.id.user_tr_course_all,R.id.user_tr_customization_all,R.id.user_tv_course_wait,R.id.user_tv_course_receive,R.id.user_tv_course_service,R.id.user_tv_course_evaluate,R.id.user_tv_customization_receive,R.id.user_tv_customization_wait,R.id.user_tv_customization_service);

    }

    /**
     * Empty because every entry on this screen is a fixed layout view, so there is nothing to
     * fetch.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Cases are grouped by order type. The whole-row id passes 0, and the status buttons of
        // that type pass increasing indexes, so the order of cases has no effect.
        switch (v.getId()) {
            // Car orders use indexes 0 to 5: 0 for the row, then wait, receive, service, evaluate
            // and fulfil. This group passes getContext() where the other groups pass
            // getActivity().
            case R.id.user_tr_car_all:
                CarOrderActivity.start(getContext(), 0);
                break;
            case R.id.user_tv_car_wait:
                CarOrderActivity.start(getContext(), 1);
                break;
            case R.id.user_tv_car_receive:
                CarOrderActivity.start(getContext(), 2);
                break;
            case R.id.user_tv_car_service:
                CarOrderActivity.start(getContext(), 3);
                break;
            case R.id.user_tv_car_evaluate:
                CarOrderActivity.start(getContext(), 4);
                break;
            case R.id.user_tv_car_fulfil:
                CarOrderActivity.start(getContext(), 5);
                break;
            // Laundry orders use indexes 0 to 4, one fewer status than car or service orders.
            case R.id.user_tr_laundry_all:
                OrderLaundryActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_laundry_reservation:
                OrderLaundryActivity.start(getActivity(), 1);
                break;
            case R.id.user_tv_laundry_service:
                OrderLaundryActivity.start(getActivity(), 2);
                break;
            case R.id.user_tv_laundry_wait:
                OrderLaundryActivity.start(getActivity(), 3);
                break;
            case R.id.user_tv_laundry_finish:
                OrderLaundryActivity.start(getActivity(), 4);
                break;
            // The cabinet row and its "all" button fall through to the same start call, so both
            // open index 0.
            case R.id.user_tr_cabinet_all:
            case R.id.user_tv_cabinet_all:
                OrderCabinetActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_cabinet_finish:
                OrderCabinetActivity.start(getActivity(), 1);
                break;
            // Service orders open OrderServiceActivity with the same 0 to 5 layout as car orders.
            case R.id.user_tr_order_all:
                OrderServiceActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_order_wait:
                OrderServiceActivity.start(getActivity(), 1);
                break;
            case R.id.user_tv_order_receive:
                OrderServiceActivity.start(getActivity(), 2);
                break;
            case R.id.user_tv_order_service:
                OrderServiceActivity.start(getActivity(), 3);
                break;
            case R.id.user_tv_order_evaluate:
                OrderServiceActivity.start(getActivity(), 4);
                break;
            case R.id.user_tv_order_fulfil:
                OrderServiceActivity.start(getActivity(), 5);
                break;
            // Mall index 5 is the refund button, where the other six-button groups put "fulfil" in
            // that slot.
            case R.id.user_tr_mall_all:
                OrderMallActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_mall_wait:
                OrderMallActivity.start(getActivity(), 1);
                break;
            case R.id.user_tv_mall_send:
                OrderMallActivity.start(getActivity(), 2);
                break;
            case R.id.user_tv_mall_receive:
                OrderMallActivity.start(getActivity(), 3);
                break;
            case R.id.user_tv_mall_evaluate:
                OrderMallActivity.start(getActivity(), 4);
                break;
            case R.id.user_tv_mall_refund:
                OrderMallActivity.start(getActivity(), 5);
                break;
            // Both community ids open tab 0 ("全部", status "0"). The finish button opens tab 1
            // ("已支付"), whose fragment receives status "2".
            case R.id.user_tr_community_all:
            case R.id.user_tv_community_all:
                OrderCommunityActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_community_finish:
                OrderCommunityActivity.start(getActivity(), 1);
                break;
            // Ids named package open OrderMealActivity.
            case R.id.user_tr_package_all:
                OrderMealActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_package_wait:
                OrderMealActivity.start(getActivity(), 1);
                break;
            case R.id.user_tv_package_receive:
                OrderMealActivity.start(getActivity(), 2);
                break;
            case R.id.user_tv_package_service:
                OrderMealActivity.start(getActivity(), 3);
                break;
            case R.id.user_tv_package_evaluate:
                OrderMealActivity.start(getActivity(), 4);
                break;
            case R.id.user_tv_package_fulfil:
                OrderMealActivity.start(getActivity(), 5);
                break;
            // The course and customization rows both pass 0. The status buttons of each type
            // follow below.
            case R.id.user_tr_course_all:
                OrderTrainActivity.start(getActivity(), 0);
                break;
            case R.id.user_tr_customization_all:
                OrderCustomIzationActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_course_wait:
                OrderTrainActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_course_receive:
                OrderTrainActivity.start(getActivity(), 1);
                break;
            case R.id.user_tv_course_service:
                OrderTrainActivity.start(getActivity(), 2);
                break;
            case R.id.user_tv_course_evaluate:
                OrderTrainActivity.start(getActivity(), 3);
                break;
            // OrderCustomIzationActivity has three tabs: 0 "全部", 1 "待付款", 2 "已付款". These buttons
            // pass 0, 1 and 2 into them.
            case R.id.user_tv_customization_wait:
                OrderCustomIzationActivity.start(getActivity(), 0);
                break;
            case R.id.user_tv_customization_receive:
                OrderCustomIzationActivity.start(getActivity(), 1);
                break;
            case R.id.user_tv_customization_service:
                OrderCustomIzationActivity.start(getActivity(), 2);
                break;

            // Clicks from any other view are ignored.
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id registered in initView, otherwise findViewById returns
        // null for the missing ones.
        return R.layout.activity_order_center;
    }

}
