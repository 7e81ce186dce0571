/*
 * Drives the family page hosted by MainActivity: a header of fixed images and menu tiles, the
 * first family entry's name and face, and a one-column list of linked family members. initData
 * binds the images and the adapter, then getFamilyList fetches the family data. Its first entry
 * fills the header, and the remaining entries, labelled with relations from the link list, fill
 * familyListData, which the adapter shares. The add button opens a bottom dialog in which
 * selectAvatar uploads a picture into mAvatar; confirming posts the new member and reloads the
 * list.
 */
package com.fennerix.cyxf.fragment.family;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.business_school.BusinessSchoolActivity;
import com.fennerix.cyxf.activity.healthy.HealthyActivity;
import com.fennerix.cyxf.activity.wallet.MyWalletActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayFamily;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class FamilyFragment extends AppFragment<MainActivity> {


    private ImageView mIvOne;
    private ImageView mIvTopBg;
    private ImageView mIvAddFamily;
    private ImageView mIvFamilyBg;
    private ImageView mIvItem1One;
    private ImageView mIvItem1Two;
    private ImageView mIvItem1Three;
    private RecyclerView mRvList;
    private ImageView mIvItem2One;
    private ImageView mIvItem2Two;
    private ImageView mIvItem2Three;
    private ImageView mIvFace;
    private TextView mTvUserName;
    private NestedScrollView mScrollView;
    private TextView mTvLine;
    private ImageView mIvAvatar;
    private TextView tvSelectPhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    protected void initView() {
        mIvOne= findViewById(R.id.iv_one);
        mIvTopBg= findViewById(R.id.iv_top_bg);
        mIvAddFamily= findViewById(R.id.iv_add_family);
        mIvFamilyBg= findViewById(R.id.iv_family_bg);
        mIvItem1One= findViewById(R.id.iv_item1_one);
        mIvItem1Two= findViewById(R.id.iv_item1_two);
        mIvItem1Three= findViewById(R.id.iv_item1_three);
        mRvList= findViewById(R.id.rv_list);
        mIvItem2One= findViewById(R.id.iv_item2_one);
        mIvItem2Two= findViewById(R.id.iv_item2_two);
        mIvItem2Three= findViewById(R.id.iv_item2_three);
        mIvFace= findViewById(R.id.iv_face);
        mTvUserName= findViewById(R.id.tv_user_name);
        mTvLine= findViewById(R.id.tv_line);
        setOnClickListener(R.id.iv_item1_one,R.id.iv_item1_two,R.id.iv_add_family,
                R.id.iv_item1_three,R.id.iv_item2_one,R.id.iv_item2_two,R.id.iv_item2_three);
    }

    /**
     * Created in initData over familyListData and used by the getFamilyList callback;
     * getFamilyList is first called only after setAdapter, so the callback finds it set.
     */
    FamilyItemAdapter mAdapter;
    @Override
    protected void initData() {

        GlideTools.loadImage(mIvTopBg,"https://cdn.example/jiazheng/image/xcx_shequ/2_bg.png");
        GlideTools.loadImage(mIvOne,"https://cdn.example/jiazheng/image/xcx_shequ/3_index_1.png");
        GlideTools.loadImage(mIvAddFamily,"https://cdn.example/jiazheng/image/cy/add.png");
        GlideTools.loadImage(mIvFamilyBg,"https://cdn.example/jiazheng/image/xcx_shequ/3_index_2.png");
        GlideTools.loadImage(mIvItem1One,"https://cdn.example/jiazheng/image/xcx_shequ/3_index_3.png");
        GlideTools.loadImage(mIvItem1Two,"https://cdn.example/jiazheng/image/xcx_shequ/3_index_4.png");
        GlideTools.loadImage(mIvItem1Three,"https://cdn.example/jiazheng/image/xcx_shequ/3_index_5.png");

        GlideTools.loadImage(mIvItem2One,"https://cdn.example/jiazheng/image/xcx_shequ/Slice825.png");
        GlideTools.loadImage(mIvItem2Two,"https://cdn.example/jiazheng/image/index/Slicela.png");
        GlideTools.loadImage(mIvItem2Three,"https://cdn.example/jiazheng/image/xcx_shequ/3_index_7.png");

        // The adapter is built over the same familyListData list that convert reads for its size,
        // so both refer to one list instance.
        mAdapter=new FamilyItemAdapter(familyListData);
        //瀑布流
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        // A staggered grid with a span count of 1 lays items out as a single vertical column.
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(mAdapter);
        getFamilyList();
    }

    /**
     * Binds one relative per row: the name from getValue, a round avatar of size 60 from getImg,
     * and the relation text that getFamilyList stored in formatter. The three connector views
     * tv_top, tv_max and tv_bottom are toggled by row position.
     */
    class FamilyItemAdapter extends BaseQuickAdapter<JsonArrayFamily.DataInfo, BaseViewHolder>{

        public FamilyItemAdapter(List<JsonArrayFamily.DataInfo> data) {
            super(R.layout.item_family_list,data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonArrayFamily.DataInfo baseMode) {
            holder.setText(R.id.tv_name,baseMode.getValue());
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.iv_img),60,baseMode.getImg());
            holder.setText(R.id.tv_relation,baseMode.getFormatter());
            // Position decides the connector: with three relatives, row 0 shows only tv_bottom,
            // row 1 only tv_max and row 2 only tv_top. With a single relative, row 0 takes this
            // branch and hides all three, since the size is not above 1.
            if (holder.getLayoutPosition()==0) {
                holder.getView(R.id.tv_max).setVisibility(View.GONE);
                holder.getView(R.id.tv_top).setVisibility(View.GONE);
                if (familyListData.size()>1) {
                    holder.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.tv_bottom).setVisibility(View.GONE);
                }
            }else if (holder.getLayoutPosition()==familyListData.size()-1) {
                holder.getView(R.id.tv_max).setVisibility(View.GONE);
                holder.getView(R.id.tv_top).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_bottom).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.tv_max).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_top).setVisibility(View.GONE);
                holder.getView(R.id.tv_bottom).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_item1_one:
                goActivity(BusinessSchoolActivity.class);
                break;
            case R.id.iv_item1_two:
                goActivity(HealthyActivity.class);
                break;
            case R.id.iv_add_family:
                showFamily();
                break;
            case R.id.iv_item1_three:
                //去旅居养老看看页面
                WebViewActivity.openH5Picture(getContext(),"旅居养老","https://cdn.example/jiazheng/image/order/ljyl3.jpg","sojourn_apply","立即报名");
                break;

            case R.id.iv_item2_one:
                com.fennerix.cyxf.utils.TUIUtils.WXLaunchMiniProgram(getContext(),"cy/chat/list");
                break;
            case R.id.iv_item2_two:
                // Asks for confirmation first; only the confirm listener launches the mini
                // program, and it dismisses the dialog after the launch call returns.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("是否前往缘咖小程序")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setListener(dialog -> {
                            com.fennerix.cyxf.utils.TUIUtils.WXLaunchMiniProgram(getContext(),"YOUR_MINI_PROGRAM_ID","","");
                            dialog.dismiss();
                        })
                        .show();

                break;
            case R.id.iv_item2_three://钱包
                goActivity(MyWalletActivity.class);
                break;
        }
    }

    /**
     * Holds the first entry of the last fetched data, the one shown in the header; it starts as an
     * empty DataInfo until a response arrives.
     */
    private JsonArrayFamily.DataInfo mMeData = new JsonArrayFamily.DataInfo();
    /**
     * Relatives only, excluding the first entry; shared by reference with mAdapter and cleared and
     * refilled on each ok response with data.
     */
    List<JsonArrayFamily.DataInfo>  familyListData = new ArrayList<JsonArrayFamily.DataInfo>();
    /**
     * Requests the family data and updates the header and list in the callback. Any exception
     * thrown while parsing or walking the response is caught and only printed, which stops the
     * update at that point.
     */
    private void getFamilyList(){
        Api.getFamily(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonArrayFamily jsonObj = JsonArrayFamily.getJsonObj(response.body(), JsonArrayFamily.class);
                    // An ok response with a null or empty data list changes nothing, so the
                    // previous header and list stay on screen.
                    if (jsonObj.isOk()) {
                        if (jsonObj.getData()!=null&& jsonObj.getData().size()>0) {
                            mTvLine.setVisibility(View.VISIBLE);
                            mRvList.setVisibility(View.VISIBLE);
                            mMeData = jsonObj.getData().get(0);
                            mTvUserName.setText(mMeData.getValue());
                            GlideTools.loadCircularImage(mIvFace,60,mMeData.getImg());

                            familyListData.clear();
                            // Skips index 0, the header entry: a response with entries A, B, C
                            // yields familyListData [B, C].
                            for (int i = 0; i < jsonObj.getData().size(); i++) {
                                if (i>0) {
                                    familyListData.add(jsonObj.getData().get(i));
                                }
                            }

                            // Each relative's relation label comes from the link whose target
                            // equals its name. If several links match, the last one in the list
                            // wins, and a relative with no match keeps whatever formatter it
                            // already had.
                            for (int i = 0; i < familyListData.size(); i++) {
                                for (int j = 0; j < jsonObj.getLinks().size(); j++) {
                                    if (familyListData.get(i).getName().equals(jsonObj.getLinks().get(j).getTarget())){
                                        familyListData.get(i).setFormatter(jsonObj.getLinks().get(j).getLabel().getNormal().getFormatter());
                                    }
                                }
                            }
                            mAdapter.setList(familyListData);
                            mAdapter.setUseEmpty(true);

                        }
                    }else {
                        // A not-ok response is still read for data: the header is filled from its
                        // first entry, and when that is the only entry the separator and list are
                        // hidden. With two or more entries the list visibility is left unchanged.
                        if (jsonObj.getData()!=null&& jsonObj.getData().size()>0) {
                            mMeData = jsonObj.getData().get(0);
                            mTvUserName.setText(mMeData.getValue());
                            GlideTools.loadCircularImage(mIvFace,60,mMeData.getImg());
                            if (jsonObj.getData().size()==1) {
                                mTvLine.setVisibility(View.GONE);
                                mRvList.setVisibility(View.GONE);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the add-member dialog; resetting mAvatar first means a picture uploaded for an earlier
     * dialog cannot satisfy this one's avatar check.
     */
    private void showFamily(){
        mAvatar = "";

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_add_family) {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                // These views are kept in fields because selectAvatar's upload callback updates
                // them after the dialog has been bound.
                tvSelectPhoto=view.findViewById(R.id.tv_select_photo);
                mIvAvatar=view.findViewById(R.id.iv_avatar);
                EditText etRelation=view.findViewById(R.id.et_relation);
                EditText etPhone=view.findViewById(R.id.et_phone);
                TextView tvOK=view.findViewById(R.id.btn_confirm);

                mIvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectAvatar();
                    }
                });

                tvSelectPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectAvatar();
                    }
                });

                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // The checks run in the order avatar, relation, phone; the first empty one
                        // shows its toast and stops, so nothing is sent until all three are
                        // filled.
                        if (mAvatar.equals("")) {
                            toast("请选择头像");
                            return;
                        }
                        if (etRelation.getText().toString().equals("")) {
                            toast("请输入关系名称");
                            return;
                        }
                        if (etPhone.getText().toString().equals("")) {
                            toast("请输入手机号码");
                            return;
                        }
                        Api.addFamily(etRelation.getText().toString(), etPhone.getText().toString(), mAvatar, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    // The dialog closes as soon as a success response arrives,
                                    // before the code is checked, so a rejected request also
                                    // closes it. Only code 1 shows the success toast and reloads
                                    // the list.
                                    dialog.dismiss();
                                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                                    int code = Integer.parseInt(jsonObject.getString("code"));
                                    if (code==1) {
                                        toast("添加成功");
                                        getFamilyList();
                                    }
                                }catch (Exception e){
                                    // A body that is not JSON, or whose code is not an integer,
                                    // ends here with a failure toast.
                                    toast("操作失败");
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

            }
        }).setCancelable(true).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(ContextCompat.getColor(requireActivity(), R.color.black30));
    }


    /**
     * Holds the value returned by the upload service for the chosen avatar, not the local path; an
     * empty string means no upload has succeeded for the current dialog.
     */
    private String mAvatar = "";
    private void selectAvatar() {
        // Limits selection to one image, so data.get(0) is the only picked path.
        ImageSelectActivity.start(getAttachActivity(), 1, new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple simple=JSON.parseObject(response.body(),JsonUpdateSimple.class);
                            if (simple.isSuccess()){
                                // The server result goes into mAvatar for the add request, while
                                // the preview loads the local file path; setting the prompt to
                                // INVISIBLE keeps its layout space.
                                mAvatar=simple.getData();
                               GlideTools.loadCircularImage(mIvAvatar,data.get(0));
                                tvSelectPhoto.setVisibility (View.INVISIBLE);
                                mIvAvatar.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
