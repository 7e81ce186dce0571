/*
 * Shows a four-column grid of brands fetched for the intent's state extra, with each tile showing
 * an image and a name. A tile of type 1 opens its link, and any other type offers to open a mini
 * program after a confirmation dialog. The list starts empty with the empty view turned off.
 * getData swaps in the server's list and only then turns the empty view on.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonBrand;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class CoBrandActivity extends AppActivity {


    private RecyclerView mRvBrand;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_brand;
    }

    @Override
    protected void initView() {
        mRvBrand=findViewById(R.id.rv_brand);
    }

    private MallSortAdapter mSortAdapter;
    private List<JsonBrand.DataDTO> mList =new ArrayList<>();
    @Override
    protected void initData() {
        mSortAdapter = new MallSortAdapter(mList);
        mSortAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // Kept off until the first reply, so the empty placeholder does not show while the request
        // is still pending.
        mSortAdapter.setUseEmpty(false);
        mRvBrand.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvBrand.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mSortAdapter.getItem(position).getType()==1){
                    //打开链接
                    if (!TextUtils.isEmpty(mSortAdapter.getItem(position).getUrl())){
                        // An empty or null URL makes a type-1 tap do nothing. On the one channel
                        // value checked here, the link is copied to the clipboard with a hint to
                        // open a browser; every other channel opens it with an ACTION_VIEW intent.
                        if (Utils.getChannel(getContext()).equals("Huawei")) {
                            //复制到剪贴板去
                            ClipboardUtils.copyText(mSortAdapter.getItem(position).getUrl());
                            ToastUtil.toastShortMessage("链接已复制，请打开浏览器下载");
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(mSortAdapter.getItem(position).getUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }
                }else {
                    //打开小程序
                    new MessageDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage("是否前往"+mSortAdapter.getItem(position).getName()+"小程序")
                            .setConfirm(R.string.common_confirm)
                            .setCancel(R.string.common_cancel)
                            .setListener((dialog) -> {
                                // The item is looked up again by position when the dialog is
                                // confirmed, and its ghAppId is passed along with two empty
                                // strings.
                                TUIUtils.WXLaunchMiniProgram(getContext(),  mSortAdapter.getItem(position).getGhAppId(),"","");
                                dialog.dismiss();
                            }).show();
                }
            }
        });
        getData();
    }
    private void getData(){
        Api.getBrandList(getIntent().getStringExtra("state"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonBrand jsonBrand = JSON.parseObject(response.body(), JsonBrand.class);
                    // A reply that is not ok keeps the current list, which is empty on first load,
                    // so the empty view appears.
                    if (jsonBrand.isOk()) {
                        mList= jsonBrand.getData();
                    }
                    mSortAdapter.setList(mList);
                    mSortAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    // A parse failure still publishes the current list and enables the empty view,
                    // so a bad reply ends the loading state the same way an ok one does.
                    e.printStackTrace();
                    mSortAdapter.setList(mList);
                    mSortAdapter.setUseEmpty(true);
                }
            }
        });
    }
    /**
     * Binds each brand's image and name to a grid tile; type, URL and ghAppId are read only by the
     * click listener.
     */
    class MallSortAdapter extends BaseQuickAdapter<JsonBrand.DataDTO, BaseViewHolder> {

        public MallSortAdapter(List<JsonBrand.DataDTO> data) {
            super(R.layout.item_home_sort_2, data);
        }
        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonBrand.DataDTO item) {
            GlideTools.loadImage((ImageView) baseViewHolder.getView(R.id.item_iv_icon),item.getImg());

            baseViewHolder.setText(R.id.item_tv_name, item.getName());
        }
    }
}
