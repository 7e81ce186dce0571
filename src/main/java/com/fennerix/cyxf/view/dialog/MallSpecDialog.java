package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrMallGoods;

import java.util.List;
import java.util.Map;

/**
 * 描述:商城商品规格选择
 */
public final class MallSpecDialog {

    /**
     * Shows the goods with one choice per entry of its ggclass list. Each entry is a JSON object
     * (a Map once parsed) with "id", "title" and "money"; the price shown follows the choice, and
     * confirm reports the chosen entry's title, id and money.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final List<?> mSpecs;
        private final RadioGroup mSpecGroup;
        private final TextView mMoneyView;
        private OnListener mListener;

        public Builder(Context context, JsonArrMallGoods.DataDTO goods) {
            super(context);
            setContentView(R.layout.dialog_mall_spec);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            mSpecs = goods.getGgclass();

            ImageView imageView = findViewById(R.id.iv_mall_spec_img);
            TextView nameView = findViewById(R.id.tv_mall_spec_name);
            mMoneyView = findViewById(R.id.tv_mall_spec_money);
            mSpecGroup = findViewById(R.id.rg_mall_spec);

            GlideTools.loadImage(imageView, goods.getImg());
            nameView.setText(goods.getName());
            mMoneyView.setText("¥ " + goods.getMoney());

            for (int i = 0; i < mSpecs.size(); i++) {
                RadioButton button = (RadioButton) LayoutInflater.from(context)
                        .inflate(R.layout.custom_radio_button, mSpecGroup, false);
                // The position in the list doubles as the button id.
                button.setId(i + 1);
                button.setText(value(i, "title"));
                mSpecGroup.addView(button);
            }
            mSpecGroup.setOnCheckedChangeListener((group, checkedId) ->
                    mMoneyView.setText("¥ " + value(checkedId - 1, "money")));

            setOnClickListener(R.id.btn_mall_spec_confirm, R.id.tv_mall_spec_close);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * The value under key of the spec at position, or "" when it has none.
         */
        private String value(int position, String key) {
            Object value = ((Map<?, ?>) mSpecs.get(position)).get(key);
            return value == null ? "" : value.toString();
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_mall_spec_close) {
                dismiss();
            } else if (view.getId() == R.id.btn_mall_spec_confirm) {
                int position = mSpecGroup.getCheckedRadioButtonId() - 1;
                if (position < 0) {
                    ToastUtils.show("请选择规格");
                    return;
                }
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(getDialog(), value(position, "title"), value(position, "id"), value(position, "money"));
                }
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时触发
         *
         * @param dialog    对话框对象
         * @param specName  规格名称
         * @param specId    规格id
         * @param money     价格
         */
        void onConfirm(BaseDialog dialog, String specName, String specId, String money);
    }
}
