/*
 * Loads a laundry shop's goods as a chain of three requests that feed three linked lists.
 * getLaundryClass fills the class column and selects row 0. getLaundryClassSub then fills the
 * sub-class strip for that class, selects its first entry and stores its id in mShopId.
 * getLaundryGoods lists the goods for mShopId. A click in the column or strip restarts the chain
 * from that step, while a refresh event repeats only the last step, so the selections shown and
 * mShopId stay in step.
 */
package com.fennerix.cyxf.fragment.service_station.laundry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.service_station.laundry.LaundryAddGoodsActivity;
import com.fennerix.cyxf.activity.service_station.laundry.LaundryShopListActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonLaundryClass;
import com.fennerix.cyxf.json.JsonLaundryGoods;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Off-sale goods screen ("已下架" tab), the mirror of {@link LaundrySaleGoodsFragment}: a class list
 * on the left, its sub-classes in a horizontal strip above, and the off-sale goods of the chosen
 * sub-class below. Switching a row on puts the goods back on sale.
 */
public class LaundryOffSaleGoodsFragment extends AppFragment<LaundryShopListActivity> {

    /**
     * Left is the class column, RightTop the horizontal sub-class strip, Right the goods list.
     */
    private RecyclerView mRecyclerViewLeft,mRecyclerViewRightTop,mRecyclerViewRight;
    private LeftAdapter mLeftAdapter;
    private RightTopAdapter mRightTopAdapter;
    private RightAdapter mRightAdapter;

    /**
     * Both come from the fragment arguments. mDeviceNumber filters the goods request, and mOrder
     * is passed to the edit screen and to the sale update.
     */
    private String mDeviceNumber="",mOrder="";
    /**
     * These lists are replaced by each response rather than filled in place, so the click handlers
     * read whichever list the adapter was last given.
     */
    private List<JsonLaundryClass.DataDTO> mLeftDataList=new ArrayList<>(),mRightTopDataList=new ArrayList<>();
    private List<JsonLaundryGoods.DataDTO> mRightDataList=new ArrayList<>();
    /**
     * Id of the selected sub-class. It stays 0 until the first sub-class response, and
     * getLaundryGoods is only called after it has been set.
     */
    private int mShopId=0;

    /**
     * Registering in onCreate rather than with the view means refresh events reach the fragment
     * for its whole lifetime, not just while its view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑，否则会导致内存泄漏
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_laundry_goods;
    }

    @Override
    protected void initView() {
        mRecyclerViewLeft=findViewById(R.id.recyclerView_left);
        mRecyclerViewRightTop=findViewById(R.id.recyclerView_Right_top);
        mRecyclerViewRight=findViewById(R.id.recyclerView_Right);
    }

    @Override
    protected void initData() {
        // Without arguments both fields keep "". With arguments but no "order" key, getString
        // returns null, so mOrder can be null while mDeviceNumber falls back to "".
        Bundle arguments= getArguments();
        if (arguments!=null){
            mDeviceNumber=arguments.getString("device_number","");
            mOrder=arguments.getString("order");
        }
        // The adapters start empty and get their rows only through setList in the loaders below.
        mLeftAdapter=new LeftAdapter(mLeftDataList);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewLeft.setAdapter(mLeftAdapter);

        mRightTopAdapter=new RightTopAdapter(mRightTopDataList);
        mRecyclerViewRightTop.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,
                false));
        mRecyclerViewRightTop.setAdapter(mRightTopAdapter);

        mRightAdapter=new RightAdapter(mRightDataList);
        // The footer adds one extra row after the goods.
        View footer=getLayoutInflater().inflate(R.layout.empty_footer_view,null);
        mRightAdapter.addFooterView(footer);
        mRightAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        // The empty view stays hidden until the first goods response, so the list does not show as
        // empty while it is still loading.
        mRightAdapter.setUseEmpty(false);
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewRight.setAdapter(mRightAdapter);

        getLaundryClass();
    }
    /**
     * The column click listener is set right after the request is sent, before any response
     * arrives, and it reads mLeftDataList at click time.
     */
    private void getLaundryClass(){
        Api.getLaundryClass(new StringCallback() {//获取洗衣店分类列表
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryClass jlc= JSON.parseObject(response.body(),JsonLaundryClass.class);
                    // A failed, null or empty class list leaves every list untouched and starts no
                    // further requests.
                    if (jlc.isOk()&&jlc.getData()!=null&&jlc.getData().size()>0){
                        mLeftDataList=jlc.getData();
                        mLeftAdapter.setList(mLeftDataList);
                        mLeftAdapter.setChecked(0);
                        getLaundryClassSub(mLeftDataList.get(0).getId());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        mLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                mLeftAdapter.setChecked(i);
                // Picking a class resets the strip to the first sub-class of that class.
                getLaundryClassSub(mLeftDataList.get(i).getId());
            }
        });
    }

    /**
     * Each call sets the strip's click listener again, replacing the previous one.
     */
    private void getLaundryClassSub(int id){
        Api.getLaundryClassSub(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryClass jlc=JSON.parseObject(response.body(),JsonLaundryClass.class);
                    // An empty sub-class list keeps the old strip, the old mShopId and the goods
                    // already shown.
                    if (jlc.isOk()&&jlc.getData()!=null&&jlc.getData().size()>0){
                        mRightTopDataList=jlc.getData();
                        mRightTopAdapter.setList(mRightTopDataList);
                        mRightTopAdapter.setChecked(0);
                        mShopId=mRightTopDataList.get(0).getId();
                        getLaundryGoods();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
        mRightTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                mRightTopAdapter.setChecked(i);
                // Picking a sub-class updates mShopId before the reload, so later refreshes use
                // the same sub-class.
                mShopId=mRightTopDataList.get(i).getId();
                getLaundryGoods();
            }
        });
    }

    private void getLaundryGoods(){
        // The third argument is sent as the fixed value 2.
        Api.getLaundryGoods(mShopId, mDeviceNumber, 2, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryGoods jlg=JSON.parseObject(response.body(),JsonLaundryGoods.class);
                    // A response that is not ok keeps the previous goods on screen.
                    if (jlg.isOk()){
                        mRightDataList=jlg.getData();
                        mRightAdapter.setList(mRightDataList);
                    }
                    // The empty view is turned on after any parsed response, ok or not, so an
                    // empty result shows it from then on.
                    mRightAdapter.setUseEmpty(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only an event with code 2 and message "1" (this tab's page, or an edit opened from it)
     * reloads the goods, for the current mShopId rather than resetting the class selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.getCode()==DICT.MSG_EVENT_CODE_2_REFRESH) {
                if("1".equals(messageEvent.getMsg())){
                    getLaundryGoods();
                }
            }
        }
    }

    /**
     * The checked position is compared with each row's layout position when the row is bound.
     */
    class LeftAdapter extends BaseQuickAdapter<JsonLaundryClass.DataDTO,BaseViewHolder>{
        private int checked;
        public LeftAdapter(@Nullable List<JsonLaundryClass.DataDTO> data) {
            super(R.layout.scroll_left);
        }
        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonLaundryClass.DataDTO dataDTO) {
            baseViewHolder.setText(R.id.left_text,dataDTO.getClassName());
            baseViewHolder.getView(R.id.item).setSelected(true);
            if(baseViewHolder.getLayoutPosition()==checked){
                baseViewHolder.setTextColor(R.id.left_text,baseViewHolder.itemView.getResources().getColor(
                        R.color.common_orange_text_color));
                baseViewHolder.getView(R.id.item).setBackgroundColor(Color.parseColor("#fcfcfc"));
                baseViewHolder.getView(R.id.left_select_line).setVisibility(View.VISIBLE);
            }else{
                baseViewHolder.setTextColor(R.id.left_text,baseViewHolder.itemView.getResources().getColor(
                        R.color.common_90_text_color));
                baseViewHolder.getView(R.id.item).setBackgroundColor(baseViewHolder.itemView.getResources()
                        .getColor(R.color.common_f5_text_color));
                baseViewHolder.getView(R.id.left_select_line).setVisibility(View.GONE);
            }
        }

        /**
         * This rebinds every row, so the old selection loses its highlight and the new one gets
         * it. The caller must pass a position inside the current list.
         */
        public void setChecked(int position) {
            this.checked = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Same selection scheme as LeftAdapter, drawn with a background drawable instead of a colour
     * and side line.
     */
    class RightTopAdapter extends BaseQuickAdapter<JsonLaundryClass.DataDTO,BaseViewHolder>{

        private int checked;

        public RightTopAdapter(@Nullable List<JsonLaundryClass.DataDTO> data) {
            super(R.layout.scroll_right_top);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonLaundryClass.DataDTO dataDTO) {
            baseViewHolder.setText(R.id.text,
                    dataDTO.getClassName());
            baseViewHolder.getView(R.id.item).setSelected(true);
            if(baseViewHolder.getLayoutPosition()==checked){
                baseViewHolder.setTextColor(R.id.text,Color.parseColor("#fc7112"));
                baseViewHolder.getView(R.id.item).setBackground(baseViewHolder.itemView.getResources().getDrawable(R.drawable.bg_scroll_top_sel));
            }else {
                baseViewHolder.setTextColor(R.id.text,Color.parseColor("#333333"));
                baseViewHolder.getView(R.id.item).setBackground(baseViewHolder.itemView.getResources().getDrawable(R.drawable.bg_scroll_top));
            }
        }

        public void setChecked(int position) {
            this.checked = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Each row shows a goods item with an edit button and an on-sale switch.
     */
    class RightAdapter extends BaseQuickAdapter<JsonLaundryGoods.DataDTO,BaseViewHolder>{

        public RightAdapter(@Nullable List<JsonLaundryGoods.DataDTO> data) {
            super(R.layout.scroll_right_station);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonLaundryGoods.DataDTO storeData) {
            GlideTools.loadImage((ImageView) baseViewHolder.getView(R.id.iv_img),storeData.getImg());
            baseViewHolder.setText(R.id.tv_title,storeData.getName()).setText(R.id.tv_price,storeData.getPrice());
            // The listener is set again on every bind, so a recycled row opens the item it is
            // showing now.
            baseViewHolder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), LaundryAddGoodsActivity.class);
                    intent.putExtra("id",storeData.getId());
                    intent.putExtra("order",mOrder);
                    // "position" is sent as the string "1", not as a number.
                    intent.putExtra("position","1");
                    startActivity(intent);
                }
            });
            SwitchButton swSale=baseViewHolder.getView(R.id.sw_sale);
            // Off-sale rows show the switch off (the shared row layout starts it on, for the
            // on-sale tab); the old listener is dropped first so that this sends nothing.
            swSale.setOnCheckedChangeListener(null);
            swSale.setChecked(false);
            swSale.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean checked) {
                    // Only switching on sends a request. Switching off, including the reset on
                    // failure below, returns here, so the reset sends nothing.
                    if (!checked) {
                        return;
                    }
                    // Each field is unboxed with intValue(), so a null id, class id or sort throws
                    // here before any request is made.
                    HttpParams httpParams=new HttpParams();
                    httpParams.put("id",storeData.getId().intValue());
                    httpParams.put("class_id",storeData.getClassId().intValue());
                    httpParams.put("sort",storeData.getSort().intValue());
                    httpParams.put("img",storeData.getImg());
                    httpParams.put("name",storeData.getName());
                    httpParams.put("price",storeData.getPrice());

                    // The item is sent again with its current fields, along with "1" as the second
                    // argument.
                    Api.updateLaundryGoodsSale(mOrder, "1", httpParams, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                BaseJsonCode1 bjc= JSON.parseObject(response.body(),BaseJsonCode1.class);
                                if (bjc.isOk()){
                                    toast("修改成功");
                                    // On success the whole goods list is reloaded for the current
                                    // sub-class rather than removing this one row.
                                    getLaundryGoods();
                                }else {
                                    // When the server refuses the change, the switch is put back
                                    // off and the server's message is shown.
                                    swSale.setChecked(false);
                                    toast(bjc.getMsg());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }
}
