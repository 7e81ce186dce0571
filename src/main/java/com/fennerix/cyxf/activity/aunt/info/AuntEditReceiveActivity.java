/*
 * Edits the cached Session.auntData fields work type, live-at-home, status, wages and skill, and
 * writes them back only after the server accepts the change. initView wires the views. initData
 * then fills the home and status grids from local lists and starts two requests whose callbacks
 * build the type and skill grids. Single-choice grids use LabelAdapter, which holds one checked
 * index; multi-choice grids use MultipleLabelAdapter, which reads the selected flag stored on each
 * item. doSave turns the selections into HttpParams, and a successful response updates the session
 * and closes the screen.
 */
package com.fennerix.cyxf.activity.aunt.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonAuntStatus;
import com.fennerix.cyxf.utils.MoneyTextWatcher;
import com.fennerix.cyxf.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AuntEditReceiveActivity extends AppActivity {

    private RecyclerView mRvType;
    private MultipleLabelAdapter mTypeAdapter;
    /**
     * Holds a 1-based index into the six home options and is sent as live_at_home. A value of 0
     * means nothing is chosen, which makes initHome check index -1, so no label is highlighted.
     */
    private int mSelHome = 0;

    private RecyclerView mRvHome;
    private LabelAdapter mHomeAdapter;

    /**
     * Holds the id of the chosen entry in Session.auntStatusData and is sent as aunt_status. The
     * title is kept alongside so a successful save can write both back to the session.
     */
    private int mSelStatusId = 0;
    private String mSelStatusTitle = "";

    private RecyclerView mRvStatus;
    private LabelAdapter mStatusAdapter;

    private EditText mEtWages;

    private RecyclerView mRvSkill;
    private MultipleLabelAdapter mSkillAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_edit_receive;
    }

    @Override
    protected void initView() {
        mRvType = findViewById(R.id.rv_type);
        mRvHome = findViewById(R.id.rv_home);
        mRvStatus = findViewById(R.id.rv_status);
        mEtWages = findViewById(R.id.et_wages);
        mRvSkill = findViewById(R.id.rv_skill);

        setOnClickListener(R.id.btn_save);

        mEtWages.addTextChangedListener(new MoneyTextWatcher(mEtWages));
    }

    @Override
    protected void initData() {
        // Without cached data nothing is loaded and the type and skill adapters stay null, so
        // doSave returns without doing anything.
        if(Session.auntData == null)
            return;

        getType();
        // The cached value must be numeric text. For example "4" parses to 4, which initHome maps
        // to the fourth label at index 3.
        mSelHome = Integer.parseInt(Session.auntData.getLiveAtHome());
        initHome();
        mSelStatusId = Integer.parseInt(Session.auntData.getAuntStatus());
        mSelStatusTitle = Session.auntData.getAuntStatusTitle();
        initStatus();

        mEtWages.setText(Session.auntData.getWages());

        getSkill();
    }

    private void getType() {
        Api.getAuntStatus(1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus jsonAuntStatus = JSON.parseObject(response.body(), JsonAuntStatus.class);

                    // Work types are matched by title, not by id, because doSave sends them as a
                    // comma-joined title list. The flags are set before setList so the first bind
                    // already shows them.
                    String[] work_type = Session.auntData.getWorkType().split(",");
                    for (JsonAuntStatus.DataDTO d : jsonAuntStatus.getData()) {
                        for (String w : work_type) {
                            if (d.getTitle().equals(w)) {
                                d.setSelected(true);
                                break;
                            }
                        }
                    }

                    // The adapter is created only inside this callback, so mTypeAdapter stays null
                    // until the request succeeds and parses. A parse failure is caught below and
                    // leaves it null, which blocks saving.
                    mTypeAdapter = new MultipleLabelAdapter(new ArrayList<>());
                    mRvType.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvType.setAdapter(mTypeAdapter);

                    mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Toggles the flag on the item itself. MultipleLabelAdapter reads this
                            // flag in convert, and doSave later collects every item whose flag is
                            // set.
                            mTypeAdapter.getItem(position).setSelected(!mTypeAdapter.getItem(position).getSelected());
                            mTypeAdapter.notifyDataSetChanged();
                        }
                    });

                    mTypeAdapter.setList(jsonAuntStatus.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initHome() {
        String[] items = {"白天全班","上午白班","下午白班","住家","钟点","均可"};

        List<JsonAuntStatus.DataDTO> list = new ArrayList<>();
        for (String k : items) {
            JsonAuntStatus.DataDTO dataDTO = new JsonAuntStatus.DataDTO();
            dataDTO.setTitle(k);
            list.add(dataDTO);
        }

        mHomeAdapter = new LabelAdapter(new ArrayList<>());
        mRvHome.setLayoutManager(new GridLayoutManager(getContext(),3));
        mRvHome.setAdapter(mHomeAdapter);

        mHomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // live_at_home values are 1-based
                mSelHome = position +1;
                mHomeAdapter.setChecked(position);
            }
        });

        mHomeAdapter.setList(list);
        // Shifts back to a 0-based row. When mSelHome is 0 this gives -1, and no row matches.
        mHomeAdapter.setChecked(mSelHome -1);
    }

    private void initStatus() {
        int checkedIndex = -1;
        // The loop has no break, so if several statuses share the id the last one wins. No match
        // leaves -1, and nothing is highlighted.
        for (int i=0;i<Session.auntStatusData.size();i++) {
            if(Session.auntStatusData.get(i).getId() == mSelStatusId) {
                checkedIndex = i;
            }
        }


        mStatusAdapter = new LabelAdapter(new ArrayList<>());
        mRvStatus.setLayoutManager(new GridLayoutManager(getContext(),3));
        mRvStatus.setAdapter(mStatusAdapter);

        mStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions line up with Session.auntStatusData because that same list is passed
                // to setList below.
                mSelStatusId = Session.auntStatusData.get(position).getId();
                mSelStatusTitle = Session.auntStatusData.get(position).getTitle();
                mStatusAdapter.setChecked(position);
            }
        });
        mStatusAdapter.setList(Session.auntStatusData);
        mStatusAdapter.setChecked(checkedIndex);
    }

    private void getSkill() {
        Api.getAuntStatus(4, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus jsonAuntStatus = JSON.parseObject(response.body(), JsonAuntStatus.class);

                    // Skills are stored as comma-separated ids. An empty stored value splits into
                    // one empty string, since "".split(",") gives [""]. The isEmpty check skips
                    // that string before parseInt runs.
                    String[] skill = Session.auntData.getSkill().split(",");
                    for (JsonAuntStatus.DataDTO d : jsonAuntStatus.getData()) {
                        for (String s : skill) {
                            if (!TextUtils.isEmpty(s) && d.getId() == Integer.parseInt(s)) {
                                d.setSelected(true);
                                break;
                            }
                        }
                    }

                    mSkillAdapter = new MultipleLabelAdapter(new ArrayList<>());
                    mRvSkill.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvSkill.setAdapter(mSkillAdapter);

                    mSkillAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            mSkillAdapter.getItem(position).setSelected(!mSkillAdapter.getItem(position).getSelected());
                            mSkillAdapter.notifyDataSetChanged();
                        }
                    });

                    mSkillAdapter.setList(jsonAuntStatus.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if(id == R.id.btn_save) {
            doSave();
        }
    }

    private void doSave() {
        // Both grids are built in network callbacks. Until both exist, the save button does
        // nothing and shows no message.
        if (mTypeAdapter == null || mSkillAdapter == null) {
            return;
        }

        List<JsonAuntStatus.DataDTO> foodSelList = mTypeAdapter.getData();
        StringBuilder stringBuilder = new StringBuilder();
        // Selected titles are joined with a trailing comma, so titles A and C give "A,C," and the
        // substring below trims it to "A,C". The empty check runs before the trim, so substring
        // never gets an end index of -1.
        for (JsonAuntStatus.DataDTO f : foodSelList) {
            if(f.getSelected()) {
                stringBuilder.append(f.getTitle());
                stringBuilder.append(",");
            }
        }
        String workType = stringBuilder.toString();
        if(TextUtils.isEmpty(workType)) {
            toast("请选择类型");
            return;
        }
        workType = workType.substring(0,workType.length()-1);

        String wagesStr = mEtWages.getText().toString();
        if(TextUtils.isEmpty(wagesStr)) {
            toast("请输入期望薪资");
            return;
        }
        // Validation runs in the order type, wages, skill, and the first failure shows its toast
        // and stops. A value such as 0 or 0.00 parses to 0 and is rejected.
        double wagesFloat = Double.parseDouble(wagesStr);
        if(wagesFloat<=0) {
            toast("期望薪资不能为0");
            return;
        }

        List<JsonAuntStatus.DataDTO> skillSelList = mSkillAdapter.getData();
        stringBuilder = new StringBuilder();
        for (JsonAuntStatus.DataDTO f : skillSelList) {
            if(f.getSelected()) {
                // Skills are sent as ids rather than titles, matching how getSkill reads them
                // back. Ids 2 and 5 become "2,5" after the trim below.
                stringBuilder.append(f.getId());
                stringBuilder.append(",");
            }
        }
        String skill = stringBuilder.toString();
        if(TextUtils.isEmpty(skill)) {
            toast("请选择技能");
            return;
        }
        skill = skill.substring(0,skill.length()-1);


        HttpParams httpParams = new HttpParams();
        httpParams.put("work_type",workType);
        // live_at_home and aunt_status are sent as ints. Wages are formatted by
        // Utils.formatDoubleToString, and the same formatted string is cached on success.
        httpParams.put("live_at_home",mSelHome);
        httpParams.put("aunt_status",mSelStatusId);
        httpParams.put("wages", Utils.formatDoubleToString(wagesFloat));
        httpParams.put("skill",skill);

        // These copies are needed because skill and workType are reassigned above, and the
        // anonymous callback can capture only effectively final locals.
        String finalSkill = skill;
        String finalWorkType = workType;
        Api.updateAuntInfo(httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(baseJsonCode1.getMsg());
                    // The message is shown in every case. The session is updated only when the
                    // server reports success, so a rejected save leaves the cached data unchanged
                    // and the screen open.
                    if(baseJsonCode1.isOk()) {
                        Session.auntData.setWorkType(finalWorkType);
                        Session.auntData.setLiveAtHome(String.valueOf(mSelHome));
                        Session.auntData.setAuntStatus(String.valueOf(mSelStatusId));
                        Session.auntData.setAuntStatusTitle(mSelStatusTitle);
                        Session.auntData.setWages(Utils.formatDoubleToString(wagesFloat));
                        Session.auntData.setSkill(finalSkill);

                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Single-choice adapter that keeps the selection as a row index held here, not on the items.
     * setChecked(-1) clears the highlight, and the home and status grids share this behaviour.
     */
    static class LabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {
        private int checked = -1;

        public LabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final JsonAuntStatus.DataDTO item) {
            helper.setText(R.id.tv_name, item.getTitle());

            // Compares against the row position rather than the item data, so the highlight
            // follows the index even though items carry their own selected flag.
            helper.getView(R.id.tv_name).setSelected(checked == helper.getLayoutPosition());
        }

        public void setChecked(int index) {
            checked = index;

            // Rebinds every row so the previously checked row is also redrawn as unselected.
            notifyDataSetChanged();
        }

    }

    /**
     * Multi-choice adapter whose state lives in each item's selected flag. The click handlers
     * toggle that flag and call notifyDataSetChanged to redraw.
     */
    static class MultipleLabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {

        public MultipleLabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final JsonAuntStatus.DataDTO item) {
            helper.setText(R.id.tv_name, item.getTitle());

            helper.getView(R.id.tv_name).setSelected(item.getSelected());
        }


    }
}
