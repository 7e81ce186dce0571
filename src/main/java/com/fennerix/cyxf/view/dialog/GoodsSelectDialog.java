/*
 * Shows a bottom dialog for choosing one value for each spec of a goods item, asks the server for
 * the price of the chosen combination and passes the result to a listener when an order is placed.
 * The Builder fills the header from ArrayJsonGoodsInfo, then builds one labelled vertical
 * RadioGroup per spec. Each change in a group updates the select flags in that data, joins the
 * selected value names with commas and passes them to RequestData. RequestData and its callback
 * share ggstitle, ggsId and ggsprice with onClick, which reads whatever they hold when the
 * place-order button is pressed.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonGoodsInfo;

/**
 * 商品选择
 * */
public final class GoodsSelectDialog {
    private static final String TAG = "GoodsSelectDialog";

    /**
     * The constructor builds every view at once, so the dialog reflects the data as it was when
     * the Builder was made; setListener must be called before the place-order button can be
     * pressed.
     */
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener mListener;
        /**
         * Only the last button and group created by initRadioGroup stay in these fields; each
         * group's listener refers to its own group through its callback arguments.
         */
        RadioButton mRadioButton;
        RadioGroup mGroup;
        /**
         * Rebuilt from scratch on every check change, so values from earlier selections never pile
         * up.
         */
        StringBuffer parameters;
        /**
         * Selected combination text, its server id and its price, read by onClick; all stay null
         * if no spec value is ever checked.
         */
        String ggstitle,ggsId,ggsprice;
        ArrayJsonGoodsInfo data;
        Context context;
        private LinearLayout mRelativeLayout;

        private AppCompatImageView mIvGoodsSelect;
        private AppCompatTextView mTvGoodsMoney,mName;

        /**
         * The constructor fills the logo, name and base price from the goods data, registers the
         * place-order click, and builds the spec groups only when the spec list is non-empty.
         */
        public Builder(Context context,ArrayJsonGoodsInfo DATA) {
            super(context);
            data = DATA;
            this.context = context;
            setContentView(R.layout.dialog_goods_select);
            mRelativeLayout = (LinearLayout) findViewById(R.id.linearLayout);
            mIvGoodsSelect = findViewById(R.id.iv_goods_select);
            mTvGoodsMoney = findViewById(R.id.tv_goods_money);
            mName = findViewById(R.id.name);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            GlideTools.loadCircularImage(mIvGoodsSelect,data.getLogo());
            mName.setText(data.getName());
            setOnClickListener(R.id.btn_place_order);
            Log.d(TAG, "Builder: "+data.getName());
            if (data.getSpec().size() != 0){
                initRadioGroup();
            }
            // Before any value is checked, the goods' own dn price is shown; a successful
            // combination request replaces it.
            mTvGoodsMoney.setText("￥"+data.getDnMoney());
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Holds only the most recently created spec label.
         */
        TextView tv;
        /**
         * Each spec appends a label and then its RadioGroup to the container, so labels and groups
         * alternate in spec order.
         */
        private void initRadioGroup(){
            for (int j = 0 ; j < data.getSpec().size() ; j++){
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1);
                layoutParams.setMargins(1,10,1,10);
                tv = new TextView(context);
                tv.setText(data.getSpec().get(j).getSpecName());
                tv.setLayoutParams(layoutParams);
                mRelativeLayout.addView(tv);
                mGroup = new RadioGroup(context);

                for (int k = 0 ; k< data.getSpec().get(j).getSpecVal().size() ; k++){
                    // Clearing the flags makes the data match the freshly built groups, in which
                    // nothing is checked, so stale selections from earlier use are not sent.
                    data.getSpec().get(j).getSpecVal().get(k).setSelect(false);
                    mRadioButton = new RadioButton(context);
                    mRadioButton = (RadioButton)LayoutInflater.from(context).inflate(R.layout.custom_radio_button, null);
                    mRadioButton.setText(data.getSpec().get(j).getSpecVal().get(k).getSpecValName());
                    mRadioButton.setPadding(100,30,100,30);
                    mGroup.addView(mRadioButton);
                    // A spacer view follows each button, so a group holds twice as many children
                    // as values.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.entry_blank_space, null);
                    inflate.setPadding(0,0,0,10);
                    mGroup.addView(inflate);
                }
                mGroup.setOrientation(RadioGroup.VERTICAL);
                mGroup.setLayoutParams(layoutParams);

                mRelativeLayout.addView(mGroup);
                // The anonymous listener cannot capture the changing loop variable, so it takes a
                // fixed copy of the spec index it belongs to.
                final int specIndex = j;
                mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // RadioGroup gives children without an id a generated one, which is what
                        // lets the checked id be found through the dialog.
                        RadioButton rb = (RadioButton) findViewById(checkedId);
                        Log.d(TAG, "onCheckedChanged: "+rb.getText());
                        for (int j = 0 ; j < data.getSpec().size() ; j++){
                            for (int k = 0 ; k< data.getSpec().get(j).getSpecVal().size() ; k++){
                                // Values are matched by display name, not by position, within the
                                // spec whose group changed.
                                if (j == specIndex && rb.getText().equals(data.getSpec().get(j).getSpecVal().get(k).getSpecValName())){
                                    Log.d(TAG, "l选择了类目: "+data.getSpec().get(j).getSpecName());
                                    // Only the changed spec is rewritten, so selections in other
                                    // specs are kept.
                                    for (int l = 0;l< data.getSpec().get(j).getSpecVal().size();l++){
                                        if (rb.getText().equals(data.getSpec().get(j).getSpecVal().get(l).getSpecValName())){
                                            data.getSpec().get(j).getSpecVal().get(l).setSelect(true);
                                        }else {
                                            data.getSpec().get(j).getSpecVal().get(l).setSelect(false);
                                        }
                                    }

                                }
                            }
                        }
                        Log.d(TAG, "onCheckedChanged: "+checkedId);
                        // Selected names are joined in spec order with a trailing comma, for
                        // example Large in spec 0 and Hot in spec 1 give "Large,Hot,".
                        parameters = new StringBuffer();
                        for (int j = 0 ; j < data.getSpec().size() ; j++){
                            for (int k = 0 ; k< data.getSpec().get(j).getSpecVal().size() ; k++){
                                if (data.getSpec().get(j).getSpecVal().get(k).isSelect()){
                                    ggstitle = data.getSpec().get(j).getSpecVal().get(k).getSpecValName();
                                    parameters.append(data.getSpec().get(j).getSpecVal().get(k).getSpecValName());
                                    parameters.append(",");
                                }
                            }
                        }
                        Log.d(TAG, "onCheckedChanged: "+parameters);

                        // Dropping the last character removes the trailing comma, turning
                        // "Large,Hot," into "Large,Hot"; specs with nothing checked yet simply
                        // don't appear.
                        RequestData(parameters.toString().substring(0,parameters.length()-1));
                    }
                });
            }

        }
        /**
         * Sends the goods id and the joined combination to the price API and updates the shown
         * price asynchronously.
         */
        private void RequestData(String format ){
            // The title holds the joined combination even when the price request fails, while id
            // and price are cleared until a request for this combination succeeds.
            ggstitle = format;
            ggsId = null;
            ggsprice = null;
            Api.getGoodsMoney(data.getId(), format, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        Money fromJson = new Gson().fromJson(response.body(), Money.class);
                        // Comparing with ggstitle drops a reply for an older combination that
                        // arrives after the user has changed the selection; a missing code throws
                        // on unboxing and the catch absorbs it.
                        if (fromJson.getCode() == 200 && format.equals(ggstitle)){
                            ggsprice = fromJson.getDnMoney();
                            ggsId = fromJson.getId();
                            mTvGoodsMoney.setText("￥"+fromJson.getDnMoney());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }

        /**
         * Hands the current title, id and price to the listener, which may be null values if no
         * price has arrived, and then closes the dialog.
         */
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.btn_place_order){
                mListener.onConfirm(getDialog(),ggstitle,ggsId,ggsprice);
                dismiss();
            }
        }
        /**
         * Gson model for the price reply, keyed by the snake_case names in the JSON; the shown
         * code reads only code, dnMoney and id.
         */
        class Money{

            @SerializedName("id")
            private String id;
            @SerializedName("box_money")
            private String boxMoney;
            @SerializedName("wm_money")
            private String wmMoney;
            @SerializedName("dn_money")
            private String dnMoney;
            @SerializedName("number")
            private String number;
            @SerializedName("good_id")
            private String goodId;
            @SerializedName("combination")
            private String combination;
            @SerializedName("code")
            private Integer code;
            @SerializedName("msg")
            private String msg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBoxMoney() {
                return boxMoney;
            }

            public void setBoxMoney(String boxMoney) {
                this.boxMoney = boxMoney;
            }

            public String getWmMoney() {
                return wmMoney;
            }

            public void setWmMoney(String wmMoney) {
                this.wmMoney = wmMoney;
            }

            public String getDnMoney() {
                return dnMoney;
            }

            public void setDnMoney(String dnMoney) {
                this.dnMoney = dnMoney;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getGoodId() {
                return goodId;
            }

            public void setGoodId(String goodId) {
                this.goodId = goodId;
            }

            public String getCombination() {
                return combination;
            }

            public void setCombination(String combination) {
                this.combination = combination;
            }

            public Integer getCode() {
                return code;
            }

            public void setCode(Integer code) {
                this.code = code;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时触发
         *
         * @param dialog        对话框对象
         * @param getGgstitle   规格名称
         * @param getGgsId      规格id
         * @param getGgsprice   价格
         */
        void onConfirm(BaseDialog dialog,String getGgstitle,String getGgsId,String getGgsprice);

    }
}
