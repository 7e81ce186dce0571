/*
 * Shows a two-column grid of live rooms fetched from the server and lets the user enter one or
 * create their own through the shared TUILiveRoom instance. requestData runs on every onStart,
 * parses the list and either fills the adapter or shows an empty-state layout with a retry.
 * Entering a room stores its id in roomId and reports code 1 to the server. When the activity
 * resumes, it exits the TRTC room and reports code 2 for that stored id, then clears it.
 */
package com.fennerix.live;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.liteav.basic.AvatarConstant;
import com.tencent.liteav.liveroom.TUILiveRoom;
import com.tencent.liteav.liveroom.model.TRTCLiveRoom;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;
import com.fennerix.live.Json.JsonAddRoom;
import com.fennerix.live.Json.JsonLiveRoomList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Room ids travel through the shared roomId field: it is set on item click or after a successful
 * create, and cleared in onResume.
 */
public class LiveRoomActivity extends AppActivity implements StatusAction {

    private TitleBar mCommonBar;
    private TUILiveRoom mLiveVideo;
    private StatusLayout mHlStatusHint;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    CarListAdapter mAdapter;

    /**
     * Selects how requestData merges results: 1 replaces ListData, any other value appends to it.
     */
    int PAGE = 1;

    private TUILoginListener mLoginListener;

    /**
     * Backing list handed to the adapter; requestData may replace it with the list object parsed
     * from the server.
     */
    List<JsonLiveRoomList.DataDTO> ListData = new ArrayList<>();

    @Override
    protected void initData() {
        // Both callbacks only delegate to the default behaviour.
        mLoginListener = new TUILoginListener() {
            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
            }
        };
        TUILogin.addLoginListener(mLoginListener);

        // Shows a toast when no user id is logged in; the rest of the screen still loads.
        if (TextUtils.isEmpty(TUILogin.getUserId())) {
            Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        // Shared instance used by the create and enter paths below.
        mLiveVideo = TUILiveRoom.sharedInstance(this);

        mHlStatusHint = findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mCommonBar.setTitle("幸福直播间");

        setOnClickListener(R.id.iv_start_live_room);
        // Two columns per row.
        mRvContentList.setLayoutManager(new GridLayoutManager(getContext(),2));
        mAdapter = new CarListAdapter(ListData);
        mRvContentList.setAdapter(mAdapter);

        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // 模拟加载网络数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards the delayed runnable, which can still run after the view field is
                        // gone.
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        // 刷新状态取消
                        mSwipeRefreshLayout.setRefreshing(false);

                        mSwipeRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 模拟加载网络数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        // 刷新状态取消
                        mSwipeRefreshLayout.setRefreshing(false);

                        mSwipeRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Remember the id so onResume can report leaving this room after the user comes
                // back.
                roomId = ListData.get(position).getId();
                enterRoom(roomId);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the list each time the activity becomes visible, including on return from a
        // room.
        requestData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the static TUILogin registry keeps no reference
        // to this activity; the null check keeps a second call harmless.
        if (mLoginListener != null) {
            TUILogin.removeLoginListener(mLoginListener);
            mLoginListener = null;
        }
        super.onDestroy();
    }

    /**
     * Id of the room the user last entered or created; 0 means none is pending an exit report.
     */
    int roomId;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Runs on every resume, including the first one, when roomId is still 0 and no exit is
        // reported.
        TRTCLiveRoom.sharedInstance(getContext()).exitRoom(new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int i, String s) {
                Log.d(TAG, "exitRoom onCallback: "+i);
                // Continues only when a room id is recorded, whether or not the exit succeeded.
                if (roomId!=0){
                    Log.d(TAG, "exitRoom onCallback: 退出房间成功");
                    Api.SubEnterRoom(roomId, 2, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
                    // Clearing it here means each entered room is reported as left at most once.
                    roomId = 0;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_main;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mHlStatusHint;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The start-live button is the only view handled here.
        if (id == R.id.iv_start_live_room) {
            createRoom();
        }
    }

    String coverUrl;
    /**
     * Picks a random default avatar up front and uses it only when the login has an empty face
     * URL. With an array of 10 avatars, nextInt yields an index from 0 to 9.
     */
    private void createRoom() {
        Random random = new Random();
        int i = random.nextInt(AvatarConstant.USER_AVATAR_ARRAY.length);
        coverUrl = TUILogin.getFaceUrl();
        if (coverUrl.isEmpty()) {
            coverUrl = AvatarConstant.USER_AVATAR_ARRAY[i];
        }
        // Captured before the request so the callback passes the same name used as the display
        // name at request time.
        String coverName = TUILogin.getNickName();

        Api.AddLiveRoom(coverUrl, TUILogin.getNickName()+"的房间", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAddRoom jAddRoom = JsonAddRoom.getJsonObj(response.body(), JsonAddRoom.class);
                    // Only a successful response records the server-assigned liveid and opens the
                    // room; the message toast below shows in both cases.
                    if(jAddRoom.isOk()){
                        roomId = jAddRoom.getData().getLiveid();
                        createRoom(roomId, coverName, coverUrl);

                    }
                   ToastUtils.show(jAddRoom.getMsg());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Overload that hands the server-issued id, name and cover to the live-room component.
     */
    private void createRoom(int roomId, String coverName, String coverUrl) {
        mLiveVideo.createRoom(roomId, coverName, coverUrl);
    }

    //加入房间
    private void enterRoom(int roomId) {
        mLiveVideo.enterRoom(roomId);
        // Code 1 marks entering; onResume sends code 2 for the same id on leaving.
        Api.SubEnterRoom(roomId, 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    private void requestData() {
        Api.getLiveRoom( new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLiveRoomList jLiveRoomList = JsonLiveRoomList.getJsonObj(response.body(), JsonLiveRoomList.class);
                    if(jLiveRoomList.isOk()){
                        // With PAGE 1, the parsed list becomes the new ListData object, replacing
                        // the old one.
                        if (PAGE == 1){
                            ListData.clear();
                            ListData = jLiveRoomList.getData();
                        }else{
                            ListData.addAll(jLiveRoomList.getData());
                        }
                    }
                    // Called even when isOk is false, so the previous ListData is shown again.
                    mAdapter.setList(ListData);
                    if(ListData.isEmpty()){
                        // The retry action calls requestData again, which repeats this whole
                        // check.
                        showLayout(ContextCompat.getDrawable(getActivity(),  R.drawable.status_order_ic),"暂无直播",new StatusLayout.OnRetryListener() {
                            @Override
                            public void onRetry(StatusLayout layout) {
                                requestData();
                            }
                        });
                    }else{
                        mHlStatusHint.hide();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds each room to item_live_room: its name as text and its cover as a circular image.
     */
    class CarListAdapter extends BaseQuickAdapter<JsonLiveRoomList.DataDTO, BaseViewHolder> implements DraggableModule {

        public CarListAdapter(List<JsonLiveRoomList.DataDTO> datas) {
            super(R.layout.item_live_room, datas);
        }


        @Override
        protected void convert(BaseViewHolder viewHolder, JsonLiveRoomList.DataDTO listData) {
            viewHolder.setText(R.id.CoverName, listData.getRoomName());
            GlideTools.loadCircularImage((ImageView) viewHolder.getView(R.id.CoverUrl), listData.getCoverUrl());

        }
    }
}
