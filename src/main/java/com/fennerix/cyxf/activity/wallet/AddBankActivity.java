/*
 * Collects a bank card's holder name, card number, bank, branch, account type and phone, then adds
 * a new card or updates an existing one, depending on whether a "bank_id" extra was passed. The
 * bank and branch fields are searchable: typing in either runs a paged server search whose results
 * fill a list under the field, and picking a result stores its id in mSelTypeId or
 * mSelSubBranchId. A branch search needs a chosen bank, because that bank's id is sent as the
 * parent id, and picking a new bank clears the branch. Submitting checks the text fields and both
 * ids, fills the shared params and calls the add or update endpoint; on success it posts a refresh
 * event and closes the screen.
 */
package com.fennerix.cyxf.activity.wallet;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonBankDetail;
import com.fennerix.cyxf.json.JsonBranch;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */
public class AddBankActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RegexEditText mEtName;
    private RegexEditText mEtBankNum;
    private RegexEditText mEtBranch;
    private RecyclerView mRvBranch;
    private RegexEditText mEtSubBranch;
    private RecyclerView mRvSubBranch;
    private TextView mTvAccountType;
    private RegexEditText mEtPhone;
    private SubmitButton mBtnBank;
    private RefreshLayout mSwBranch;
    private RefreshLayout mSwSubBranch;
    /**
     * Stays empty in add mode; in edit mode it names the card to load and to update.
     */
    private String mBankId = "";
    //是否编辑
    private boolean mIsEdit = false;
    /**
     * Next page to request for the bank search; every new query or pick sets it back to 1, and
     * load-more raises it.
     */
    private int PAGE_BRANCH = 1;
    private BranchAdapter mBranchAdapter;
    private List<JsonBranch.DataDTO> mBranchList;
    private int PAGE_SUB_BRANCH = 1;
    /**
     * Id of the chosen bank. It is -1 until a result is picked and goes back to -1 whenever the
     * bank text changes, so submit rejects typed text that was not picked from the list.
     */
    private int mSelTypeId = -1;
    /**
     * Id of the chosen branch. 0 means none, and submit needs a value above 0.
     */
    private int mSelSubBranchId = 0;
    private List<JsonBranch.DataDTO> mSubBranchList;
    private BranchAdapter mSubBranchAdapter;
    private int mAccountType = 1;//(1:个人账户  2:对公账户)
    private List<String> mAccountTypeList;
    //订单参数
    HttpParams params = new HttpParams();

    {
        // The lists exist before any adapter is built from them; a first-page response later swaps
        // each one for the list the server returned.
        mBranchList = new ArrayList<>();
        mSubBranchList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mEtName = (RegexEditText) findViewById(R.id.et_name);
        mEtBankNum = (RegexEditText) findViewById(R.id.et_bank_num);
        mEtBranch = (RegexEditText) findViewById(R.id.et_branch);
        mSwBranch = (RefreshLayout) findViewById(R.id.sw_branch);
        mRvBranch = (RecyclerView) findViewById(R.id.rv_branch);
        mEtSubBranch = (RegexEditText) findViewById(R.id.et_sub_branch);
        mSwSubBranch = (RefreshLayout) findViewById(R.id.sw_sub_branch);
        mRvSubBranch = (RecyclerView) findViewById(R.id.rv_sub_branch);
        mTvAccountType = (TextView) findViewById(R.id.tv_account_type);
        mEtPhone = (RegexEditText) findViewById(R.id.et_phone);
        mBtnBank = (SubmitButton) findViewById(R.id.btn_bank);
        setOnClickListener(R.id.tv_account_type, R.id.btn_bank);
    }

    @Override
    protected void initData() {
        //获取传值
        mBankId = getIntent().getStringExtra("bank_id");
        //判断是否修改
        if (TextUtils.isEmpty(mBankId)) {
            mCommonBar.setTitle("添加银行卡");
            mBtnBank.setText("添加银行卡");
            initBranch();
            initSubBranch();
        } else {
            // In edit mode the search listeners are not attached here but after getBankDetail has
            // filled the fields, so filling them starts no search and resets no id.
            mIsEdit = true;
            mCommonBar.setTitle("修改银行卡");
            mBtnBank.setText("修改银行卡");
        }
        // Position in this list plus one is the account type code: index 0 maps to 1 (personal)
        // and index 1 to 2 (corporate). getBankDetail and the account type menu both rely on this
        // order.
        mAccountTypeList = new ArrayList<>();
        mAccountTypeList.add("个人账户");
        mAccountTypeList.add("对公账户");
        //获取银行卡信息
        if (mIsEdit) getBankDetail();
    }

    /**
     * 加载开户行
     */
    private void initBranch() {
        mBranchAdapter = new BranchAdapter(mBranchList, 1);
        mRvBranch.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvBranch.setAdapter(mBranchAdapter);
        mEtBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including setText from a pick, drops the earlier selection and starts
                // a new first-page search with the current text.
                PAGE_BRANCH = 1;
                mSelTypeId = -1;
                mSwBranch.setVisibility(View.VISIBLE);
                // A bank search is type 1 and has no parent, so -1 is passed.
                getBankList(1, -1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSwBranch.setRefreshing(false);
        mSwBranch.setCanRefresh(false);
        mSwBranch.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The next page is fetched after a one-second delay, and the counter is raised
                // only when the delayed task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE_BRANCH++;
                        getBankList(1, -1);
                    }
                }, 1000);
            }
        });
        mBranchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // setText fires the watcher above, which resets mSelTypeId to -1 and starts a
                // search. The id must therefore be stored after this line, or the pick would be
                // lost.
                mEtBranch.setText(mBranchList.get(position).getName());
                mSelTypeId = mBranchList.get(position).getId();
                PAGE_BRANCH = 1;
                // Hides the list that the watcher has just made visible.
                mSwBranch.setVisibility(View.GONE);
                // A branch belongs to one bank, so a new bank clears the branch text and id.
                // Clearing fires the branch watcher, which returns early on empty text.
                mEtSubBranch.setText("");
                mSelSubBranchId = 0;
            }
        });
    }

    /**
     * 加载开户行支行
     */
    private void initSubBranch() {
        mSubBranchAdapter = new BranchAdapter(mSubBranchList, 2);
        mRvSubBranch.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSubBranch.setAdapter(mSubBranchAdapter);
        mEtSubBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the chosen branch, so only a picked result counts at submit.
                mSelSubBranchId = 0;
                PAGE_SUB_BRANCH = 1;
                if (s.length() == 0) return;
                // Without a chosen bank there is no parent id to search under, so the text is
                // cleared. That setText re-enters this method with empty text and returns at the
                // length check.
                if (mSelTypeId == -1) {
                    toast("请先选择开户行");
                    mEtSubBranch.setText("");
                    return;
                } else {
                    mSwSubBranch.setVisibility(View.VISIBLE);
                    getBankList(2, mSelTypeId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSwSubBranch.setRefreshing(false);
        mSwSubBranch.setCanRefresh(false);
        mSwSubBranch.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE_SUB_BRANCH++;
                        getBankList(2, mSelTypeId);
                    }
                }, 1000);
            }
        });
        mSubBranchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // As with the bank list, setText resets mSelSubBranchId and starts a search
                // through the watcher, so the id is assigned afterwards.
                mEtSubBranch.setText(mSubBranchList.get(position).getZhm());
                mSelSubBranchId = mSubBranchList.get(position).getId();
                PAGE_SUB_BRANCH = 1;
                mSwSubBranch.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取银行列表
     */
    private void getBankList(int type, int parentId) {
        // Type 1 searches banks with the bank field's text; type 2 searches branches under
        // parentId with the branch field's text. Each type uses its own page counter.
        int page = PAGE_BRANCH;
        if (type == 2) page = PAGE_SUB_BRANCH;
        RegexEditText editText = mEtBranch;
        if (type == 2) editText = mEtSubBranch;
        Api.getBranchList(type, editText.getText().toString(), parentId, page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //结束加载
                    if (mSwBranch != null) mSwBranch.finishLoadMore();
                    if (mSwSubBranch != null) mSwSubBranch.finishLoadMore();
                    JsonBranch jsonBranch = JSON.parseObject(response.body(), JsonBranch.class);
                    if (jsonBranch.isOk()) {
                        if (type == 1) {
                            // The counter is read when the response arrives. On page 1 the old
                            // results are replaced by the server's list; on later pages the new
                            // results are appended. Example: a new query returns 20 items for page
                            // 1, one load-more raises the counter to 2, and the next 20 are
                            // appended to make 40.
                            if (PAGE_BRANCH == 1) {
                                // Empties the list the adapter still holds before the field moves
                                // to the new data.
                                if (mBranchList != null) mBranchList.clear();
                                mBranchList = jsonBranch.getData();
                            } else {
                                mBranchList.addAll(jsonBranch.getData());
                            }
                            mBranchAdapter.setList(mBranchList);
                        } else {
                            if (PAGE_SUB_BRANCH == 1) {
                                if (mSubBranchList != null) mSubBranchList.clear();
                                mSubBranchList = jsonBranch.getData();
                            } else {
                                mSubBranchList.addAll(jsonBranch.getData());
                            }
                            mSubBranchAdapter.setList(mSubBranchList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取银行详情
     */
    private void getBankDetail() {
        // On success every field is filled and the stored bank and branch ids are restored, so the
        // card can be submitted again without picking. A failed response shows the server message
        // and closes the screen.
        Api.getBankDetail(mBankId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonBankDetail jsonBankDetail = JSON.parseObject(response.body(), JsonBankDetail.class);
                    if (jsonBankDetail.isOk()) {
                        mEtName.setText(jsonBankDetail.getData().getName());
                        mEtBankNum.setText(jsonBankDetail.getData().getBankNumber());
                        mEtBranch.setText(jsonBankDetail.getData().getBankName());
                        mEtSubBranch.setText(jsonBankDetail.getData().getOpenBank());
                        mAccountType = jsonBankDetail.getData().getRzType();
                        // rz_type 1 or 2 selects index 0 or 1 of mAccountTypeList.
                        mTvAccountType.setText(mAccountTypeList.get(jsonBankDetail.getData().getRzType() - 1));
                        mEtPhone.setText(jsonBankDetail.getData().getMobile());
                        mSelTypeId = jsonBankDetail.getData().getType();
                        mSelSubBranchId = jsonBankDetail.getData().getOpenBankId();
                        // Listeners are attached only now, after all the setText calls, so filling
                        // the fields neither searches nor clears mSelTypeId and mSelSubBranchId.
                        initBranch();
                        initSubBranch();
                    } else {
                        toast(jsonBankDetail.getMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //选择账户类型
            case R.id.tv_account_type:
                new MenuDialog.Builder(this)
                        .setList(mAccountTypeList)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                // Menu position 0 gives 1 (personal) and position 1 gives 2
                                // (corporate).
                                mAccountType = position + 1;
                                mTvAccountType.setText(string);
                            }
                        })
                        .show();
                break;
            //提交
            case R.id.btn_bank:
                // The checks run in this order and stop at the first failure, which calls
                // showError on the button and shows a toast.
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    mBtnBank.showError(1000);
                    toast("请输入持卡人姓名");
                    return;
                }
                String bankNum = mEtBankNum.getText().toString();
                if (TextUtils.isEmpty(bankNum)) {
                    mBtnBank.showError(1000);
                    toast("请输入银行卡号");
                    return;
                }
                String mEtBranchStr = mEtBranch.getText().toString();
                if (TextUtils.isEmpty(mEtBranchStr)) {
                    mBtnBank.showError(1000);
                    toast("请选择开户行");
                    return;
                }
                // Text alone is not enough: a bank must have been picked from the list, which
                // leaves mSelTypeId above 0.
                if (mSelTypeId <= 0) {
                    mBtnBank.showError(1000);
                    toast("开户行格式不正确，请重新选择");
                    return;
                }
                String mEtSubBranchStr = mEtSubBranch.getText().toString();
                if (TextUtils.isEmpty(mEtSubBranchStr)) {
                    mBtnBank.showError(1000);
                    toast("请选择支行");
                    return;
                }
                if (mSelSubBranchId <= 0) {
                    mBtnBank.showError(1000);
                    toast("支行格式不正确，请重新选择");
                    return;
                }
                String phoneStr = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    mBtnBank.showError(1000);
                    toast("请输入手机号");
                    return;
                }
                // The phone format rule is the one in Utils.isPhoneMatch.
                if (!Utils.isPhoneMatch(phoneStr)) {
                    mBtnBank.showError(1000);
                    toast("请输入有效手机号");
                    return;
                }
                //组合订单参数
                params.put("name", name, new boolean[0]);
                // params is a field, so each submit attempt writes these entries into the same
                // object.
                params.put("bank_number", bankNum, new boolean[0]);
                // Only the branch id goes to the server, as bank_id; the bank's own id is not
                // sent.
                params.put("bank_id", mSelSubBranchId, new boolean[0]);
                params.put("rz_type", mAccountType, new boolean[0]);
                params.put("mobile", phoneStr, new boolean[0]);
                //提交订单
                if (!mIsEdit) {
                    doAddBank();
                } else {
                    doUpdateBank();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加银行卡
     */
    private void doAddBank() {
        // On an ok response the button shows success and a dialog with the server message opens.
        // The dialog cannot be cancelled, so its confirm is what posts
        // DICT.MSG_EVENT_CODE_2_REFRESH and finishes the screen.
        Api.addBank(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (baseJsonCode.isOk()) {
                        //动画关闭
                        mBtnBank.showSucceed();
                        //消息弹窗
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(baseJsonCode.getMsg())
                                .setConfirm(R.string.common_confirm)
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                        finish();
                                    }
                                }).show();
                    } else {
                        // A rejected request resets the button so the user can correct the form
                        // and submit again.
                        mBtnBank.reset();
                        toast(baseJsonCode.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改银行卡
     */
    private void doUpdateBank() {
        // Same flow as doAddBank, but it passes mBankId so that the existing card is changed.
        Api.updateBank(mBankId, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (baseJsonCode.isOk()) {
                        //动画关闭
                        mBtnBank.showSucceed();
                        //消息弹窗
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(baseJsonCode.getMsg())
                                .setConfirm(R.string.common_confirm)
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                        finish();
                                    }
                                }).show();
                    } else {
                        mBtnBank.reset();
                        toast(baseJsonCode.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开户行适配器
     */
    class BranchAdapter extends BaseQuickAdapter<JsonBranch.DataDTO, BaseViewHolder> {
        /**
         * Value 1 shows a bank's name; any other value shows a branch's getZhm value.
         */
        private final int mType;

        public BranchAdapter(List<JsonBranch.DataDTO> data, int type) {
            super(R.layout.item_branch, data);
            mType = type;
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonBranch.DataDTO item) {
            if (mType == 1) {
                holder.setText(R.id.tv_name, item.getName());
            } else {
                holder.setText(R.id.tv_name, item.getZhm());
            }
        }
    }
}
