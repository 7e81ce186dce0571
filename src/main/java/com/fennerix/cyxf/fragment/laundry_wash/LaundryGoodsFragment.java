/*
 * Shows a three-level laundry catalogue for one device: a vertical class list on the left, a
 * horizontal sub-class strip at the top right, and a goods list below it. Loading runs as a
 * cascade. initData fetches the classes; that success handler highlights the first class and
 * fetches its sub-classes; the next handler highlights the first sub-class and fetches its goods.
 * A tap on either list restarts the cascade from that level. Each level's field list is kept in
 * step with its adapter so that tap positions map to the right entry, and add taps on goods rows
 * reach the host activity through the goods adapter's listener.
 */
package com.fennerix.cyxf.fragment.laundry_wash;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.laundry_wash.LaundryDetailActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonLaundryClass;
import com.fennerix.cyxf.json.JsonLaundryGoods;

import java.util.ArrayList;
import java.util.List;

public class LaundryGoodsFragment extends AppFragment<LaundryDetailActivity> {
    private RecyclerView mRecyclerViewLeft;
    private RecyclerView mRecyclerViewRightTop;
    private RecyclerView mRecyclerViewRight;
    private LeftAdapter mLeftAdapter;
    private RightTopAdapter mRightTopAdapter;
    private RightAdapter mRightAdapter;
    /**
     * Host activity, cast in onAttach; it receives each add tap made in the goods list.
     */
    private OnAddClickListener mListener;
    /**
     * Read from the "device_number" argument and sent with each goods request; it stays empty when
     * the fragment has no arguments.
     */
    private String mDeviceNumber="";
    /**
     * Replaced by the server's list on each successful response; tap handlers index into this
     * field, so it must hold the same list the adapter shows.
     */
    private List<JsonLaundryClass.DataDTO> mLeftDataList=new ArrayList<>();
    private List<JsonLaundryClass.DataDTO> mRightTopDataList=new ArrayList<>();
    private List<JsonLaundryGoods.DataDTO> mRightDataList=new ArrayList<>();
    /**
     * Callback from the goods list to the host; onReduceClick does nothing by default and is not
     * called in this class.
     */
    public interface OnAddClickListener {
        void onAddClick(int productId);

        default void onReduceClick(int productId) {
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement OnAddClickListener, or this cast throws
        // ClassCastException when the fragment attaches.
        mListener=(OnAddClickListener)context;
    }

    @Override
    protected void initView() {
        mRecyclerViewLeft = findViewById(R.id.recyclerView_left);
        mRecyclerViewRightTop = findViewById(R.id.recyclerView_Right_top);
        mRecyclerViewRight = findViewById(R.id.recyclerView_Right);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDeviceNumber = bundle.getString("device_number","");
        }
        //左侧分类列表
        mLeftAdapter = new LeftAdapter(mLeftDataList);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewLeft.setAdapter(mLeftAdapter);
        //右侧商品小分类列表
        mRightTopAdapter=new RightTopAdapter(mRightTopDataList);
        mRecyclerViewRightTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewRightTop.setAdapter(mRightTopAdapter);
        //右侧商品列表
        mRightAdapter = new RightAdapter(mRightDataList);
        View footerView = getLayoutInflater().inflate(R.layout.empty_footer_view, null);
        mRightAdapter.addFooterView(footerView);
        mRightAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // Keeps the empty layout hidden until the first goods response arrives, so a still-loading
        // list shows nothing instead of the empty notice.
        mRightAdapter.setUseEmpty(false);
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewRight.setAdapter(mRightAdapter);
        // Starts the cascade; it comes after the adapters are built because the response handlers
        // call them.
        getLaundryClass();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_laundry_goods;
    }

    private void getLaundryClass(){
        Api.getLaundryClass(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryClass jlc=JSON.parseObject(response.body(),JsonLaundryClass.class);
                    // A failed status or an empty class list leaves all three lists as they were;
                    // parse errors are caught and only printed.
                    if(jlc.isOk()){
                        if(jlc.getData()!=null && jlc.getData().size()>0) {
                            mLeftDataList = jlc.getData();
                            mLeftAdapter.setList(mLeftDataList);
                            // Highlighting index 0 matches the request below: classes with ids 7
                            // and 9 highlight 7 and load the sub-classes of class 7.
                            mLeftAdapter.setChecked(0);
                            getLaundryClassSub(mLeftDataList.get(0).getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //左侧列表点击事件
        mLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mLeftAdapter.setChecked(position);
                getLaundryClassSub(mLeftDataList.get(position).getId());
            }
        });
    }

    private void getLaundryClassSub(int id){
        Api.getLaundryClassSub(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryClass jlc=JSON.parseObject(response.body(),JsonLaundryClass.class);
                    if(jlc.isOk()){
                        // A null or empty sub-class list clears the sub-classes and goods on
                        // screen.
                        if(jlc.getData()!=null && jlc.getData().size()>0) {
                            mRightTopDataList = jlc.getData();
                            mRightTopAdapter.setList(mRightTopDataList);
                            mRightTopAdapter.setChecked(0);
                            // Selecting and loading the first sub-class keeps the goods list
                            // matched to the highlighted sub-class after a class change.
                            getLaundryGoods(mRightTopDataList.get(0).getId());
                        } else {
                            mRightTopDataList = new ArrayList<>();
                            mRightTopAdapter.setList(mRightTopDataList);
                            mRightDataList = new ArrayList<>();
                            mRightAdapter.setList(mRightDataList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //右侧小分类点击事件
        mRightTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mRightTopAdapter.setChecked(position);
                getLaundryGoods(mRightTopDataList.get(position).getId());
            }
        });
    }

    private void getLaundryGoods(int laundryClass){
        // Goods are requested by sub-class id and device number, with the third argument passed as
        // 0.
        Api.getLaundryGoods(laundryClass, mDeviceNumber, 0, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryGoods jlc=JSON.parseObject(response.body(),JsonLaundryGoods.class);
                    if(jlc.isOk()){
                        // On a failed status the previous goods stay on screen.
                        mRightDataList=jlc.getData();
                        mRightAdapter.setList(mRightDataList);
                    }
                    // Turned on even when the status failed, so from this point an empty goods
                    // list shows the empty layout.
                    mRightAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Replaces the forwarder on each goods request; it passes the tapped product id on to the
        // host activity.
        mRightAdapter.setOnAddClickListener(new OnAddClickListener() {
            @Override
            public void onAddClick(int productId) {
                mListener.onAddClick(productId);
            }
        });
    }

    //左侧列表适配器
    class LeftAdapter extends BaseQuickAdapter<JsonLaundryClass.DataDTO, BaseViewHolder> {
        /**
         * Row position drawn as selected; it starts at 0, so the first row looks selected before
         * setChecked is called.
         */
        private int checked;

        public LeftAdapter(List<JsonLaundryClass.DataDTO> data) {
            super(R.layout.scroll_left);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryClass.DataDTO dto) {
            holder.setText(R.id.left_text, dto.getClassName());
            holder.getView(R.id.item).setSelected(true);
            // Layout position equals the data index here because this adapter has no header rows.
            if (holder.getLayoutPosition() == checked) {
                holder.setTextColor(R.id.left_text, holder.itemView.getResources().getColor(R.color.common_orange_text_color));
                holder.getView(R.id.item).setBackgroundColor(Color.parseColor("#fcfcfc"));
                holder.getView(R.id.left_select_line).setVisibility(View.VISIBLE);
            } else {
                holder.setTextColor(R.id.left_text, holder.itemView.getResources().getColor(R.color.common_90_text_color));
                holder.getView(R.id.item).setBackgroundColor(holder.itemView.getResources().getColor(R.color.common_f5_text_color));
                holder.getView(R.id.left_select_line).setVisibility(View.GONE);
            }
        }

        /**
         * 设置选中
         */
        public void setChecked(int checked) {
            this.checked = checked;
            // A full refresh rebinds every row, so the row that was highlighted before goes back
            // to the normal colours.
            notifyDataSetChanged();
        }
    }

    //右侧商品小分类列表适配器
    class RightTopAdapter extends BaseQuickAdapter<JsonLaundryClass.DataDTO, BaseViewHolder> {
        private int checked;

        public RightTopAdapter(List<JsonLaundryClass.DataDTO> data) {
            super(R.layout.scroll_right_top);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryClass.DataDTO data) {
            holder.setText(R.id.text, data.getClassName());
            holder.getView(R.id.item).setSelected(true);
            // Same rule as the class list: only the row at the checked position gets the selected
            // text colour and background.
            if (holder.getLayoutPosition() == checked) {
                holder.setTextColor(R.id.text, Color.parseColor("#fc7112"));
                holder.getView(R.id.item).setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_scroll_top_sel));
            } else {
                holder.setTextColor(R.id.text, Color.parseColor("#333333"));
                holder.getView(R.id.item).setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_scroll_top));
            }
        }

        /**
         * 设置选中
         */
        public void setChecked(int checked) {
            this.checked = checked;
            // Rebinds all rows so only the new position keeps the selected look.
            notifyDataSetChanged();
        }
    }

    //右侧商品列表适配器
    class RightAdapter extends BaseQuickAdapter<JsonLaundryGoods.DataDTO, BaseViewHolder> {
        /**
         * Stays null until getLaundryGoods sets it, and add taps made before then are ignored.
         */
        private OnAddClickListener listener;

        public RightAdapter(List<JsonLaundryGoods.DataDTO> data) {
            super(R.layout.scroll_right);
        }

        public void setOnAddClickListener(OnAddClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryGoods.DataDTO storeData) {
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_img), storeData.getImg());
            holder.setText(R.id.tv_title, storeData.getName())
                    .setText(R.id.tv_price, storeData.getPrice());
            // The click listener is bound again on each bind, so a recycled row reports the id of
            // the item it now shows.
            holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClick(storeData.getId());
                    }
                }
            });
        }
    }
}
