/*
 * Shows a store's training items in a pull-to-refresh list and opens a goods page when a row is
 * tapped. initView binds the views, builds TrainItemAdapter over the data list and sends the first
 * request. initData then attaches the refresh and click listeners, so it relies on initView having
 * already set mSwipeRefreshLayout and mAdapter. requestData fetches the list for the STORE_NUMBER
 * argument and pushes the result into the adapter.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.GoodsPageThreeActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonSchoolVideoList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainServiceFragment extends AppFragment<AppActivity> {

    private RecyclerView mRvContentList;

    private RefreshLayout mSwipeRefreshLayout;


    /**
     * Backing list for the rows; a page-1 response swaps it for the response's own list, and the
     * click listener indexes into it by adapter position.
     */
    List<ArrayJsonSchoolVideoList.DataList.ListDTO> data = new ArrayList<>();

    /**
     * Only ever set to 1 in this class, so every response is handled as a first page that replaces
     * all rows.
     */
    int PAGE=1;

    TrainItemAdapter mAdapter;

    int by;

    @Override
    protected void initData() {

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms before resetting to the first page and requesting again; the
                // spinner is stopped in the response handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE=1;
                        requestData();
                    }
                }, 1000);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The tapped row's id is turned into a String for goActivity.
                goActivity(GoodsPageThreeActivity.class,""+data.get(position).getId());
            }
        });
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout=findViewById(R.id.swipe_refresh_layout);
        mRvContentList=findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter=new TrainItemAdapter(data);
        // The empty view is attached now but disabled until the first response, so it does not
        // appear while the list is still loading.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setAdapter(mAdapter);
        PAGE=1;
        requestData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    ArrayJsonSchoolVideoList.DataList.ResDTO shopInfo;
    private void requestData() {
        // STORE_NUMBER falls back to an empty string when the argument is absent; the page number
        // is not part of this request.
        Api.getSchoolVideoList(getBundle().getString("STORE_NUMBER",""),"", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    // Both spinner states are cleared before parsing, so they stop even if parsing
                    // below throws.
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    ArrayJsonSchoolVideoList wxPayResult= ArrayJsonSchoolVideoList.getJsonObj(response.body(), ArrayJsonSchoolVideoList.class);

                    shopInfo=wxPayResult.getData().getRes();
                    if (PAGE==1){
                        // The old rows are cleared before the response's list becomes the new
                        // backing list.
                        if (data!=null) data.clear();
                        data=wxPayResult.getData().getList();
                    }
                    mAdapter.setList(data);
                    mAdapter.setUseEmpty(true);


                }catch (Exception e){
                    // Any failure while parsing or reading the response is only printed.
                    e.printStackTrace();
                }

            }
        });
    }

    class TrainItemAdapter extends BaseQuickAdapter<ArrayJsonSchoolVideoList.DataList.ListDTO, BaseViewHolder>{
        public TrainItemAdapter(List<ArrayJsonSchoolVideoList.DataList.ListDTO> list) {
            super(R.layout.train_list_item,list);
        }
        @Override
        protected void convert(BaseViewHolder holder,ArrayJsonSchoolVideoList.DataList.ListDTO item) {
            holder.setText(R.id.tv_name,item.getName());
            holder.setText(R.id.tv_price,item.getPrice());
            ImageView iv_img=holder.getView(R.id.iv_img);
            // Passes 26 along with the item's image value to GlideTools.loadCircularImage.
            GlideTools.loadCircularImage(iv_img, 26,item.getImg());
        }
    }




}
