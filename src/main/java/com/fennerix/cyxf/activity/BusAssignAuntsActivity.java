/*
 * Lists staff candidates page by page and assigns one of them to an order. start() stores the
 * order id (REQUEST_ID) and the store number (STORE_NUMBER) as extras. initView builds the list
 * and fetches page 1, and initData wires pull-to-refresh, load-more and row taps. PAGE and
 * ListData are shared by the gesture handlers and the callback of requestData: the handlers move
 * PAGE, and the callback fills ListData from the reply and hands it to the adapter. A row tap
 * opens AssignAuntsDialog, and its confirm sends the order id, the chosen row's id and the
 * dialog's three values through Api.SubmitSelectedOrder.
 */
package com.fennerix.cyxf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonStatus200;
import com.fennerix.cyxf.json.JsonBusAssignAuntsList;
import com.fennerix.cyxf.view.dialog.AssignAuntsDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BusAssignAuntsActivity extends AppActivity {

  private TitleBar mCommonBar;
  private RefreshLayout mSwipeRefreshLayout;
  private RecyclerView mRvContentList;
  /**
   * Page number sent with the next list request. It starts at 1, load-more raises it, refresh
   * resets it and a failed request rolls it back.
   */
  int PAGE = 1;
  /**
   * Rows in display order. The tap handler indexes this list by adapter position, so it must stay
   * in step with what the adapter shows. requestData may replace it with the list from the reply.
   */
  List<JsonBusAssignAuntsList.DataDTO.ListDTO> ListData = new ArrayList<>();
  CommonStaffAdapter mAdapter;
  int by;

  /**
   * Both extras are read back later through getIntent(): STORE_NUMBER when the dialog is built,
   * and REQUEST_ID as the order id on submit.
   */
  public static void start(Context context,String REQUEST_ID,String STORE_NUMBER) {
    Intent intent = new Intent(context, BusAssignAuntsActivity.class);
    intent.putExtra("REQUEST_ID",REQUEST_ID);
    intent.putExtra("STORE_NUMBER",STORE_NUMBER);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.common_bar_list;
  }

  @Override
  protected void initView() {
    mCommonBar = findViewById(R.id.common_bar);
    mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
    mRvContentList = findViewById(R.id.rv_content_list);
    ImmersionBar.setTitleBar(this, mCommonBar);
    mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
    mAdapter = new CommonStaffAdapter(ListData);
    mAdapter.setAdapterAnimation(new CustomAnimation3());
    mRvContentList.setAdapter(mAdapter);
    requestData();
  }

  @Override
  protected void initData() {
    mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
      @Override
      public void onLoad() {
        // The page change and the request run 2000 ms after the gesture fires.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            PAGE = PAGE + 1;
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
            // Refresh always restarts at page 1, and requestData then discards the old rows.
            PAGE = 1;
            requestData();
          }
        }, 2000);
      }
    });
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked row's avatar and nickname fill the dialog, and the row is looked up again in
        // ListData by the same position when confirm fires.
        new AssignAuntsDialog.Builder(getContext(),getIntent().getStringExtra("STORE_NUMBER"))
            .setAvatar(ListData.get(position).getAvatar())
            .setUserName(ListData.get(position).getUserNickname())
            .setAutoDismiss(false)
            .setListener(new AssignAuntsDialog.OnListener() {
              @Override
              public void onConfirm(BaseDialog dialog,String price,String renewal,String renewal_aunt) {
                Log.d(TAG, "price: "+price);
                Log.d(TAG, "renewal: "+renewal);
                Log.d(TAG, "renewal_aunt: "+renewal_aunt);
                Log.d(TAG, "order_id: "+getIntent().getStringExtra("REQUEST_ID"));
                // The row id is turned into a String by concatenation. The reply's message is
                // shown as a toast, and a reply that fails to parse is only printed.
                Api.SubmitSelectedOrder(getIntent().getStringExtra("REQUEST_ID"),ListData.get(position).getId()+"", price,renewal,renewal_aunt,new StringCallback() {
                  @Override
                  public void onSuccess(Response<String> response) {
                    try {
                      BaseJsonStatus200 baseJsonStatus200 = BaseJsonStatus200.getJsonObj(response.body(), BaseJsonStatus200.class);
                      ToastUtils.show(baseJsonStatus200.getMessage());
                    }catch (Exception e){
                      e.printStackTrace();
                    }
                  }
                });

              }
            })
            .show();
      }
    });
  }

  @Override
  public void onClick(View v) {

  }

  class CommonStaffAdapter extends BaseQuickAdapter<JsonBusAssignAuntsList.DataDTO.ListDTO, BaseViewHolder> {

    public CommonStaffAdapter(@Nullable List<JsonBusAssignAuntsList.DataDTO.ListDTO> data) {
      super(R.layout.base_item_aunt, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JsonBusAssignAuntsList.DataDTO.ListDTO item) {
      // The tag line joins age, experience, province plus city and education, e.g. age 35 and
      // experience 8 give "35岁丨8年经验丨" followed by the place and education. work_type is set blank
      // on every bind.
      holder.setText(R.id.base_item_user_nickname, item.getUserNickname())
          .setText(R.id.base_item_user_wages, item.getLaAuntStatus())
          .setText(R.id.work_type,"")
          .setText(R.id.base_item_user_tag, item.getAge() + "岁丨" + item.getExperience() + "年经验丨" + item.getProvince() + item.getCity() + "人丨" + item.getEducation());
      GlideTools.loadCircularImage((ImageView) holder.getView(R.id.base_item_avatar), item.getAvatar());
      SimpleRatingBar simpleRatingBar = holder.getView(R.id.base_item_user_level);
      simpleRatingBar.setEnabled(false);
      simpleRatingBar.setGradeCount(5);
      // Shown read-only out of 5 grades; intValue() drops any fraction the level carries.
      simpleRatingBar.setGrade(item.getLevel().intValue());
    }
  }

  /**
   * Fetches page PAGE and merges it: page 1 replaces the rows and later pages append. Both loading
   * indicators are stopped before parsing, so a parse failure still ends the spinner.
   */
  private void requestData() {
    Api.getAssignAuntsList(PAGE, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.finishLoadMore();
          }
          JsonBusAssignAuntsList jsonObj = JsonBusAssignAuntsList.getJsonObj(response.body(), JsonBusAssignAuntsList.class);
          if (PAGE == 1) {
            if (ListData != null) {
              ListData.clear();
            }
            // ListData now refers to the reply's own list, which later pages append to.
            ListData = jsonObj.getData().getList();
          } else {
            ListData.addAll(jsonObj.getData().getList());
          }
          mAdapter.setList(ListData);
          // The empty layout is attached after every reply, parsed or not, and the adapter shows
          // it when it holds no rows.
          mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        } catch (Exception e) {
          e.printStackTrace();
          mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        if (mSwipeRefreshLayout != null) {
          mSwipeRefreshLayout.setRefreshing(false);
          mSwipeRefreshLayout.finishLoadMore();
        }
        // Undoes the load-more increment so that the next load-more retries the same page: a
        // failed request for page 3 sets PAGE back to 2. Page 1 is never lowered.
        if (PAGE > 1) {
          PAGE = PAGE - 1;
        }
      }
    });
  }

}
