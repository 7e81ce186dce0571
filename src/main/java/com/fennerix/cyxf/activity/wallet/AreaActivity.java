/*
 * Shows a paged list of region records, filtered by a chosen region, a search key and a two-way
 * tab held in yy. requestRegionData runs first. Its first entry becomes the default selection and
 * triggers requestStoreListData, which every later filter change, pull-down refresh and pull-up
 * load also calls. RegionListData and mRegionList are parallel lists, so a menu position picked in
 * onClick indexes the matching region id. Replies replace the rows on page 1 and append otherwise,
 * then go to RegionListItemAdapter, whose tag text also reads yy.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayRegion;
import com.fennerix.cyxf.json.JsonArrayRegionList;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends AppActivity {

    private RecyclerView mRvContentList;
    private ImageView mIvTop;
    private TextView mTvAgency, mTvOperation, mTvAreaName;
    private EditText mEtSearch;
    private RefreshLayout mSwipeRefreshLayout;
    /**
     * Current 1-based page: set to 1 for any new query, raised by one on pull-up load, and lowered
     * again when a later page fails.
     */
    int PAGE = 1;
    /**
     * Region entries from the last successful getRegion reply, kept in the same order as
     * mRegionList, which the region menu shows.
     */
    List<JsonArrayRegion.DataList> RegionListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited mCheckLogin flag right after the base onCreate; AppActivity decides
        // what it does.
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one instead of the
        // one that first started this activity.
        setIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void initView() {
        mIvTop = findViewById(R.id.iv_top);
        mTvAgency = findViewById(R.id.tv_agency);
        mTvOperation = findViewById(R.id.tv_operation);
        mTvAreaName = findViewById(R.id.tv_area_name);
        mEtSearch = findViewById(R.id.et_search);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        //支持上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Waits one second on a Handler before moving to the next page; PAGE is raised
                // only when the delayed task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestStoreListData();
                    }
                }, 1000);
            }
        });

        //支持下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-down refresh restarts at page 1, so the reply replaces the list
                        // rather than appending to it.
                        PAGE = 1;
                        requestStoreListData();
                    }
                }, 1000);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change starts a fresh page-1 query with the whole current text as key,
                // so typing sends one request per change.
                PAGE = 1;
                key = mEtSearch.getText().toString();
                requestStoreListData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Routes taps on the two tab rows and the region row to onClick below.
        setOnClickListener(R.id.item_agency, R.id.item_operation, R.id.ll_area_name);
    }

    /**
     * Created in initData; requestStoreListData calls setList on it, so it must exist before the
     * first list reply is handled.
     */
    RegionListItemAdapter mAdapter;

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvTop, "https://cdn.example/jiazheng/image/my/Slice42.png");
        // Only starts an asynchronous request; the reply later selects the first region and loads
        // its list through mAdapter.
        requestRegionData();
        // Starts with the empty RegionList; requestStoreListData later replaces that field and
        // passes the new list through setList.
        mAdapter = new RegionListItemAdapter(RegionList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_two, null));
        // Hides the empty view until a list reply succeeds, so no empty screen shows while the
        // first request is pending.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
    }

    /**
     * Binds one row per entry; the tag reflects the current yy tab rather than any field of the
     * item.
     */
    class RegionListItemAdapter extends BaseQuickAdapter<JsonArrayRegionList.DataList, BaseViewHolder> {
        public RegionListItemAdapter(@Nullable List<JsonArrayRegionList.DataList> data) {
            super(R.layout.item_wallet_agency, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonArrayRegionList.DataList item) {
            // yy "1" picks the first tag text; any other value, including "2", picks the second.
            if (yy.equals("1")) {
                holder.setText(R.id.tv_tag, "代理");
            } else {
                holder.setText(R.id.tv_tag, "运营");
            }
            // Listeners are set on every bind so a recycled row acts on the item it now shows.
            holder.getView(R.id.iv_mobile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CallPhoneDialog.Builder(getContext(), item.getPhonenumber())
                            .show();
                }
            });
            holder.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.startImC2CChat(item.getIm(), item.getRealName());
                }
            });

            GlideTools.loadCircularImage(holder.getView(R.id.iv_mobile), "https://cdn.example/jiazheng/image/my/tel.png");
            GlideTools.loadCircularImage(holder.getView(R.id.iv_msg), "https://cdn.example/jiazheng/image/my/news.png");
            // Joins province and city, then adds region only when it is non-null, and street only
            // when region was present too. Example: province "P", city "C", region null, street
            // "S" gives "PC"; with region "R" it gives "PCRS".
            String area = item.getProvince() + item.getCity();
            if (item.getRegion() != null) {
                area += item.getRegion();
                if (item.getStreet() != null) {
                    area += item.getStreet();
                }
            }
            holder.setText(R.id.tv_title, area);
            holder.setText(R.id.tv_name, item.getName());
            // Shows the income total followed by the 元 unit.
            holder.setText(R.id.tv_num, item.getIncomeTotal() + "元");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area_name:
                // Shows region names from mRegionList; the chosen position indexes RegionListData,
                // so both lists must keep the same order.
                new MenuDialog.Builder(this)
                        .setList(mRegionList)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String item) {
                                // Updates the label and the region id, then reloads from page 1 so
                                // the new region's rows replace the old ones.
                                mTvAreaName.setText(RegionListData.get(position).getArea());
                                mRegionId = RegionListData.get(position).getId();
                                PAGE = 1;
                                requestStoreListData();
                            }
                        })
                        .show();
                break;
            case R.id.item_agency:
                // Marks the first tab by showing its indicator text and hiding the other; yy "1"
                // goes to the server and to the row tag in convert.
                mTvAgency.setVisibility(view.VISIBLE);
                mTvOperation.setVisibility(view.INVISIBLE);
                PAGE = 1;
                yy = "1";
                requestStoreListData();
                break;
            case R.id.item_operation:
                mTvOperation.setVisibility(view.VISIBLE);
                mTvAgency.setVisibility(view.INVISIBLE);
                PAGE = 1;
                // Second tab: yy "2" makes rows show the second tag text after the reload.
                yy = "2";
                requestStoreListData();
                break;
        }
    }

    /**
     * Shows a DialogX custom dialog built from dialog_region_list, aligned to the bottom over the
     * black30 mask colour; the reset button only dismisses it.
     */
    private void showBottomDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_region_list) {

            @Override
            public void onBind(CustomDialog dialog, View v) {
                RecyclerView rv_list = v.findViewById(R.id.rv_list);
                v.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(ContextCompat.getColor(this, R.color.black30));
    }

    /**
     * Display names for the region menu, filled in requestRegionData in the same order as
     * RegionListData.
     */
    private List<String> mRegionList = new ArrayList<>();
    /**
     * Region sent with each list request; stays 0 until a region reply succeeds or the user picks
     * one.
     */
    private int mRegionId = 0;

    private void requestRegionData() {
        Api.getRegion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonArrayRegion jsonObj = JsonArrayRegion.getJsonObj(response.body(), JsonArrayRegion.class);
                    // On a non-ok reply nothing changes and no list request is made.
                    if (jsonObj.isOk()) {
                        RegionListData = jsonObj.getData();
                        // An empty list leaves mRegionId as it was and skips the automatic first
                        // load.
                        if (RegionListData != null && RegionListData.size() > 0) {
                            mTvAreaName.setText(RegionListData.get(0).getArea());
                            mRegionId = RegionListData.get(0).getId();
                            requestStoreListData();
                        }
                        for (int i = 0; i < RegionListData.size(); i++) {
                            mRegionList.add(RegionListData.get(i).getArea());
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the handler is only logged, and the state from before the
                    // reply is kept.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Search text sent with each list request; empty until the user types.
     */
    private String key = "";
    /**
     * Tab value, "1" or "2", sent to the server and read by convert for the row tag.
     */
    private String yy = "1";
    /**
     * Rows shown by mAdapter; replaced on page-1 replies and extended on later pages.
     */
    List<JsonArrayRegionList.DataList> RegionList = new ArrayList<>();

    private void requestStoreListData() {
        // Sends the current region id, key, tab and page. The callback reads PAGE again when the
        // reply arrives, so a page change made in between steers how the reply is merged.
        Api.getRegionList(mRegionId, key, yy, PAGE,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Stops both the refresh and the load-more indicators before parsing,
                            // so they end even if parsing throws.
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.finishLoadMore();
                            }
                            JsonArrayRegionList jsonObj = JsonArrayRegionList.getJsonObj(response.body(), JsonArrayRegionList.class);
                            if (jsonObj.isOk()) {
                                // Example: a page 1 reply of 10 rows replaces whatever was shown;
                                // a page 2 reply of 10 more makes 20.
                                if (PAGE == 1) {
                                    if (RegionList != null) RegionList.clear();
                                    RegionList = jsonObj.getData();
                                } else {
                                    RegionList.addAll(jsonObj.getData());
                                }
                                mAdapter.setList(RegionList);
                                // From now on an empty result shows the empty view.
                                mAdapter.setUseEmpty(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        // A failed later page lowers PAGE so the next pull-up asks for it again:
                        // load moves 2 to 3, the request fails, PAGE returns to 2, and the next
                        // load asks for 3.
                        if (PAGE > 1) {
                            PAGE--;
                        }
                    }
                });
    }
}
