/*
 * Shows a bottom sheet for picking a service type from one grid and content labels from another,
 * and returns them as strings through OnListener. mType, set by setType, decides which sections
 * are visible and what onConfirm receives: the first selected service name, the selected content
 * names joined by commas, or both. The service grid keeps one choice while the content grid
 * toggles freely, and tv_empty clears the content choices. setServiceList and setContentList load
 * the grids, each arming a one-shot check that caps both grids at three quarters of the screen
 * height.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.json.JsonCommonSimple;

import java.util.ArrayList;
import java.util.List;

public final class SelectServiceDialog {

    /**
     * onConfirm gets the service name and the comma-joined content; onDismiss fires on every
     * dismissal, including the one right after a confirm, so a confirm produces onConfirm followed
     * by onDismiss.
     */
    public interface OnListener {

        void onConfirm(String service,String content);

        void onDismiss();

    }

    public static final class Builder extends BaseDialog.Builder<Builder>
            implements View.OnLayoutChangeListener, Runnable {

        private final ConstraintLayout mClAll;
        private final RecyclerView mRvService;
        private final ConstraintLayout mClContent;
        private final RecyclerView mRvContent;
        private final AppCompatTextView mTvEmpty;
        private final StoreLabelAdapter mServiceAdapter;
        private final StoreLabelAdapter mContentAdapter;

        /**
         * Any other value leaves the layout unchanged and makes confirm only dismiss.
         */
        private int mType = 1;//1：只选服务类型（默认） 2：只选内容  3：服务类型和内容都选


        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_select_service);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mClAll = findViewById(R.id.cl_all);
            mRvService = findViewById(R.id.rv_service);
            mClContent = findViewById(R.id.cl_content);
            mRvContent = findViewById(R.id.rv_content);
            mTvEmpty = findViewById(R.id.tv_empty);


            StoreLabelAdapter adapter = new StoreLabelAdapter(new ArrayList<>());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Single choice: every item is cleared before the tapped one is toggled, so
                    // the toggle always ends true, and tapping the selected item keeps it selected
                    // rather than clearing it.
                    for (JsonCommonSimple.NameData item : mServiceAdapter.getData()) {
                        item.setSelected(false);
                    }
                    mServiceAdapter.getItem(position).setSelected(!mServiceAdapter.getItem(position).getSelected());
                    mServiceAdapter.notifyDataSetChanged();
                }
            });
            mRvService.setLayoutManager(new GridLayoutManager(context,3));
            mRvService.setAdapter(mServiceAdapter = adapter);


            StoreLabelAdapter adapterContent = new StoreLabelAdapter(new ArrayList<>());
            adapterContent.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Multiple choice: only the tapped label flips, so several content labels can
                    // be selected at once.
                    mContentAdapter.getItem(position).setSelected(!mContentAdapter.getItem(position).getSelected());
                    mContentAdapter.notifyDataSetChanged();
                }
            });
            mRvContent.setLayoutManager(new GridLayoutManager(context,3));
            mRvContent.setAdapter(mContentAdapter = adapterContent);

            setOnClickListener(R.id.tv_empty,R.id.tv_confirm);

            // Reports every dismissal, from any cause, to the listener if one is set.
            addOnDismissListener(new BaseDialog.OnDismissListener() {
                @Override
                public void onDismiss(BaseDialog dialog) {
                    if(mListener!=null){
                        mListener.onDismiss();
                    }
                }
            });

        }

        /**
         * Type 2 hides the service section (cl_all) and shows the content section and clear
         * button; type 3 shows content and clear alongside the service section. Type 1 changes no
         * visibility, so the layout's defaults apply.
         */
        public Builder setType(int type) {
            mType = type;
            if(mType==2){
                mClAll.setVisibility(View.GONE);
                mClContent.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.VISIBLE);
            }else if(mType==3){
                mClContent.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.VISIBLE);
            }
            return this;
        }

        /**
         * Selects exactly the items whose name equals sel; a null sel selects none, while a null
         * item name would throw. Also arms the height check.
         */
        public Builder setServiceList(List<JsonCommonSimple.NameData> list,String sel) {
            for (JsonCommonSimple.NameData item : list) {
                item.setSelected(item.getName().equals(sel));
            }
            mServiceAdapter.setList(list);
            mRvService.addOnLayoutChangeListener(this);
            return this;
        }

        /**
         * sel must be non-null. With a comma, "A,C" splits into A and C and those items are set
         * selected, while items matching neither keep the flag they already had. Without a comma,
         * each item is selected only when its name equals sel, so "" selects only an item named
         * "". Also arms the height check.
         */
        public Builder setContentList(List<JsonCommonSimple.NameData> list,String sel) {
            if(sel.contains(",")){
                String[] split = sel.split(",");
                for (JsonCommonSimple.NameData item : list) {
                    for (String s : split) {
                        if(item.getName().equals(s)){
                            item.setSelected(true);
                        }
                    }
                }
            }else{
                for (JsonCommonSimple.NameData item : list) {
                    item.setSelected(item.getName().equals(sel));
                }
            }
            mContentAdapter.setList(list);
            mRvContent.addOnLayoutChangeListener(this);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Clears only the content choices; the service choice is untouched.
            if (viewId == R.id.tv_empty) {
                for (JsonCommonSimple.NameData item : mContentAdapter.getData()) {
                    item.setSelected(false);
                }
                mContentAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.tv_confirm) {
                String service = "";
                String content = "";
                // Type 1 calls back only when a service is selected, passing its name and an empty
                // content string; with none selected the dialog still closes without onConfirm.
                if(mType==1){
                    // 只在选中了服务类型时回调
                    for (JsonCommonSimple.NameData item : mServiceAdapter.getData()) {
                        if(item.getSelected()){
                            if(mListener!=null){
                                mListener.onConfirm(item.getName(),content);
                            }
                            break;
                        }
                    }
                }else if(mType==2){
                    // Joins the selected names with a trailing comma and then strips it: A and C
                    // selected give "A,C," and then "A,C", and none selected gives an empty
                    // string. The service argument stays empty.
                    StringBuilder buffer = new StringBuilder();
                    for (JsonCommonSimple.NameData item : mContentAdapter.getData()) {
                        if(item.getSelected()){
                            buffer.append(item.getName()).append(",");
                        }
                    }
                    if(mListener!=null) {
                        mListener.onConfirm(service, buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
                    }
                }else if(mType==3){
                    // Type 3 takes the first selected service, or keeps "", and always calls back,
                    // even when both strings are empty.
                    for (JsonCommonSimple.NameData item : mServiceAdapter.getData()) {
                        if(item.getSelected()){
                            service = item.getName();
                            break;
                        }
                    }
                    StringBuilder buffer = new StringBuilder();
                    for (JsonCommonSimple.NameData item : mContentAdapter.getData()) {
                        if(item.getSelected()){
                            buffer.append(item.getName()).append(",");
                        }
                    }
                    if(mListener!=null){
                        mListener.onConfirm(service,buffer.length() > 0 ? buffer.substring(0,buffer.length()-1) : "");
                    }
                }
                // Confirm always dismisses, which triggers onDismiss after any onConfirm.
                dismiss();
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Both grids drop this listener on the first layout change of either one, so the
            // posted check runs once and measures both together.
            mRvService.removeOnLayoutChangeListener(this);
            mRvContent.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = mRvService.getLayoutParams();
            // Each grid is capped separately at three quarters of the screen height, for example
            // 1800 px on a 2400 px screen; a grid no taller than that goes back to WRAP_CONTENT,
            // and params change only when they differ.
            int maxHeight = (getScreenHeight() / 4 * 3);
            if (mRvService.getHeight() > maxHeight) {
                if (layoutParams.height != maxHeight) {
                    layoutParams.height = maxHeight;
                    mRvService.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRvService.setLayoutParams(layoutParams);
                }
            }
            ViewGroup.LayoutParams layoutParams1 = mRvContent.getLayoutParams();
            if (mRvContent.getHeight() > maxHeight) {
                if (layoutParams1.height != maxHeight) {
                    layoutParams1.height = maxHeight;
                    mRvContent.setLayoutParams(layoutParams1);
                }
            } else {
                if (layoutParams1.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRvContent.setLayoutParams(layoutParams1);
                }
            }
        }

        private int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }
    }

    static class StoreLabelAdapter extends BaseQuickAdapter<JsonCommonSimple.NameData, BaseViewHolder> {

        /**
         * The list argument is not used; the adapter starts empty and gets its data through
         * setList.
         */
        public StoreLabelAdapter(List<JsonCommonSimple.NameData> data) {
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonCommonSimple.NameData item) {
            holder.setText(R.id.tv_name,item.getName());
            // The label's selected view state mirrors the item flag, which is how both grids show
            // a choice.
            holder.getView(R.id.tv_name).setSelected(item.getSelected());
        }
    }

}
