/*
 * Lists car coupons for a status read from the "id" argument; in status 1 the user can pick one
 * and return it to the host activity. initData wires the adapter and, for any positive status,
 * fetches coupons through Api.getCoupon, replacing mList with the parsed data. Tapping a row
 * stores its position in mSelPosition and redraws the check marks. The confirm button then puts
 * the chosen coupon's id and price into a result intent with code 11 and finishes. Other statuses
 * hide the button and draw rows greyed out.
 */
package com.fennerix.carwash.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.json.CarCoupon;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.main.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class CarCouponFragment extends AppFragment<HomeActivity> {
    private List<CarCoupon.DataDTO> mList=new ArrayList<>();
    private CarCouponAdapter mAdapter;
    /**
     * Defaults to 0 with no arguments; a non-positive status makes no request, so the list stays
     * empty.
     */
    private int mStatus=0;
    /**
     * -1 means nothing is picked, and confirm refuses in that state.
     */
    private int mSelPosition=-1;
    private RecyclerView mRvCoupon;
    private Button mBtnConfirm;
    @Override
    protected int getLayoutId() {
        return R.layout.fagment_car_coupon;
    }

    @Override
    protected void initView() {
        mRvCoupon=findViewById(R.id.rv_coupon);
        mBtnConfirm=findViewById(R.id.btn_confirm);
        // Routes confirm clicks to onClick below.
        setOnClickListener(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            mStatus=arguments.getInt("id",0);
        }
        mAdapter=new CarCouponAdapter(mList);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCoupon.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is stored in every status, but only the confirm button reads it,
                // and that button is shown only in status 1.
                mSelPosition=position;
                mAdapter.setChecked(position);
            }
        });
        // Example: status 1 shows confirm, status 2 hides it, and status 0 skips both the button
        // change and the fetch.
        if (mStatus>0) {
            if (mStatus==1){
                mBtnConfirm.setVisibility(View.VISIBLE);
            }else {
                mBtnConfirm.setVisibility(View.GONE);
            }
            Api.getCoupon(mStatus, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        CarCoupon carCoupon= JSON.parseObject(response.body(), CarCoupon.class);
                        if (carCoupon.isOk()){
                            // onClick indexes mList, so it is reassigned to the same data handed
                            // to the adapter; a response that is not ok leaves both unchanged.
                            mList=carCoupon.getData();
                            mAdapter.setList(mList);
                        }
                        // The empty view is set after any parse that does not throw, whether or
                        // not the response was ok, and appears when the list has no rows.
                        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.btn_confirm){
            // Blocks confirm when no row has been tapped yet.
            if (mSelPosition<0){
                ToastUtils.show("请选择优惠券");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("coupon_id",mList.get(mSelPosition).getId());
            intent.putExtra("coupon_price",mList.get(mSelPosition).getPrice());
            // The caller receives result code 11 with the extras coupon_id and coupon_price.
            getActivity().setResult(11,intent);
            finish();
        }
    }

    class CarCouponAdapter extends BaseQuickAdapter<CarCoupon.DataDTO, BaseViewHolder> implements DraggableModule {
        /**
         * Mirrors mSelPosition for drawing; only status 1 rows use it.
         */
        private int checked=-1;
        public CarCouponAdapter(List<CarCoupon.DataDTO> list){
            super(R.layout.item_car_coupon, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, CarCoupon.DataDTO item) {
            holder.setText(R.id.tv_price,item.getPrice());
            if (mStatus==1){
                if (holder.getAdapterPosition() == checked) {
                    holder.setBackgroundResource(R.id.iv_select,R.drawable.checkbox_checked_ic);
                }else {
                    holder.setBackgroundResource(R.id.iv_select,R.drawable.compound_normal_ic);
                }
            }else {
                // Non-selectable statuses use a grey background, hide the selector and grey out
                // both texts.
                holder.setBackgroundResource(R.id.cl_item,R.drawable.bg_car_coupon_no);
                holder.setGone(R.id.iv_select,true);
                holder.setTextColor(R.id.tv_price, Color.parseColor("#999999"));
                holder.setTextColor(R.id.tv_tips,Color.parseColor("#999999"));
            }
        }

        public void setChecked( int checked ){
            this.checked=checked;
            // Rebinding every row clears the old mark as well as drawing the new one.
            notifyDataSetChanged();
        }
    }
}
