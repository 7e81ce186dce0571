/*
 * Shows mall goods with name, price and a circular product image, using the list given to the
 * constructor.
 */
package com.fennerix.cyxf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonMail;

import java.util.List;

/**
 * 描述：商城商品适配器
 */
public class MailGoodsAdapter extends BaseQuickAdapter<ArrayJsonMail, BaseViewHolder> {
    public MailGoodsAdapter(List<ArrayJsonMail> data) {
        super(R.layout.mall_item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayJsonMail item) {
        // The price text is shown as returned, with no currency sign added.
        helper.setText(R.id.mall_tv_name, item.getName())
              .setText(R.id.mall_tv_money, item.getMoney());
        GlideTools.loadCircularImage(helper.getView(R.id.mall_iv_img), item.getImg());
    }
}
