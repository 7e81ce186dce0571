/*
 * Shows a vertical list of long images fetched from Api.getHappinessRoad, plus a sign-up button
 * that calls Api.signUpRoad and toasts the server's "msg". The adapter is created only when the
 * response parses and isOk() is true; until then the RecyclerView has no adapter and shows
 * nothing. Each row downloads its image to a file with Glide and hands that file to a
 * SubsamplingScaleImageView, which can show very tall images by decoding them in tiles.
 */
package com.fennerix.cyxf.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonHappinessRoad;

import java.io.File;
import java.util.List;

public class HappinessRoadActivity extends AppActivity {

    private RecyclerView mRvImg;
    private ImageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_happiness_road;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the base-class mCheckLogin flag after super.onCreate; what the flag triggers is
        // handled by AppActivity.
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mRvImg = findViewById(R.id.rv_img);

        setOnClickListener(R.id.btn_sign_up);

        // The layout manager is set here so it is already in place when initData's asynchronous
        // result attaches the adapter.
        mRvImg.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Override
    protected void initData() {
        Api.getHappinessRoad(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonHappinessRoad jsonHappinessRoad =
                            JSON.parseObject(response.body(), JsonHappinessRoad.class);
                    // A response that is not ok leaves the list empty; a parse failure is only
                    // printed.
                    if (jsonHappinessRoad.isOk()) {
                        mAdapter = new ImageAdapter(jsonHappinessRoad.getData());
                        mRvImg.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sign_up) {
            doSignUp();
        }
    }

    private void doSignUp(){
        Api.signUpRoad(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Expects a JSON object carrying "msg"; a body that is not JSON throws, which
                    // is printed, and no toast appears.
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    toast(jsonObject.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        private List<String> dataList;

        // 构造函数，将数据传递给适配器
        ImageAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        // 创建新View，被LayoutManager所调用
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_long_img, parent, false);
            return new ViewHolder(view);
        }

        // 将数据绑定到对应的View中，被LayoutManager所调用
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Clearing the holder's previous target cancels a download still tied to a recycled
            // row, so a slow earlier image cannot land on the row after it is rebound to another
            // position.
            if (holder.target != null) {
                Glide.with(getContext()).clear(holder.target);
            }
            // downloadOnly yields the cached File instead of a decoded bitmap, and its URI goes to
            // ImageSource.uri so the scale view decodes the image itself; the target is kept for
            // the next rebind.
            holder.target = Glide.with(getContext()).load(dataList.get(position)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    holder.imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
        }

        // 返回列表项数量
        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }


        // 自定义ViewHolder，持有每个列表项的View
        class ViewHolder extends RecyclerView.ViewHolder {
            public SubsamplingScaleImageView imageView;
            /**
             * The row's last download request; null until the first bind.
             */
            SimpleTarget<File> target;

            ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_hv);
            }
        }
    }
}
