/*
 * Lists released work orders page by page from Api.allReleaseWorkOrder, showing each one as an
 * item_customer row with a state label. initView fetches page 1, and initData wires delayed
 * refresh and load-more, which change PAGE and call requestData. requestData remembers the page it
 * asked for and drops any reply once PAGE has moved on. This means a late answer cannot merge into
 * a list meant for another page.
 */
package com.fennerix.cyxf.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonAuntHomeOrder;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class BusPlatformOrderActivity extends AppActivity {

  private TitleBar mCommonBar;
  private RefreshLayout mSwipeRefreshLayout;
  private RecyclerView mRvContentList;
  /**
   * Page requested next. Refresh sets it to 1, load-more raises it and a failed request lowers it
   * back.
   */
  int PAGE = 1;
  /**
   * Rows the adapter shows. A page-1 reply replaces this list with the reply's list, and later
   * pages append to it.
   */
  List<JsonAuntHomeOrder.DataDTO> ListData = new ArrayList<>();
  CommonStaffAdapter mAdapter;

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
    mRvContentList.setAdapter(mAdapter);
    requestData();
  }

  @Override
  protected void initData() {
    mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
      @Override
      public void onLoad() {
        // Load-more waits 2000 ms, then asks for the next page.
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
            PAGE = 1;
            // Rows are emptied before the page-1 request goes out, and the reply then fills them
            // again.
            ListData.clear();
            requestData();
          }
        }, 2000);
      }
    });
    mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {

        Log.d(TAG, "onItemChildClick: ");
      }
    });
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {

      }
    });
  }

  @Override
  public void onClick(View v) {

  }

  class CommonStaffAdapter extends BaseQuickAdapter<JsonAuntHomeOrder.DataDTO, BaseViewHolder> {

    public CommonStaffAdapter(@Nullable List<JsonAuntHomeOrder.DataDTO> data) {
      super(R.layout.item_customer, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JsonAuntHomeOrder.DataDTO item) {
      // Hides the check_progress, Employee_list and send_msg views on every row before its text is
      // filled.
      holder.setGone(R.id.check_progress, true)
          .setGone(R.id.Employee_list,true)
          .setGone(R.id.send_msg, true);
      holder.setText(R.id.customer_name, item.getUserName().toString())
          .setText(R.id.customer_rec_name, item.getClassification())
          .setText(R.id.customer_money, item.getMoney() + "")
          .setText(R.id.customer_address, "订单地址：" + item.getAddress())
          .setText(R.id.customer_note, "订单编号：" + item.getOrderNo())
          .setText(R.id.customer_pay_time, item.getWorktime());
      // Maps the numeric state to a label, e.g. state "2" shows 已抢单. State 4 has no case and falls
      // to the unknown label, along with any other unmatched number.
      int state = Integer.parseInt(item.getState());
      switch (state) {
        case 0:
          holder.setText(R.id.State, "已发布");
          break;
        case 1:
          holder.setText(R.id.State, "已付款");
          break;
        case 2:
          holder.setText(R.id.State, "已抢单");
          break;
        case 3:
          holder.setText(R.id.State, "已完成");
          break;
        case 5:
          holder.setText(R.id.State, "已评价");
          break;
        case 6:
          holder.setText(R.id.State, "已取消");
          break;
        default:
          holder.setText(R.id.State, "状态未知");
      }
    }
  }

  private void requestData() {
    // Captures the requested page. For example, load-more asks for page 3 and a refresh then sets
    // PAGE to 1. When page 3's reply arrives, 3 != 1, so it is dropped instead of being appended
    // to the fresh page-1 rows.
    final int page = PAGE;
    Api.allReleaseWorkOrder(page, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        if (page != PAGE) {
          return;
        }
        try {
          // The indicators stop before parsing, so a bad body still ends the spinner.
          if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.finishLoadMore();
          }
          JsonAuntHomeOrder jsonObj = JsonAuntHomeOrder.getJsonObj(response.body(), JsonAuntHomeOrder.class);
          if (PAGE == 1) {
            if (ListData != null) {
              ListData.clear();
            }
            // ListData now refers to the reply's list, which later pages append to.
            ListData = jsonObj.getData();
          } else {
            ListData.addAll(jsonObj.getData());
          }
          mAdapter.setList(ListData);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        // Stale failures are ignored too, so they neither touch the indicators nor roll PAGE back
        // under the newer request.
        if (page != PAGE) {
          return;
        }
        if (mSwipeRefreshLayout != null) {
          mSwipeRefreshLayout.setRefreshing(false);
          mSwipeRefreshLayout.finishLoadMore();
        }
        // Rolls back the failed load-more so that the next one retries the same page; PAGE stays
        // at 1 when page 1 fails.
        if (PAGE > 1) {
          PAGE = PAGE - 1;
        }
      }
    });
  }
}
