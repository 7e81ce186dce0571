/*
 * Shows a bottom sheet listing bank cards from which one can be chosen, edited or deleted. Builder
 * wires a RecyclerView to SelectAdapter. Row taps record a single selection inside the adapter,
 * and the row edit and delete icons report back through an inner OnListener that Builder supplies.
 * Edit opens AddBankActivity with the card id; delete asks for confirmation, calls Api.deleteBank
 * and posts a refresh MessageEvent on success. Call setList before setSelect, because setSelect
 * searches the data the adapter already holds; on confirm the chosen card goes to the listener
 * given in setListener.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.wallet.AddBankActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonBank;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class SelectBankDialog {

    /**
     * Callbacks for the dialog; SelectAdapter reuses the same interface to report row icon
     * actions, with type 1 for edit and type 2 for delete.
     */
    public interface OnListener<T> {

        /**
         * 选择银行卡
         */
        void onSelected(BaseDialog dialog, JsonBank.DataDTO item);

        /**
         * @param type 1为编辑，2为删除
         */
        default void onSelected(int type, String id) {

        }

        default void onCancel(BaseDialog dialog) {

        }

    }

    /**
     * Builds the dialog; it also listens for the list's first layout and, as a Runnable, caps the
     * list height afterwards.
     */
    public static final class Builder extends BaseDialog.Builder<Builder>
            implements View.OnLayoutChangeListener, Runnable {

        private final RecyclerView mRecyclerView;
        private final SelectAdapter mAdapter;

        /**
         * Receives the confirmed card; it is called without a null check, so setListener must run
         * before the confirm button can be tapped.
         */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_select_bank);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mRecyclerView = findViewById(R.id.rv_bank);

            setOnClickListener(R.id.tv_cancel, R.id.tv_confirm, R.id.ll_add_bank);

            SelectAdapter adapter = new SelectAdapter(context);
            // Row-level listener: only the type-and-id callback does work here, while the item
            // callback is left empty because selection is tracked by the adapter itself.
            adapter.setOnListener(new OnListener() {
                @Override
                public void onSelected(BaseDialog dialog, JsonBank.DataDTO item) {

                }

                @Override
                public void onSelected(int type,String id) {
                    if(type==1){
                        // Edit opens AddBankActivity with the card id under the "bank_id" extra,
                        // unlike the add button in onClick, which passes no extra.
                        Intent intent = new Intent(getContext(), AddBankActivity.class);
                        intent.putExtra("bank_id",id);
                       startActivity(intent);
                    }else if(type==2){
                        // Delete first asks for confirmation; the request is only sent from the
                        // confirm button of that MessageDialog.
                        MessageDialog.Builder dialog = new MessageDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("确定删除")
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(getString(R.string.common_cancel));
                        dialog.setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                Api.deleteBank(id, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {
                                            // On success a refresh-code MessageEvent is posted on
                                            // the default EventBus, and in both cases the server
                                            // message is shown; this dialog's own list is not
                                            // changed here, and a parse failure is only printed
                                            // with no toast.
                                            BaseJsonCode1 result = JSON.parseObject(response.body(), BaseJsonCode1.class);
                                            if(result.isOk()){
                                                ToastUtils.show(result.getMsg());
                                                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                            }else{
                                                ToastUtils.show(result.getMsg());
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }).show();
                    }
                }

            });

            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setAdapter(mAdapter = adapter);
        }

        /**
         * Replaces the adapter data and arms a one-shot layout listener so the list height is
         * checked once the list has been measured.
         */
        public Builder setList(List<JsonBank.DataDTO> list) {
            mAdapter.setData(list);
            mRecyclerView.addOnLayoutChangeListener(this);
            return this;
        }

        /**
         * Marks the card whose id equals the given one, so data must already be set by setList.
         * Each match calls the adapter's setSelect, which clears the previous choice, so with
         * duplicate ids the last match wins; with no match the selection is left as it was. Every
         * item id must be non-null, since equals is called on it.
         */
        public Builder setSelect(String id){
            List<JsonBank.DataDTO> data = mAdapter.getData();
            if(data!=null&&data.size()>0){
                for(int i=0;i<data.size();i++){
                    JsonBank.DataDTO item = data.get(i);
                    if(item.getId().equals(id)){
                        mAdapter.setSelect(i);
                    }
                }
            }
            return this;
        }


        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if(viewId == R.id.ll_add_bank){
                startActivity(new Intent(getContext(), AddBankActivity.class));
            }else if (viewId == R.id.tv_cancel) {
                dismiss();
            } else if (viewId == R.id.tv_confirm) {
                // A null selection keeps the dialog open with a prompt; otherwise the dialog is
                // dismissed before the listener receives the card together with the dialog.
                JsonBank.DataDTO select = mAdapter.getSelect();
                if(select==null){
                    ToastUtils.show("请选择银行卡");
                    return;
                }
                dismiss();
                mListener.onSelected(getDialog(), select);
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself makes this a one-time check, and posting the resize makes it run
            // after the current layout pass instead of during it.
            mRecyclerView.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // Integer division comes first: a 2400 px screen gives 2400 / 4 * 3 = 1800, so a 2000
            // px list is fixed at 1800 px and a 900 px list returns to WRAP_CONTENT. Params are
            // set only when the value differs, avoiding a needless relayout.
            int maxHeight = (getScreenHeight() / 4 * 3);
            if (mRecyclerView.getHeight() > maxHeight) {
                if (layoutParams.height != maxHeight) {
                    layoutParams.height = maxHeight;
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            }
        }

        private int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }
    }

    /**
     * Adapter holding the bank cards plus the single selection; row taps select, and the edit and
     * delete icons report to mListener with the row's card id.
     */
    private final static class SelectAdapter extends AppAdapter<JsonBank.DataDTO>
            implements BaseAdapter.OnItemClickListener {

        private OnListener mListener;

        /**
         * Selected row index, -1 until a row is chosen; getSelect looks it up in mSelectSet, so it
         * returns null while nothing is selected.
         */
        private int mSelPosition=-1;

        /**
         * The map is cleared before the put, so mSelectSet holds at most one entry; all rows are
         * redrawn so the previous check box clears.
         */
        private void setSelect(int position){
            mSelPosition = position;
            mSelectSet.clear();
            mSelectSet.put(position,getItem(position));
            notifyDataSetChanged();
        }

        private JsonBank.DataDTO getSelect(){
            return mSelectSet.get(mSelPosition);
        }

        /**
         * Position-to-item map that drives both getSelect and the check box state in onBindView.
         */
        private final HashMap<Integer, JsonBank.DataDTO> mSelectSet = new HashMap<>();

        private SelectAdapter(Context context) {
            super(context);
            setOnItemClickListener(this);
        }


        public void setOnListener(OnListener listener) {
            mListener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            setSelect(position);
        }

        private final class ViewHolder extends BaseAdapter.ViewHolder {

            private final TextView mTextView;
            private final CheckBox mCheckBox;

            ViewHolder() {
                super(R.layout.item_bank);
                mTextView = findViewById(R.id.tv_select_text);
                mCheckBox = findViewById(R.id.tv_select_checkbox);

            }

            @Override
            public void onBindView(int position) {
             JsonBank.DataDTO item = getItem(position);
                mTextView.setText(item.getBankName()+"（"+item.getBankNumber()+"）");
                // The check box only mirrors mSelectSet and is made unclickable, so selection
                // changes only through the row click handled by onItemClick.
                mCheckBox.setChecked(mSelectSet.containsKey(position));
                mCheckBox.setClickable(false);
                // Click listeners are set anew on each bind so the captured item matches the row
                // currently shown; type 1 means edit and type 2 means delete, as handled in
                // Builder.
                findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onSelected(1,item.getId());
                        }
                    }
                });
                findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onSelected(2,item.getId());
                        }
                    }
                });
            }
        }
    }
}
