/*
 * Shows a laundry catalogue in three linked lists: top-level categories on the left, a horizontal
 * strip of sub-categories at the top right, and the goods of the chosen sub-category below it.
 * initData reads the device number from the arguments, sets up the three adapters and starts
 * getLaundryClass. Each category result selects its first entry and requests the next level, and
 * so does each tap, so the sequence is category, then sub-categories, then goods. The three list
 * fields are replaced by each successful response, and the tap handlers index into whichever list
 * was stored last. Add taps on goods pass the goods id on to the host activity.
 */
package com.fennerix.cyxf.activity.laundry_wash.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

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

/**
 * 描述：洗护服务界面
 */
public class LaundryGoodsFragment extends AppFragment<LaundryDetailActivity> {
    /**
     * Set in onAttach from the host context. It receives the id of every goods item whose add
     * button is tapped.
     */
    private OnAddClickListener mListener;

    // 组件
    private RecyclerView mRecyclerViewLeft, mRecyclerViewRightTop, mRecyclerViewRight;
    private LeftAdapter mLeftAdapter;
    private RightAdapter mRightAdapter;
    private RightTopAdapter mRightTopAdapter;
    /**
     * Stays empty when the fragment has no arguments or no "device_number" key. It is sent with
     * every goods request.
     */
    private String mDeviceNumber = "";
    /**
     * The three lists are replaced rather than changed in place. The click handlers read these
     * fields, so a tapped position maps to the list that was passed to setList last.
     */
    private List<JsonLaundryClass.DataDTO> mLeftDataList = new ArrayList<>();// 左侧分类数据
    private List<JsonLaundryClass.DataDTO> mRightTopDataList = new ArrayList<>();// 右侧顶部分类数据
    private List<JsonLaundryGoods.DataDTO> mRightDataList = new ArrayList<>();// 商品

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement OnAddClickListener. Any other host fails here with a
        // ClassCastException.
        mListener = ((OnAddClickListener) context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_laundry_goods;
    }

    @Override
    protected void initView() {
        mRecyclerViewLeft = findViewById(R.id.recyclerView_left);
        mRecyclerViewRightTop = findViewById(R.id.recyclerView_Right_top);
        mRecyclerViewRight = findViewById(R.id.recyclerView_Right);
    }

    @Override
    protected void initData() {
        Bundle bd = getArguments();
        if (bd != null) {
            // Falls back to "" when the key is absent, so the goods request never receives null
            // from this field.
            mDeviceNumber = bd.getString("device_number", "");
        }

        // The left and right lists stack vertically, and the sub-category strip scrolls
        // horizontally without being reversed.
        mLeftAdapter = new LeftAdapter(mLeftDataList);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewLeft.setAdapter(mLeftAdapter);

        mRightTopAdapter = new RightTopAdapter(mRightTopDataList);
        mRecyclerViewRightTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewRightTop.setAdapter(mRightTopAdapter);

        mRightAdapter = new RightAdapter(mRightDataList);
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewRight.setAdapter(mRightAdapter);

        // The footer is inflated without a parent and stays at the end of the goods list whatever
        // the number of rows.
        View empty = getLayoutInflater().inflate(R.layout.empty_footer_view, null);
        mRightAdapter.addFooterView(empty);

        // Starts the category, sub-category and goods request sequence.
        getLaundryClass();
    }

    private void getLaundryClass() {
        Api.getLaundryClass(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryClass jlc = JSON.parseObject(response.body(), JsonLaundryClass.class);
                    // Only a successful, non-empty result replaces the categories. Any other
                    // response leaves the left list as it was, which is empty on the first load.
                    if (jlc.isOk() && jlc.getData() != null && jlc.getData().size() > 0) {
                        mLeftDataList = jlc.getData();
                        mLeftAdapter.setList(mLeftDataList);
                        // Highlights the first category so that it matches the sub-categories
                        // requested on the next line.
                        mLeftAdapter.setChecked(0);

                        // 请求第一分类的子分类
                        getLaundryClassSub(mLeftDataList.get(0).getId());
                    }
                } catch (Exception ce) {
                    // A parse failure or missing body is only printed, and the screen keeps what
                    // it already shows.
                    ce.printStackTrace();
                }
            }
        });

        // Registered before the response arrives. Until a list is loaded the adapter has no rows,
        // so no tap can index an empty list.
        mLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mLeftAdapter.setChecked(position);
                // The position indexes mLeftDataList, which is the same list given to the adapter,
                // so the tapped row and the requested id match.
                getLaundryClassSub(mLeftDataList.get(position).getId());
            }
        });
    }

    /**
     * 获取左侧分类的子分类
     *
     * @param classId
     */
    private void getLaundryClassSub(int classId) {
        // On a non-empty result, highlights the first sub-category and loads its goods. An empty
        // result clears the previous sub-categories and goods from the screen. The click listener is
        // reassigned on every call.
        Api.getLaundryClassSub(classId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryClass jlc = JSON.parseObject(response.body(), JsonLaundryClass.class);
                    if (jlc.isOk() && jlc.getData() != null && jlc.getData().size() > 0) {
                        mRightTopDataList = jlc.getData();
                        mRightTopAdapter.setList(mRightTopDataList);
                        // 默认选中第一个
                        mRightTopAdapter.setChecked(0);

                        // 获取商品
                        getLaundryGoods(mRightTopDataList.get(0).getId());
                    } else if (jlc.isOk()) {
                        // Runs only for a successful empty result. A failed result skips both
                        // branches and leaves the old sub-categories and goods on screen.
                        mRightTopDataList = new ArrayList<>();
                        mRightTopAdapter.setList(mRightTopDataList);
                        mRightDataList = new ArrayList<>();
                        mRightAdapter.setList(mRightDataList);
                    }
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
            }
        });

        mRightTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mRightTopAdapter.setChecked(position);
                // Highlights the tapped chip, then reloads the goods for that sub-category id.
                getLaundryGoods(mRightTopDataList.get(position).getId());
            }
        });
    }

    /**
     * 获取商品
     *
     * @param classId
     */
    private void getLaundryGoods(int classId) {
        // The device number goes with the class id, so the same category can return different
        // goods for each device.
        Api.getLaundryGoods(classId, mDeviceNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryGoods ir = JSON.parseObject(response.body(), JsonLaundryGoods.class);
                    // Any successful result replaces the goods, including an empty list.
                    if (ir.isOk()) {
                        mRightDataList = ir.getData();
                        mRightAdapter.setList(mRightDataList);

                        // The empty placeholder is set only after the first successful response.
                        // Before that, an empty goods list shows only the footer.
                        mRightAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                    }
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
            }
        });

        // Forwards the goods id to the host activity. It is set again on every goods request.
        mRightAdapter.setOnAddClickListener(new OnAddClickListener() {
            @Override
            public void onAddClick(int id) {
                mListener.onAddClick(id);
            }
        });
    }

    /**
     * Category list that highlights the row at index checked with orange text, a light background
     * and a visible marker line.
     */
    class LeftAdapter extends BaseQuickAdapter<JsonLaundryClass.DataDTO, BaseViewHolder> {
        /**
         * Starts at 0, so the first row is highlighted until setChecked is called.
         */
        private int checked;

        public LeftAdapter(List<JsonLaundryClass.DataDTO> dataList) {
            // The list argument is not used. Rows come only from setList.
            super(R.layout.scroll_left);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonLaundryClass.DataDTO item) {
            helper.setText(R.id.left_text, item.getClassName());
            // Every row is marked selected. The checked row is distinguished only by the colors
            // and the marker line below.
            helper.getView(R.id.item).setSelected(true);
            if (helper.getAdapterPosition() == checked) {
                helper.setTextColor(R.id.left_text, helper.itemView.getResources().getColor(R.color.common_orange_text_color));
                helper.getView(R.id.item).setBackgroundColor(Color.parseColor("#fcfcfc"));
                helper.getView(R.id.left_select_line).setVisibility(View.VISIBLE);
            } else {
                helper.setTextColor(R.id.left_text, helper.itemView.getResources().getColor(R.color.common_90_text_color));
                helper.getView(R.id.item).setBackgroundColor(helper.itemView.getResources().getColor(R.color.common_f5_text_color));
                helper.getView(R.id.left_select_line).setVisibility(View.GONE);
            }

        }

        /**
         * Redraws every row so that the previously checked row loses its highlight.
         */
        public void setChecked(int pos) {
            checked = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Goods rows with image, title, price and an add button that reports the goods id.
     */
    class RightAdapter extends BaseQuickAdapter<JsonLaundryGoods.DataDTO, BaseViewHolder> {
        private OnAddClickListener listener;
        public RightAdapter(List<JsonLaundryGoods.DataDTO> dataList) {
            super(R.layout.scroll_right);
        }

        public void setOnAddClickListener(OnAddClickListener l) {
            this.listener = l;
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonLaundryGoods.DataDTO cs) {
            GlideTools.loadImage(helper.getView(R.id.iv_img), cs.getImg());
            helper.setText(R.id.tv_title, cs.getName())
                  .setText(R.id.tv_price, cs.getPrice());

            // The click listener is replaced on each bind, so a recycled row reports the id of the
            // item it shows now.
            helper.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setOnAddClickListener has been called does nothing.
                    if (listener != null) {
                        listener.onAddClick(cs.getId());
                    }
                }
            });
        }
    }

    /**
     * Horizontal sub-category chips. The checked chip gets orange text and the selected background
     * drawable.
     */
    class RightTopAdapter extends BaseQuickAdapter<JsonLaundryClass.DataDTO, BaseViewHolder> {
        private int checked;

        public RightTopAdapter(List<JsonLaundryClass.DataDTO> dataList) {
            super(R.layout.scroll_right_top);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonLaundryClass.DataDTO item) {
            helper.setText(R.id.text, item.getClassName());
            helper.getView(R.id.item).setSelected(true);
            if (helper.getAdapterPosition() == checked) {
                helper.setTextColor(R.id.text, Color.parseColor("#fc7112"));
                helper.getView(R.id.item).setBackground(helper.itemView.getResources().getDrawable(R.drawable.bg_scroll_top_sel));
            } else {
                helper.setTextColor(R.id.text, Color.parseColor("#333333"));
                helper.getView(R.id.item).setBackground(helper.itemView.getResources().getDrawable(R.drawable.bg_scroll_top));
            }

        }

        /**
         * Redraws all chips, so only the new position keeps the selected background.
         */
        public void setChecked(int pos) {
            checked = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * onReduceClick defaults to a no-op, so implementers only have to provide onAddClick. The
     * fragment passes a goods id, not a list position, as the argument.
     */
    public interface OnAddClickListener {
        default void onReduceClick(int pos) {
        }

        void onAddClick(int pos);
    }
}
