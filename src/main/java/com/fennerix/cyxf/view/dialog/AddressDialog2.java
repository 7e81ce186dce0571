/*
 * Lets the user pick a domestic address level by level, with each level shown as a page in a
 * ViewPager2 and named by a tab at the same index. setAreaId fetches the first level through
 * Api.getAddressArea and adds it as page 0. Picking an item, either by a tap or by preselection
 * from a comma-separated id string, calls selectedAddress. That method fetches the next level and
 * appends a page and a hint tab, or, when no deeper level comes back, reports the picks to
 * OnListener and dismisses. Tapping a tab or swiping back to an earlier page runs onTabSelected,
 * which clears the picks at and below that level and drops the deeper tabs and pages together.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.json.JsonAddress;
import com.fennerix.cyxf.ui.adapter.TabAdapter;

import java.util.List;

/**
 * 描述:国内省市区地址选择对话框
 */
public final class AddressDialog2{


    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements TabAdapter.OnTabListener, Runnable, RecyclerViewAdapter.OnSelectListener,
            BaseDialog.OnShowListener, BaseDialog.OnDismissListener {

        /**
         * Holds one page per opened level; mTabAdapter holds one title per page at the same index,
         * and both grow and shrink together.
         */
        private final ViewPager2 mViewPager;
        private final RecyclerViewAdapter mAdapter;
        private final TextView mTitleView;
        private final ImageView mCloseView;
        private final RecyclerView mTabView;
        private final TabAdapter mTabAdapter;
        private final ViewPager2.OnPageChangeCallback mCallback;
        /**
         * May stay null; every use checks it first.
         */
        private OnListener mListener;
        /**
         * Picks per level, null until made. onTabSelected resets the tapped level and every deeper
         * one, and all four are passed as they are to OnListener.onSelected, so a path that ends
         * early leaves the deeper ones null.
         */
        private JsonAddress.DataDTO mProvinceData = null;
        private JsonAddress.DataDTO mCityData =null ;
        private JsonAddress.DataDTO mAreaData = null;
        private JsonAddress.DataDTO mStreetData = null;

        /**
         * Ids from setAreaId split on commas; entry k is matched against the items of page k to
         * preselect them, e.g. "5,52,530" preselects three levels. The array is kept after use, so
         * a later manual pick at a level still auto-picks a child whose id equals the next entry.
         */
        private  String [] mAreaIdArr;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.address_dialog);
            // The dialog takes half the screen height in pixels.
            setHeight(getResources().getDisplayMetrics().heightPixels / 2);

            mViewPager = findViewById(R.id.vp_address_pager);
            mAdapter = new RecyclerViewAdapter(context);
            // A tap on any page's list comes back through onSelected as (page index, item index).
            mAdapter.setOnSelectListener(this);
            mViewPager.setAdapter(mAdapter);
            mTitleView = findViewById(R.id.tv_address_title);
            mCloseView = findViewById(R.id.iv_address_closer);

            mTabView = findViewById(R.id.rv_address_tab);
            // The close icon goes to onClick, which dismisses and then calls onCancel.
            setOnClickListener(mCloseView);

            mTabAdapter = new TabAdapter(context, 2, false);

            // Starts with one hint tab for the first level; selectedAddress renames it and appends
            // a new hint tab for each level it opens.
            mTabAdapter.addItem(getString(R.string.address_hint));
            mTabAdapter.setOnTabListener(this);

            mTabView.setAdapter(mTabAdapter);

            // Keeps the tabs in step with swipes. When scrolling settles on a page other than the
            // selected tab, it runs onTabSelected for that page, which also trims the deeper
            // levels, and then marks that tab selected.
            mCallback = new ViewPager2.OnPageChangeCallback() {

                private int mScrollState = ViewPager2.SCROLL_STATE_IDLE;
                private int mPreviousScrollState;

                @Override
                public void onPageScrollStateChanged(int state) {
                    mPreviousScrollState = mScrollState;
                    mScrollState = state;
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (mTabAdapter.getSelectedPosition() != mViewPager.getCurrentItem()) {
                            final boolean reversed = mScrollState == ViewPager2.SCROLL_STATE_SETTLING ||
                                    mPreviousScrollState == ViewPager2.SCROLL_STATE_SETTLING;
                            // onTabSelected runs before the tab selection changes. It calls
                            // setCurrentItem only when the pager is on a different page, which is
                            // never the case here, so this does not loop.
                            onTabSelected(mTabView, mViewPager.getCurrentItem());
                            mTabAdapter.setSelectedPosition(mViewPager.getCurrentItem());
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            };

            // The page callback is registered on show and unregistered on dismiss, so swipes are
            // tracked only while the dialog is shown.
            addOnShowListener(this);
            addOnDismissListener((BaseDialog.OnDismissListener) this);
        }




        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }




        /**
         * 设置省份数据
         */
        public Builder setProvince(List<JsonAddress.DataDTO> data) {
            // Appends the list as one more page without adding a tab, so it lands at index 0 only
            // if no page has been added before.
            mAdapter.addItem(data);

            return this;
        }

        // areaId 为逗号分隔的各级地址 id，用于依次预选
        public Builder setAreaId(String areaId) {
            // An empty or null areaId leaves mAreaIdArr as it was, so nothing new is preselected.
            if (!TextUtils.isEmpty(areaId)) {
                mAreaIdArr = areaId.split(",");
            }

            // Fetches the first level with arguments 1,0,0,0 whatever areaId holds; the page built
            // from this reply is the one the preselection walks from.
            Api.getAddressArea(1,0,0,0,new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    try {

                        JsonAddress jsonAddress = JSON.parseObject(response.body(), JsonAddress.class);
                        if (jsonAddress.isOk()) {
                            if (jsonAddress.getData() != null &&jsonAddress.getData().size()>0) {
                                //初始化第一级地址
                                mAdapter.addItem(jsonAddress.getData());
                                // Opens, without animation, the first-level item whose id equals
                                // the first entry; with no match the page is left for the user. A
                                // non-numeric entry throws NumberFormatException, which the catch
                                // below only prints, after the page was already added.
                                if (mAreaIdArr!=null && mAreaIdArr.length>=1){
                                    for (int i = 0; i <jsonAddress.getData().size() ; i++) {
                                        if (jsonAddress.getData().get(i).getId() == Integer.parseInt(mAreaIdArr[0])){
                                            //模拟点击
                                            selectedAddress(0,i,false);
                                            break;
                                        }
                                    }
                                }

                            }
                        } else {
                            //请求失败然后根据请求返回的值进行文本消息展示自定义
                            ToastUtils.show(jsonAddress.getMsg());
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            return this;
        }

        /**
         * 设置点击监听
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }



        @Override
        public void onSelected(int groupPosition, int childPosition) {
            // Taps animate the page change, while preselection passes false.
            selectedAddress(groupPosition,childPosition,true);
        }

        /**
         * 点击选中地址
         * @param groupPosition
         * @param childPosition
         */
        private void selectedAddress(int groupPosition, int childPosition,boolean isSmooth) {
            // Each case reads the item from the page list when the reply arrives. Levels 0 to 2
            // fetch the children of the pick with first argument 2, 3 or 4 and the ids chosen so
            // far; level 3 needs no request.
            switch (groupPosition) {
                case 0:

                    // For level 0, the province is stored only when the reply is ok and has
                    // children. An ok reply with an empty list shows its msg as a toast and
                    // changes nothing.
                    Api.getAddressArea(2,mAdapter.getItem(groupPosition).get(childPosition).getId(),0,0,new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JsonAddress jsonAddress = JSON.parseObject(response.body(), JsonAddress.class);
                                if (jsonAddress.isOk() && jsonAddress.getData() != null &&jsonAddress.getData().size()>0) {

                                    mProvinceData=mAdapter.getItem(groupPosition).get(childPosition);
                                    // The order is: rename the tab, append the hint tab, select
                                    // it, append the page, then move the pager, so the new page
                                    // already exists when setCurrentItem runs.
                                    mTabAdapter.setItem(groupPosition,mProvinceData.getName());

                                    //添加标题
                                    mTabAdapter.addItem(getString(R.string.address_hint));

                                    mTabAdapter.setSelectedPosition(groupPosition+1);

                                    mAdapter.addItem(jsonAddress.getData());

                                    mViewPager.setCurrentItem(groupPosition+1,isSmooth);

                                    // Preselects the second level by matching mAreaIdArr[1] and
                                    // recurses without animation.
                                    if (mAreaIdArr!=null && mAreaIdArr.length>=2){
                                        for (int i = 0; i <jsonAddress.getData().size() ; i++) {
                                            if (jsonAddress.getData().get(i).getId() == Integer.parseInt(mAreaIdArr[1])){
                                                //模拟点击
                                                selectedAddress(1,i,false);
                                                break;
                                            }
                                        }
                                    }

                                } else {
                                    //请求失败然后根据请求返回的值进行文本消息展示自定义
                                    ToastUtils.show(jsonAddress.getMsg());
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                    break;
                case 1:

                    // For level 1, mProvinceData must already be set by level 0. The city is
                    // stored on any ok reply, even one with no children.
                    Api.getAddressArea(3,mProvinceData.getId(),mAdapter.getItem(groupPosition).get(childPosition).getId(),0,new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JsonAddress jsonAddress = JSON.parseObject(response.body(), JsonAddress.class);
                                if (jsonAddress.isOk()) {
                                    mCityData=mAdapter.getItem(groupPosition).get(childPosition);
                                    mTabAdapter.setItem(groupPosition,mCityData.getName());

                                    if (jsonAddress.getData() != null &&jsonAddress.getData().size()>0) {

                                        //添加标题
                                        mTabAdapter.addItem(getString(R.string.address_hint));

                                        mTabAdapter.setSelectedPosition(groupPosition+1);

                                        mAdapter.addItem(jsonAddress.getData());

                                        mViewPager.setCurrentItem(groupPosition+1,isSmooth);

                                        if (mAreaIdArr!=null && mAreaIdArr.length>=3){
                                            for (int i = 0; i <jsonAddress.getData().size() ; i++) {
                                                if (jsonAddress.getData().get(i).getId() == Integer.parseInt(mAreaIdArr[2])){
                                                    //模拟点击
                                                    selectedAddress(2,i,false);
                                                    break;
                                                }
                                            }
                                        }

                                    }else {
                                        // With no deeper level, this reports province and city.
                                        // Area and street are normally null here, because
                                        // onTabSelected clears them when the user goes back to
                                        // this level. The dialog then dismisses after 300 ms.
                                        if (mListener != null) {
                                            mListener.onSelected(getDialog(), mProvinceData, mCityData, mAreaData,mStreetData);
                                        }
                                        postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                            }
                                        }, 300);
                                    }
                                } else {
                                    //请求失败然后根据请求返回的值进行文本消息展示自定义
                                    ToastUtils.show(jsonAddress.getMsg());
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                    break;
                case 2:

                    // For level 2, the province and city picks are needed as ids; the handling has
                    // the same shape as level 1.
                    Api.getAddressArea(4,mProvinceData.getId(),mCityData.getId(),mAdapter.getItem(groupPosition).get(childPosition).getId(),new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JsonAddress jsonAddress = JSON.parseObject(response.body(), JsonAddress.class);
                                if (jsonAddress.isOk()) {
                                    //区域
                                    mAreaData=mAdapter.getItem(groupPosition).get(childPosition);
                                    mTabAdapter.setItem(groupPosition,mAreaData.getName());

                                    if (jsonAddress.getData() != null &&jsonAddress.getData().size()>0) {

                                        //添加标题
                                        mTabAdapter.addItem(getString(R.string.address_hint));

                                        mTabAdapter.setSelectedPosition(groupPosition+1);

                                        mAdapter.addItem(jsonAddress.getData());

                                        mViewPager.setCurrentItem(groupPosition+1,isSmooth);

                                        // The fourth level is preselected as data only:
                                        // mStreetData and the new tab's title are set, but
                                        // selectedAddress(3) is not called. Nothing is reported or
                                        // dismissed until the user taps an item on that page.
                                        if (mAreaIdArr!=null && mAreaIdArr.length>=4){
                                            for (int i = 0; i <jsonAddress.getData().size() ; i++) {
                                                if (jsonAddress.getData().get(i).getId() == Integer.parseInt(mAreaIdArr[3])){
                                                    //预选街道
                                                    mStreetData=jsonAddress.getData().get(i);
                                                    mTabAdapter.setItem(groupPosition+1,mStreetData.getName());
                                                    break;
                                                }
                                            }
                                        }
                                    } else {

                                        if (mListener != null) {
                                            mListener.onSelected(getDialog(), mProvinceData, mCityData, mAreaData,mStreetData);
                                        }
                                        postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                            }
                                        }, 300);
                                    }


                                } else {

                                    //请求失败然后根据请求返回的值进行文本消息展示自定义
                                    ToastUtils.show(jsonAddress.getMsg());
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                    break;
                case 3:
                    // Level 3 is the deepest, so no request is made. The street is stored, its tab
                    // renamed, all four picks reported and the dialog dismissed after 300 ms.
                    mStreetData=mAdapter.getItem(groupPosition).get(childPosition);
                    //获取街道
                    mTabAdapter.setItem(groupPosition,mStreetData.getName());

                    if (mListener != null) {
                        mListener.onSelected(getDialog(), mProvinceData, mCityData, mAreaData,mStreetData);
                    }
                    postDelayed(this::dismiss, 300);
                    break;
                default:
                    break;
            }
        }

        /**
         * {@link Runnable}
         */
        @Override
        public void run() {
            // Dismisses only while showing, so running it after the dialog has closed does
            // nothing.
            if (isShowing()) {
                dismiss();
            }
        }

        /**
         * {@link View.OnClickListener}
         */
        @Override
        public void onClick(View v) {
            // Dismisses first, then reports the cancel if a listener is set.
            if (v == mCloseView) {
                dismiss();

                if (mListener == null) {
                    return;
                }

                mListener.onCancel(getDialog());
            }
        }

        /**
         * {@link TabAdapter.OnTabListener}
         */
        @Override
        public boolean onTabSelected(RecyclerView recyclerView, int position) {
            // Choosing tab i, or settling on page i, means redoing the pick at level i. The pager
            // moves there, the tab reverts to the hint, the pick at i and every deeper pick are
            // cleared, and the tabs and pages above i are removed.
            synchronized (this) {
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                }

                mTabAdapter.setItem(position,getString(R.string.address_hint));
                switch (position) {
                    case 0:
                        mProvinceData = null;
                        mCityData = null;
                        mAreaData=null;
                        mStreetData = null;
                        //先删除街道、区，然后再删除市
                        if (mTabAdapter.getCount()>3){
                            mTabAdapter.removeItem(3);
                            mAdapter.removeItem( 3);
                        }
                        if (mTabAdapter.getCount()>2){
                            mTabAdapter.removeItem(2);
                            mAdapter.removeItem( 2);
                        }
                        if (mTabAdapter.getCount()>1){
                            mTabAdapter.removeItem(1);
                            mAdapter.removeItem( 1);
                        }
                        break;
                    case 1:
                        // Keeps the province and pages 0 and 1.
                        mCityData = null;
                        mAreaData=null;
                        mStreetData = null;

                        //先删除 区，街道
                        if (mTabAdapter.getCount()>3){
                            mTabAdapter.removeItem(3);
                            mAdapter.removeItem( 3);
                        }
                        if (mTabAdapter.getCount()>2){
                            mTabAdapter.removeItem(2);
                            mAdapter.removeItem( 2);
                        }
                        break;
                    case 2:
                        mAreaData=null;
                        mStreetData = null;
                        //先删除街道
                        if (mTabAdapter.getCount()>3){
                            mTabAdapter.removeItem(3);
                            mAdapter.removeItem( 3);
                        }
                        break;
                    case 3:
                        // There is no deeper level, so only the street pick is cleared.
                        mStreetData = null;
                        break;
                }

                return true;
            }
        }

        /**
         * {@link BaseDialog.OnShowListener}
         */
        @Override
        public void onShow(BaseDialog dialog) {
            mViewPager.registerOnPageChangeCallback(mCallback);
        }

        /**
         * {@link BaseDialog.OnDismissListener}
         */
        @Override
        public void onDismiss(BaseDialog dialog) {
            mViewPager.unregisterOnPageChangeCallback(mCallback);
        }

    }

    /**
     * One page per level: each item is the whole list for that level, shown in its own
     * RecyclerView.
     */
    private static final class RecyclerViewAdapter extends AppAdapter<List<JsonAddress.DataDTO>> {

        private RecyclerViewAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerViewAdapter.ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter.ViewHolder implements BaseAdapter.OnItemClickListener {

            private final AddressAdapter mAdapter;

            ViewHolder() {
                // Each page view is a bare RecyclerView built in code that fills the pager, with
                // its own AddressAdapter.
                super(new RecyclerView(getContext()));

                RecyclerView recyclerView = (RecyclerView) getItemView();
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mAdapter = new AddressAdapter(getContext());
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onBindView(int position) {
                // Binding replaces the inner list with the level list at this page index.
                mAdapter.setData(getItem(position));
            }

            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (mListener == null) {
                    return;
                }

                // Sends the page index together with the item index, so the Builder knows which
                // level was tapped.
                mListener.onSelected(getViewHolderPosition(),position);
            }
        }

        private interface OnSelectListener{

            void onSelected(int groupPosition, int childPosition);

        }

        private void setOnSelectListener(OnSelectListener listener) {
            mListener = listener;
        }
        private OnSelectListener mListener;
    }

    /**
     * Rows for one level: one TextView per item, styled in code, showing the item's name.
     */
    private static final class AddressAdapter extends AppAdapter<JsonAddress.DataDTO> {

        private AddressAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(R.drawable.transparent_selector);
            textView.setTextColor(0xFF222222);
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding((int) getResources().getDimension(R.dimen.dp_20),
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_20),
                    (int) getResources().getDimension(R.dimen.dp_10));
            return new AddressAdapter.ViewHolder(textView);
        }

        private final class ViewHolder extends BaseAdapter.ViewHolder {

            private final TextView mTextView;

            private ViewHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) getItemView();
            }

            @Override
            public void onBindView(int position) {
                mTextView.setText(getItem(position).getName());
            }
        }
    }

    /**
     * onSelected gets the picks from the first level down, with deeper ones null when the path
     * ended early. onCancel defaults to a no-op and is called only from the close icon.
     */
    public interface OnListener {

        /**
         * 选择完毕
         */
        void onSelected(BaseDialog baseDialog,JsonAddress.DataDTO province, JsonAddress.DataDTO city,JsonAddress.DataDTO area, JsonAddress.DataDTO street);

        /**
         * 点击取消
         */
        default void onCancel(BaseDialog baseDialog) {}
    }

}
