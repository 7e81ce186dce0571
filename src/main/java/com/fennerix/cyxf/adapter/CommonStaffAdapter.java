/*
 * Shows staff rows with a circular avatar, nickname, approximate wages, a tag line and a read-only
 * five-star rating.
 */
package com.fennerix.cyxf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SimpleRatingBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonButlierList;

import java.util.List;

public class CommonStaffAdapter extends BaseQuickAdapter<JsonButlierList.mData, BaseViewHolder> {
    public CommonStaffAdapter(List<JsonButlierList.mData> data) {
        super(R.layout.base_item_aunt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonButlierList.mData item) {
        // For example, age 30 and 5 years of experience give "30岁丨5年经验丨" followed by province and
        // city with "人丨" and then education.
        helper.setText(R.id.base_item_user_nickname, item.getUserNickname())
              .setText(R.id.base_item_user_wages, String.format("%s左右", item.getWages()))
              .setText(R.id.base_item_user_tag,
                       item.getAge() + "岁丨" +
                       "" + item.getExperience() + "年经验丨" + item.getProvince() + item.getCity() + "人丨" + item.getEducation());
        GlideTools.loadCircularImage(helper.getView(R.id.base_item_avatar), item.getAvatar());
        SimpleRatingBar simpleRatingBar = helper.getView(R.id.base_item_user_level);
        // Disabled, so the stars only display the level and cannot be changed by the user.
        simpleRatingBar.setEnabled(false);
        simpleRatingBar.setGradeCount(5);
        simpleRatingBar.setGrade(item.getLevel());
    }
}
