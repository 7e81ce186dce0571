/*
 * Lets the user pick one cancellation reason from a server-supplied list and submit it to cancel
 * the order named by the "wid" extra. initData wires up the reason list and calls getReason, which
 * fills the list only when the "type" extra is 3. Tapping a row stores both the highlighted
 * position and the chosen title. onClick then sends that title through Api.workCancel. A
 * successful cancel posts a refresh MessageEvent and closes the screen; any other status shows the
 * server's message.
 */
package com.fennerix.cyxf.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.JsonOrderCancel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderMallCancelActivity extends AppActivity {
    private RecyclerView mRvReason;
    private ReasonAdapter mAdapter;
    private String mWid = "";
    private int mType = 0;
    private List<JsonOrderCancel.DataDTO> mList = new ArrayList<>();
    /**
     * Title of the tapped reason. It stays empty until a row is tapped, and onClick refuses to
     * submit while it is empty.
     */
    private String mSelReason = "";
    @Override
    protected void initView() {
        mRvReason = findViewById(R.id.rv_reason);
        setOnClickListener(R.id.btn_cancel);
    }

    @Override
    protected void initData() {
        mWid = getIntent().getStringExtra("wid");
        mType = getIntent().getIntExtra("type",0);
        mAdapter = new ReasonAdapter(mList);
        mRvReason.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReason.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mAdapter.setChecked(position);
                // Indexes mList by adapter position, so mList must hold the same rows in the same
                // order as the adapter. getReason keeps this true by assigning the field before
                // calling setList.
                mSelReason = mList.get(position).getTitle();
            }
        });
        getReason();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_cancel){
            if(TextUtils.isEmpty(mSelReason)){
                toast("请选择取消原因");
                return;
            }
            // Sends the selected title text, not a position, together with the order's wid and
            // type.
            Api.workCancel(mWid, mType, mSelReason, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        // status is read as a string and then parsed. A missing or non-numeric
                        // value throws, and the catch below swallows it without any toast.
                        if (Integer.parseInt(jsonObject.getString("status")) == 1) {
                            //取消成功
                            EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                            toast("取消成功");
                            finish();
                        }else{
                            toast(jsonObject.getString("msg"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void getReason(){
        // Only type 3 requests reasons. For any other type the list stays empty, no reason can be
        // picked, and the cancel button only shows the prompt toast.
        if(mType==3){
            Api.getProductCancel(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonOrderCancel cancelResult = JSON.parseObject(response.body(), JsonOrderCancel.class);
                        if(cancelResult.getStatus()==1){
                            mList = cancelResult.getData();
                            mAdapter.setList(mList);
                        }else{
                            toast(cancelResult.getMsg());
                        }
                    }catch (Exception e){
                        e.printStackTrace();;
                    }
                }
            });
        }
    }

    class ReasonAdapter extends BaseQuickAdapter<JsonOrderCancel.DataDTO, BaseViewHolder> {
        /**
         * Adapter position of the highlighted row; -1 means nothing is highlighted yet.
         */
        private int checked = -1;
        public ReasonAdapter(List<JsonOrderCancel.DataDTO> list) {
            // Rows come from setList in getReason, not from the list passed to this constructor.
            super(R.layout.item_reason);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonOrderCancel.DataDTO dto) {
            holder.setText(R.id.tv_title, dto.getTitle());
            if(holder.getLayoutPosition()==checked){
                holder.setBackgroundResource(R.id.iv_select, R.drawable.checkbox_checked_ic);
            }else{
                holder.setBackgroundResource(R.id.iv_select, R.drawable.compound_normal_ic);
            }
        }
        public void setChecked(int pos){
            this.checked = pos;
            // Rebinds every row so that only the row at pos shows the checked icon. For example,
            // tapping row 2 after row 0 sets checked to 2, and row 0 is redrawn with the normal
            // icon.
            notifyDataSetChanged();
        }
    }
}
