/*
 * Adds or edits one entry in the work-experience list held in Session.auntData, driven by an
 * "index" extra where -1 means add. initData loads the current list and any existing values, then
 * getType fetches occupation labels into a single-choice grid. Date dialogs fill the start and end
 * strings. Saving or deleting rebuilds the list from fresh copies of the session entries, changes
 * it, and sends the whole list to the server. The session list is replaced and the screen closed
 * only after the server reports success.
 */
package com.fennerix.cyxf.activity.aunt.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonAuntStatus;
import com.fennerix.cyxf.json.JsonResumeData;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class AuntWorkExperienceActivity extends AppActivity {

    private TitleBar mCommonBar;
    private TextView mTvStartTime,mTvEndTime;
    private RecyclerView mRvType;
    private RegexEditText mEtContent;

    /**
     * Position of the edited entry in the session work list; -1 means a new entry is being added.
     */
    private int mIndex = -1;
    private LabelAdapter mTypeAdapter;
    /**
     * Working list that is sent to the server; it holds the full list, not just the edited entry.
     */
    private List<JsonResumeData.DataDTO.WorkExperienceDTO> mWorkList = new ArrayList<>();
    /**
     * Dates are kept as zero-padded year-month-day strings; empty means not chosen yet, which
     * doSave rejects.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Title of the chosen occupation label; in edit mode it is preloaded, so saving without
     * touching the grid keeps the old occupation.
     */
    private String mSelType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_work_experience;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);

        mRvType = findViewById(R.id.rv_type);
        mEtContent = findViewById(R.id.et_content);


        setOnClickListener(R.id.tv_start_time,R.id.tv_end_time,R.id.btn_save);

        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Only edit mode sets a right icon, so this delete action belongs to an existing
                // entry.
                doDelete();
            }
        });

    }

    @Override
    protected void initData() {
        mIndex = getIntent().getIntExtra("index",-1);
        if(Session.auntData.getWorkExperience()!=null && Session.auntData.getWorkExperience().size()>0){
            // addAll copies references, so these are the session's own objects; doSave and
            // doDelete replace them with copies before changing anything.
            mWorkList.addAll(Session.auntData.getWorkExperience());
        }


        if(mIndex>-1){
            mCommonBar.setRightIcon(R.drawable.ic_delete_2);
            mCommonBar.setTitle("编辑工作经历");

            // Preloading the fields lets an unchanged edit pass doSave's checks and resubmit the
            // existing values.
            mStartTime = mWorkList.get(mIndex).getTime1();
            mEndTime = mWorkList.get(mIndex).getTime2();
            mSelType = mWorkList.get(mIndex).getOccupation();

            mTvStartTime.setText("开始时间 " + mWorkList.get(mIndex).getTime1());
            mTvEndTime.setText("结束时间 " + mWorkList.get(mIndex).getTime2());
            mEtContent.setText(mWorkList.get(mIndex).getIntroduce());
        }else{
            mCommonBar.setTitle("添加工作经历");
        }

        // The label grid is built only after the server answers, so until then no occupation can
        // be picked.
        getType();
    }

    private void getType(){
        Api.getAuntStatus(1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonAuntStatus mData = JSON.parseObject(response.body(),JsonAuntStatus.class);

                    // Tracks the first label whose title equals the entry's occupation; it stays
                    // -1 in add mode or when no title matches.
                    int selIndex = -1;
                    if(mIndex>-1){
                        for (int i = 0; i < mData.getData().size(); i++) {
                            if (mData.getData().get(i).getTitle().equals(
                                    mWorkList.get(mIndex).getOccupation())){
                                mData.getData().get(i).setSelected(true);

                                selIndex = i;
                                break;
                            }
                        }
                    }

                    // The adapter is recreated on every response; items arrive later through
                    // setList, and the click listener reads items from this adapter.
                    mTypeAdapter = new LabelAdapter(new ArrayList<>());
                    mRvType.setLayoutManager(new GridLayoutManager(getContext(),3));
                    mRvType.setAdapter(mTypeAdapter);
                    mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            mSelType = mTypeAdapter.getItem(position).getTitle();
                            mTypeAdapter.setChecked(position);
                        }
                    });
                    mTypeAdapter.setList(mData.getData());

                    // The check is applied after setList so that the redraw in setChecked covers
                    // the loaded items.
                    if(selIndex>-1){
                        mTypeAdapter.setChecked(selIndex);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                selectStartTime();
                break;

            case R.id.tv_end_time:
                selectEndTime();
                break;

            case R.id.btn_save:
                doSave();
                break;
        }
    }


    private void selectStartTime(){
        new DateDialog.Builder(getContext())
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setDate(!TextUtils.isEmpty(mStartTime)?mStartTime: TimeUtils.getNowString())
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Month and day are zero-padded. For example, month 3 and day 12 become
                        // "03" and "12", giving year-03-12.
                        mStartTime = year+"-"+(month>=10?month:"0"+month)+"-"+(day>=10?day:"0"+day);
                        mTvStartTime.setText("开始时间 " + mStartTime);
                    }
                })
                .show();
    }

    private void selectEndTime(){
        new DateDialog.Builder(getContext())
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setDate(!TextUtils.isEmpty(mEndTime)?mEndTime: TimeUtils.getNowString())
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        mEndTime = year+"-"+(month>=10?month:"0"+month)+"-"+(day>=10?day:"0"+day);
                        mTvEndTime.setText("结束时间 " + mEndTime);
                    }
                })
                .show();
    }


    private void doSave(){
        if(TextUtils.isEmpty(mStartTime)){
            toast("请选择开始时间");
            return;
        }
        if(TextUtils.isEmpty(mEndTime)){
            toast("请选择结束时间");
            return;
        }
        if(TextUtils.isEmpty(mSelType)){
            toast("请选择工作类型");
            return;
        }
        // Checks run in a fixed order (start, end, type, content), and only the first missing
        // value is reported.
        String content = mEtContent.getText().toString();
        if(TextUtils.isEmpty(content)){
            toast("请输入工作内容");
            return;
        }

        // Rebuilds the list from fresh copies so that edits never touch the session objects before
        // the server confirms them. If the request fails, Session.auntData stays as it was.
        resetWorkList();
        if(mIndex>-1){
            mWorkList.get(mIndex).setTime1(mStartTime);
            mWorkList.get(mIndex).setTime2(mEndTime);
            mWorkList.get(mIndex).setOccupation(mSelType);
            mWorkList.get(mIndex).setIntroduce(content);
        }else{
            JsonResumeData.DataDTO.WorkExperienceDTO w = new JsonResumeData.DataDTO.WorkExperienceDTO();
            w.setTime1(mStartTime);
            w.setTime2(mEndTime);
            w.setOccupation(mSelType);
            w.setIntroduce(content);
            // A new entry goes at the end of the list.
            mWorkList.add(w);
        }

        updateWork();
    }

    /**
     * Each entry is deep-copied through a JSON round-trip with fastjson. After this call,
     * mWorkList matches the session list but shares no objects with it.
     */
    private void resetWorkList(){
        mWorkList.clear();
        if(Session.auntData.getWorkExperience()!=null){
            for (JsonResumeData.DataDTO.WorkExperienceDTO w : Session.auntData.getWorkExperience()) {
                mWorkList.add(JSON.parseObject(JSON.toJSONString(w), JsonResumeData.DataDTO.WorkExperienceDTO.class));
            }
        }
    }

    private void doDelete(){
        resetWorkList();
        // At least one entry must remain. With two entries the delete continues; with one it stops
        // with a toast.
        if(mWorkList.size()<=1){
            toast("至少要保留1条工作经历");
            return;
        }

        new MessageDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("确认要删除该工作经历吗")
                .setCancel("取消")
                .setConfirm("确定")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Removes by position, since mIndex is an int, on the fresh copy made by
                        // resetWorkList.
                        mWorkList.remove(mIndex);
                        updateWork();
                    }

                })
                .show();

    }





    /**
     * Sends the entire list as one JSON array string under "xz", whether the entry was added,
     * edited or removed. The response's msg is toasted in every case.
     */
    private void updateWork() {
        HttpParams params = new HttpParams();
        params.put("xz", JSON.toJSONString(mWorkList),true);
        Api.updateAuntInfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    BaseJsonCode1 mData = JSON.parseObject(response.body(),BaseJsonCode1.class);
                    toast(mData.getMsg());
                    if(mData.isOk()){
                        // The edited copy becomes the session list only when isOk is true, so
                        // later screens see the saved data. If parsing fails, the stack trace is
                        // printed and the screen stays open.
                        Session.auntData.setWorkExperience(mWorkList);
                        finish();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single-choice label grid: the only state is the layout position of the checked item.
     */
    static class LabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {

        /**
         * -1 means nothing is checked.
         */
        private int checked = -1;

        public LabelAdapter(List<JsonAuntStatus.DataDTO> list) {
            // Only the item layout is passed; the given list is not used here, and items are
            // supplied through setList.
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonAuntStatus.DataDTO data) {
            // 初始化名称
            holder.setText(R.id.tv_name, data.getTitle());
            // Marks the label selected only at the checked position, so at most one label appears
            // chosen.
            holder.getView(R.id.tv_name).setSelected(checked == holder.getLayoutPosition());
        }

        public void setChecked(int checked) {
            this.checked = checked;
            // Redraws every item so that both the previously checked label and the newly checked
            // one are updated.
            notifyDataSetChanged();
        }
    }
}
