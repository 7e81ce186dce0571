/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of every category level on the right. initView builds both lists and their
 * adapters before getRecommend fetches the data, because the fetch callback and the left click
 * handler use the adapters and the grid manager. The response fills mLeftData and mRightData, the
 * lists both adapters were built on. Each entry carries the index of its top-level category, and
 * that shared index links the two panes: a left click scrolls the grid, and scrolling the grid
 * moves the left selection.
 */
package com.fennerix.cyxf.fragment;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.ScrollLeftAdapter;
import com.fennerix.cyxf.adapter.ScrollRightAdapter;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.JsonCategoryRight;
import com.fennerix.cyxf.json.JsonTabTwoJsonCode1;
import com.fennerix.cyxf.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This is TwoFragment
 */
public class TwoFragment extends AppFragment<MainActivity> {
    private static final String TAG = "TwoFragment";
    /**
     * title
     */
    private TitleBar mTbTwoBar;
    /**
     * 左侧recycleVIew
     */
    private RecyclerView mRecLeft;
    /**
     * 右侧recycleVIew
     */
    private RecyclerView mRecRight;
    /**
     * 网络请求的左侧数据
     */
    List<JsonCategoryRight> mLeftData = new ArrayList<>();
    /**
     * 网络请求的右侧数据
     */
    List<JsonCategoryRight> mRightData = new ArrayList<>();
    /**
     * 左侧的Adapter
     */
    private ScrollLeftAdapter leftAdapter;
    /**
     * 右侧的Adapter
     */
    private ScrollRightAdapter mRightDataAdapter;
    /**
     * 表格布局
     */
    private GridLayoutManager mRightDataManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }

    /**
     * The two init calls must run before getRecommend, because its success callback calls setList
     * on both adapters and the left click listener scrolls through mRightDataManager.
     */
    @Override
    protected void initView() {
        mTbTwoBar = findViewById(R.id.tb_two_bar);
        mRecLeft = findViewById(R.id.rec_left);
        mRecRight = findViewById(R.id.rec_right);
        //沉浸式布局
        ImmersionBar.setTitleBar(getAttachActivity(), mTbTwoBar);
        initLeft();
        initRight();
        getRecommend();
        Log.d(TAG, "initView: ");
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
    }


    // ======================================== 左侧部分=======================================================
    private void initLeft() {
        //左侧recycleView
        if (leftAdapter == null) {
            // The adapter is built on mLeftData itself, the same list getRecommend later fills and
            // passes to setList.
            leftAdapter = new ScrollLeftAdapter(mLeftData);
            mRecLeft.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mRecLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        //点击左侧条目
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setChecked(position);
            //换算一下，传给mRightDataManager
            mRightDataManager.scrollToPositionWithOffset(index(position), 0);
            Log.d(TAG, "点击的导航是: " + mLeftData.get(position).getTitle());
        });
    }

    /**
     * 根据liftPosition获取右侧的索引
     *
     * @param position 左侧的索引
     * @return 右侧的索引
     */
    private int index(int position) {
        // Scans linearly for the first right entry whose liftPosition equals the left position; if
        // none matches, the result stays 0, the head of the grid. Example: with right
        // liftPositions [0,0,0,0,1,...] (a banner, one second-level title and two entries of
        // category 0), index(1) returns 4.
        int result = 0;
        for (int j = 0; j < mRightData.size(); j++) {
            if (position == mRightData.get(j).getLiftPosition()) {
                result = j;
                break;
            }
        }
        Log.d(TAG, "查询的下标: " + result);
        Log.d(TAG, "右边对应的是的: " + mRightData.get(result).getTitle());
        return result;
    }

    // ========================================左侧部分=======================================================


// ========================================右侧部分=======================================================

    private void initRight() {
        //右侧表格布局
        //第一个参数：上下文引用
        //第二个参数：表示几列
        mRightDataManager = new GridLayoutManager(getContext(), 3);
        if (mRightDataAdapter == null) {
            mRightDataAdapter = new ScrollRightAdapter(mRightData);
            mRecRight.setLayoutManager(mRightDataManager);
            //代码意思是，如果item是一级标题的话，让他占满整行
            //根据item的类型决定占几列
            mRightDataAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
                //第一个参数：当前的表格视图的尺寸管理器，我们可以后面使用他的一些属性
                //第二个参数：item的类型
                //第三个参数：表示的是当前位置所在mRightLayoutManager的位置
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                    // The span follows the type getRecommend assigned: type 2 (banner) and type 3
                    // (second-level title) both take all 3 columns, while type 1 (third-level
                    // entry) takes 1, so third-level entries sit three per row under their title.
                    int itemType = mRightData.get(position).getItemType();
                    //该item占3列
                    if (itemType == 2) {
                        return 3;
                    } else {
                        //该item占itemType列
                        return mRightData.get(position).getItemType();
                    }
                }
            });
            mRecRight.setAdapter(mRightDataAdapter);
        } else {
            mRightDataAdapter.notifyDataSetChanged();
        }
        /**
         * 右侧列表滑动时候变化左侧item的状态
         */
        mRecRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This is NO_POSITION when no item is completely visible, for instance when one
                // entry is taller than the list; in that case the left selection is left
                // unchanged.
                int lastPosition = mRightDataManager.findLastCompletelyVisibleItemPosition();//最后一个完全可见项的索引
                super.onScrolled(recyclerView, dx, dy);
                //然后和左侧数据相比较，左侧等于这个数的索引
                if (lastPosition != RecyclerView.NO_POSITION) {
                    for (int j = 0; j < mLeftData.size(); j++) {
                        // Left entries carry a liftPosition equal to their own index, so at most
                        // one j matches: the left item for the category of the last fully visible
                        // grid entry.
                        if (mLeftData.get(j).getLiftPosition() == mRightData.get(lastPosition).getLiftPosition()) {
                            Log.d(TAG, "onScrolled: 由右边点击了左边");
                            leftAdapter.setChecked(j);
                        }
                    }
                }
                Log.d(TAG, "onScrollStateChanged: 进入判断");
            }
        });
        // The action is set on the activity's shared intent object, so each tap overwrites the
        // action from the previous tap; the intent is started only when isIntentAvaileble returns
        // true for it.
        mRightDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            //把条目的地址设为intent的action，能打开时再启动
            getAttachActivity().intent.setAction(mRightData.get(position).getAndroid_url());
            Log.d("TwoFragment", "onItemClick: " + mRightData.get(position).getTitle());
            boolean isActivity = getAttachActivity().isIntentAvaileble(getAttachActivity(), getAttachActivity().intent);
            if (isActivity) {
                startActivity(getAttachActivity().intent);
            }
        });
    }

// ========================================右侧部分=======================================================


    /**
     * 获取类别列表
     */
    private void getRecommend() {
        // Until onSuccess fills the lists, both panes show empty data.
        Api.getStoreCategory(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonTabTwoJsonCode1 jsonObj = JsonTabTwoJsonCode1.getJsonObj(response.body(), JsonTabTwoJsonCode1.class);
                    // When isOk is false, nothing is added and setList is not called.
                    if (jsonObj.isOk()) {
                        //一级标题
                        for (int i = 0; i < jsonObj.getData().size(); i++) {
                            // Each top-level category i adds one full-width type 2 banner entry on
                            // the right and one title entry on the left, both tagged with i, so
                            // left position i and liftPosition i refer to the same category.
                            mRightData.add(new JsonCategoryRight(jsonObj.getData().get(i).getBanner(), jsonObj.getData().get(i).getAndroid_url(), i, 2));
                            mLeftData.add(new JsonCategoryRight(jsonObj.getData().get(i).getTitle(), jsonObj.getData().get(i).getAndroid_url(), i, 2));
                            //二级标题
                            for (int j = 0; j < jsonObj.getData().get(i).getList().size(); j++) {
                                // Second-level titles get type 3 and third-level entries get type
                                // 1, both tagged with the parent index i; the nested loops write
                                // right entries in display order: the banner, then each
                                // second-level title followed by its third-level entries.
                                mRightData.add(new JsonCategoryRight(jsonObj.getData().get(i).getList().get(j).getTitle(), jsonObj.getData().get(i).getList().get(j).getAndroid_url(), i, 3));
                                //三级标题
                                for (int k = 0; k < jsonObj.getData().get(i).getList().get(j).getList().size(); k++) {
                                    mRightData.add(new JsonCategoryRight(jsonObj.getData().get(i).getList().get(j).getList().get(k).getTitle(), jsonObj.getData().get(i).getList().get(j).getList().get(k).getAndroid_url(), i, 1));
                                }
                            }
                        }
                        Log.d(TAG, "mLeftData:size  " + mLeftData.size());
                        Log.d(TAG, "mRightData:size " + mRightData.size());
                        //给左侧设置adapter
                        leftAdapter.setList(mLeftData);
                        //给右侧设置adapter
                        mRightDataAdapter.setList(mRightData);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the loops is only printed, and setList is
                    // then skipped.
                    e.printStackTrace();
                }
            }
        });
    }

}
