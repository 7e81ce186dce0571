/*
 * Fills base_item_aunt_2 rows from JsonButlierList.mData. It sets name, distance, store name and a
 * combined tag line, then applies visibility rules for the store block, location icon and status
 * label. Last it loads the avatar and sets the rating bar's grade.
 */
package com.fennerix.cyxf.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SimpleRatingBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonButlierList;

import java.util.List;

public class CommonStaffAdapter2 extends BaseQuickAdapter<JsonButlierList.mData, BaseViewHolder> {

    public CommonStaffAdapter2(List<JsonButlierList.mData> data) {
        super(R.layout.base_item_aunt_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonButlierList.mData item) {
        // The tag line joins age, experience, province and education with 丨 separators; age 45 and
        // experience 8 start it as "45岁丨8年经验丨".
        helper.setText(R.id.base_item_user_nickname, item.getUserNickname())
                .setText(R.id.tv_distance, item.getDistance())
                .setText(R.id.tv_store_name, item.getStoreName())
                .setText(R.id.base_item_user_tag, item.getAge() + "岁丨"
                        + item.getExperience() + "年经验丨"
                        + item.getProvince() + "丨"
                        + item.getEducation());
        // TextUtils.isEmpty treats null and "" alike. INVISIBLE rather than GONE keeps the store
        // block's space, so the row layout does not shift when there is no store name.
        if (TextUtils.isEmpty(item.getStoreName())) {
            helper.getView(R.id.ll_store).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.ll_store).setVisibility(View.VISIBLE);
        }
        // When there is no distance text, the location icon is hidden the same way, so its space
        // is kept.
        if (TextUtils.isEmpty(item.getDistance())) {
            helper.getView(R.id.iv_location).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.iv_location).setVisibility(View.VISIBLE);
        }
        // With no status name, the label is removed with setGone. Otherwise it is made visible and
        // filled. Both branches run so a recycled row never keeps an old label.
        if (TextUtils.isEmpty(item.getAuntStatusName())) {
            helper.setGone(R.id.tv_aunt_status,true);
        }else{
            helper
                    .setVisible(R.id.tv_aunt_status,true)
                    .setText(R.id.tv_aunt_status,item.getAuntStatusName());
        }
        GlideTools.loadCircularImage((ImageView) helper.getView(R.id.base_item_avatar), item.getAvatar());

        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) helper.getView(R.id.base_item_user_level);
        // Every bind disables the bar and sets its grade from getLevel(), so a recycled view shows
        // the current item's level.
        simpleRatingBar.setEnabled(false);
        simpleRatingBar.setGrade(item.getLevel());
    }
}
