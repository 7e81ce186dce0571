/*
 * Lists the user's cars page by page from the server and returns the tapped car to the caller.
 * PAGE is shared by the load-more, refresh, resume and initial paths: each sets it and calls
 * requestData. The requestData callback replaces ListData on page 1 or appends on later pages,
 * then hands the list to the adapter. Tapping a row returns its fields as extras with result code
 * 10 and finishes. The edit icon and the footer open AddCarActivity, and swiping a row away
 * deletes that car on the server and drops it from the list.
 */
package com.fennerix.carwash.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.json.MyCarList;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCarListActivity extends AppActivity {
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Page number sent to getMyCarList, starting at 1; page 1 rebuilds the list and higher pages
     * append to it.
     */
    int PAGE = 1;
    List<MyCarList.DataDTO> ListData = new ArrayList<>();
    CarListAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        requestData();
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CarListAdapter(ListData);
        View view = getLayoutInflater().inflate(R.layout.footervew_addcar, null);
        // The footer sits after all data rows, so the positions passed to the click and swipe
        // listeners index ListData directly.
        mAdapter.addFooterView(view);
        mRvContentList.setAdapter(mAdapter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(AddCarActivity.class);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Waits 2000 ms before moving to the next page; for example PAGE 1 becomes 2 and
                // the response's cars are appended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 2000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page 1 makes requestData replace the list instead of
                        // appending to it.
                        PAGE = 1;
                        requestData();
                    }
                }, 2000);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                intent.putExtra("code", ListData.get(i).getCode());
                intent.putExtra("brand", ListData.get(i).getBrand());
                intent.putExtra("color", ListData.get(i).getColor());
                intent.putExtra("type", ListData.get(i).getType());
                intent.putExtra("id", ListData.get(i).getId());
                intent.putExtra("icon", ListData.get(i).getIcon());
                // Result code 10 goes back to the map screen, whose onActivityResult matches
                // request code 10 and reads the code, brand, color, type and id extras.
                setResult(10, intent);
                finish();
            }

        });
        // Registers the edit icon so its taps reach the child click listener below, which opens
        // the editor for that car's id.
        mAdapter.addChildClickViewIds(R.id.mycar_edit);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                //子控件点击事件在这里处理
                Log.d(TAG, "onItemChildClick: ");
                Intent intent = new Intent(getContext(), AddCarActivity.class);
                intent.putExtra("car_id", ListData.get(i).getId());
                startActivity(intent);

            }
        });
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View Swiped: " + pos);
                // The server's deletion reply is not acted on; the row is removed from ListData
                // straight away without waiting for it.
                Api.delMyCarId(ListData.get(pos).getId(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
                ListData.remove(pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Fills the area uncovered by the sliding row with the orange color while the
                // swipe is in progress.
                canvas.drawColor(ContextCompat.getColor(getContext(), R.color.common_orange_text_color));
            }
        };
        mAdapter.getDraggableModule().setSwipeEnabled(true);
        mAdapter.getDraggableModule().setOnItemSwipeListener(onItemSwipeListener);
        // START and END allow a row to be swiped away in either horizontal direction.
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume empties the list and refetches from page 1, so edits made in
        // AddCarActivity show up.
        if (ListData != null) {
            ListData.clear();
            mAdapter.setList(ListData);
        }
        PAGE = 1;
        requestData();

    }

    private void requestData() {
        Api.getMyCarList(PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Stops both the refresh and the load-more indicators, whichever of them
                    // started this request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    MyCarList mycarlist = MyCarList.getJsonObj(response.body(), MyCarList.class);
                    if (mycarlist.isOk()) {
                        // On page 1 the list is cleared and then replaced by the response's own
                        // list object, and later pages append to that object; for example page 1
                        // with three cars followed by page 2 with two cars leaves five rows.
                        if (ListData != null && PAGE == 1) {
                            ListData.clear();
                        }
                        if (PAGE == 1) {
                            ListData = mycarlist.getData();
                        } else {
                            ListData.addAll(mycarlist.getData());
                        }
                    }

                    // Runs even when isOk is false, so the adapter redraws with the list
                    // unchanged.
                    mAdapter.setList(ListData);
                } catch (Exception w) {
                    w.printStackTrace();
                }

            }
        });

    }

    class CarListAdapter extends BaseQuickAdapter<MyCarList.DataDTO, BaseViewHolder> implements DraggableModule {

        public CarListAdapter(List<MyCarList.DataDTO> data) {
            super(R.layout.item_mycar, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, MyCarList.DataDTO dataDTO) {
            baseViewHolder.setText(R.id.code, dataDTO.getCode());
            baseViewHolder.setText(R.id.brand, dataDTO.getBrand());
            baseViewHolder.setText(R.id.color, dataDTO.getColor());
            baseViewHolder.setText(R.id.type, dataDTO.getType());
            GlideTools.loadCircularImage((ImageView) baseViewHolder.getView(R.id.icon), dataDTO.getIcon());
        }


    }
}
