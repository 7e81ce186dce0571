/*
 * Edits one of three image lists on the aunt record cached in Session.auntData, chosen by the
 * "type" extra: 1 is pic, 2 is certificate and 3 is physical. mList holds the image paths plus a
 * trailing SELECT entry, present while there are fewer than MAX_SELECT paths, which the grid
 * adapter draws as an "add" tile. Tapping that tile opens the image picker, limited to the free
 * slots. The picked files are uploaded via Api.updateListUrl and the returned paths are merged
 * into mList. Save strips the tile, joins the paths with commas into the type's field, and on
 * success stores the list in the session and closes.
 */
package com.fennerix.cyxf.activity.aunt.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.activity.CarOrderEvaluateActivity;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.view.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class AuntEditImgActivity extends AppActivity {
    private TitleBar mCommonBar;
    private TextView mTvTitle;
    private RecyclerView mRvImg;
    private ImageSelectAdapter mAdapter;
    /**
     * With a missing or unknown type this stays 0, so no list is loaded, only the add tile is
     * shown, and save sends no image field.
     */
    private int mType=0;
    private List<String> mList=new ArrayList<>();
    // Placeholder entry shown as the "add image" tile
    private final String SELECT="select";
    /**
     * Caps the number of real images. The SELECT tile is appended only while mList holds fewer
     * real entries than this.
     */
    private final int MAX_SELECT=9;

    private WaitDialog.Builder mWaitDialog;

    @Override
    protected void initView() {
        mCommonBar=findViewById(R.id.common_bar);
        mTvTitle=findViewById(R.id.tv_title);
        mRvImg=findViewById(R.id.rv_img);
        setOnClickListener(R.id.btn_save);
    }

    @Override
    protected void initData() {
        mType=getIntent().getIntExtra("type",0);
        switch (mType){
            case 1:
                mCommonBar.setTitle("上传资格证书");
                mTvTitle.setText("资格证书 (最多9张)");
                if(Session.auntData.getPic()!=null&&Session.auntData.getPic().size()>0){
                    mList.addAll(Session.auntData.getPic());
                }
                break;
            case 2:
                mCommonBar.setTitle("上传工作照片");
                mTvTitle.setText("工作照片 (最多9张)");
                if(Session.auntData.getCertificate()!=null&&Session.auntData.getCertificate().size()>0){
                    mList.addAll(Session.auntData.getCertificate());
                }
                break;
            case 3:
                mCommonBar.setTitle("上传体检照片");
                mTvTitle.setText("体检照片 (最多9张)");
                if(Session.auntData.getPhysical()!=null&&Session.auntData.getPhysical().size()>0){
                    mList.addAll(Session.auntData.getPhysical());
                }
                break;
        }
        // For example, 4 cached paths become 5 grid items with the tile last, while 9 cached paths
        // leave no tile.
        if(mList.size()<MAX_SELECT){
            mList.add(SELECT);
        }
        mAdapter=new ImageSelectAdapter(mList);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only the add tile reacts to taps, and image tiles ignore them.
                if(mList.get(position).equals(SELECT)){
                    doImgSelect();
                }
            }
        });

        mAdapter.setOnCancelClickListener(new CarOrderEvaluateActivity.OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                // remove(int) drops the entry at the tapped index.
                mList.remove(position);
                // Brings the tile back after deleting from a full grid: 9 images with no tile
                // become 8 images, and the tile is added to make 9 items. If the tile was already
                // there, nothing is added.
                if(!(mList.contains(SELECT))&&mList.size()==MAX_SELECT-1){
                    mList.add(SELECT);
                }
                mAdapter.setList(mList);
            }
        });

        mRvImg.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mRvImg.setAdapter(mAdapter);
    }

    private void doImgSelect() {
        // The number of free slots is MAX_SELECT minus the real image count. For example, 5 items
        // including the tile gives 9 - (5 - 1) = 5.
        ImageSelectActivity.start(this, MAX_SELECT-(mList.contains(SELECT)?mList.size()-1:mList.size()), new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // The wait dialog is built on the first upload and reused for later ones.
                if(mWaitDialog==null){
                    mWaitDialog=new WaitDialog.Builder(getContext()).setMessage("上传中");
                }
                mWaitDialog.show();
                Api.updateListUrl(data, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            mWaitDialog.dismiss();
                            JsonUpdateArray json=JSON.parseObject(response.body(), JsonUpdateArray.class);
                            List<String> path=json.getData();
                            // Exactly 9 returned paths replace the whole list. Otherwise the tile
                            // is removed, the new paths are appended, and the tile is re-added if
                            // there is still room. For example, 3 images plus the tile with 2
                            // uploads become 5 images plus the tile, 6 items in all.
                            if(path.size()==MAX_SELECT){
                                mList=path;
                            }else {
                                mList.remove(SELECT);
                                mList.addAll(path);
                            }
                            if(mList.size()<MAX_SELECT){
                                mList.add(SELECT);
                            }
                            mAdapter.setList(mList);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The dialog is dismissed on error as well, so a failed upload does not
                        // leave it on screen.
                        mWaitDialog.dismiss();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_save){
            doSave();
        }
    }

    private void doSave() {
        // Works on a copy so the grid keeps its tile. remove(Object) drops the first "select"
        // entry by value.
        List<String> list=new ArrayList<>(mList);
        list.remove(SELECT);
        HttpParams params=new HttpParams();
        StringBuilder builder=new StringBuilder();
        // Each path gets a trailing comma, which the substring below cuts off: [a, b] gives "a,b,"
        // and then "a,b". An empty list yields "" and sends an empty value.
        for (String s:list){
            builder.append(s);
            builder.append(",");
        }
        // Type 0 matches no case, so no field is put into the request.
        switch (mType){
            case 1:
                params.put("pic",TextUtils.isEmpty(builder)?"":builder.substring(0,builder.length()-1));
                break;
            case 2:
                params.put("certificate",TextUtils.isEmpty(builder)?"":builder.substring(0,builder.length()-1));
                break;
            case 3:
                params.put("physical",TextUtils.isEmpty(builder)?"":builder.substring(0,builder.length()-1));
                break;
        }
        Api.updateAuntInfo(params,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json=JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(json.getMsg());
                    // The cached list is replaced only on success, and with the copy that has no
                    // tile, so the session never stores the SELECT entry.
                    if(json.isOk()){
                        switch (mType){
                            case 1:
                                Session.auntData.setPic(list);
                                break;
                            case 2:
                                Session.auntData.setCertificate(list);
                                break;
                            case 3:
                                Session.auntData.setPhysical(list);
                                break;
                        }
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_edit_img;
    }


    /**
     * Binds each entry either as the add tile or as an image with a cancel button. Taps on cancel
     * are passed to the registered listener together with the row's position.
     */
    class ImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageSelectAdapter(List<String> data) {
            super(R.layout.item_img_select, data);
        }

        CarOrderEvaluateActivity.OnCancelClickListener mListener;

        public void setOnCancelClickListener(CarOrderEvaluateActivity.OnCancelClickListener listener){
            mListener=listener;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // Both branches set every view's visibility because a recycled row can switch between
            // the tile and an image.
            if(item.equals(SELECT)){
                holder.setVisible(R.id.fl_img,true);
                holder.setGone(R.id.iv_img,true);
                holder.setGone(R.id.iv_cancel,true);
            }else {
                holder.setVisible(R.id.iv_img,true);
                holder.setVisible(R.id.iv_cancel,true);
                holder.setGone(R.id.fl_img,true);
                GlideTools.loadCircularImage((ImageView) holder.getView(R.id.iv_img),item);
                // The row position is read when the click happens, not when the row is bound, so
                // it stays correct after earlier rows are removed.
                holder.getView(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener!=null){
                            mListener.onClick(holder.getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    public interface OnCancelClickListener{
        void onClick(int position);
    }
}
