/*
 * Builds the online-course screen of the business-school activity. It shows a banner image, a
 * four-column grid of school categories, two-column grids of recommended and hot courses, and a
 * single-column list of love courses. initData loads the banner and then calls four loaders. Each
 * loader first attaches an empty adapter to its RecyclerView, then starts a request whose success
 * callback parses the JSON body with fastjson and passes the data list to that adapter. The
 * requests are independent, so sections fill in whatever order responses arrive, and a section
 * whose response is not ok or fails to parse stays empty.
 */
package com.fennerix.cyxf.fragment.business_school;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.business_school.BusinessSchoolActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCourse;
import com.fennerix.cyxf.json.JsonSchoolSort;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 在线课程
 */
public class OnlineCourseFragment extends AppFragment<BusinessSchoolActivity> {
    private ImageView mIvBanner;
    private RecyclerView mRvSort;
    private RecyclerView mRvRecommend;
    private RecyclerView mRvHot;
    private RecyclerView mRvLove;
    private MallSortAdapter mSortAdapter;
    private CourseAdapter mRecommendAdapter;
    private CourseAdapter mHotAdapter;
    private CourseAdapter2 mLoveAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_course;
    }

    @Override
    protected void initView() {
        // The loaders in initData use the views found here, so this must run before initData or
        // those fields are null.
        mIvBanner = (ImageView) findViewById(R.id.iv_banner);
        mRvSort = (RecyclerView) findViewById(R.id.rv_sort);

        mRvRecommend = (RecyclerView) findViewById(R.id.rv_recommend);
        mRvHot = (RecyclerView) findViewById(R.id.rv_hot);
        mRvLove = (RecyclerView) findViewById(R.id.rv_love);
        // Taps on the three "more" labels are routed to onClick below.
        setOnClickListener(R.id.tv_more_recommend, R.id.tv_more_hot, R.id.tv_more_love);
    }

    @Override
    protected void initData() {
        // The banner is loaded from a fixed remote image and does not depend on any of the section
        // requests.
        GlideTools.loadImage(mIvBanner, "https://app.example/jiazheng/image/aunt/banner.png");
        getSort();
        getRecommendCourse();
        getHotCourse();
        getLoveCourse();
    }

    private void getSort() {
        // The adapter starts on an empty list so the grid can be attached right away; the request
        // later replaces its contents through setList.
        mSortAdapter = new MallSortAdapter(new ArrayList<>());
        mRvSort.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvSort.setAdapter(mSortAdapter);
        // Nested scrolling is turned off here and in the other loaders, so drags on a section list
        // are not passed on as nested scroll events to its parent.
        mRvSort.setNestedScrollingEnabled(false);
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        Api.getSchoolSort(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonSchoolSort jsonSchoolSort = JSON.parseObject(response.body(), JsonSchoolSort.class);
                    // Only an ok response replaces the categories; otherwise, or if parsing
                    // throws, the grid keeps its current list, which starts empty.
                    if (jsonSchoolSort.isOk()) {
                        mSortAdapter.setList(jsonSchoolSort.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getRecommendCourse() {
        mRecommendAdapter = new CourseAdapter(new ArrayList<>());
        mRvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvRecommend.setAdapter(mRecommendAdapter);
        mRvRecommend.setNestedScrollingEnabled(false);
        // The recommended, hot and love requests are built the same way and pass the same
        // arguments 1, 4 and an empty string; each fills only its own adapter.
        Api.getRecommendCourse(1, 4, "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCourse jsonCourse = JSON.parseObject(response.body(), JsonCourse.class);
                    if (jsonCourse.isOk()) {
                        mRecommendAdapter.setList(jsonCourse.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getHotCourse() {
        mHotAdapter = new CourseAdapter(new ArrayList<>());
        mRvHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvHot.setAdapter(mHotAdapter);
        mRvHot.setNestedScrollingEnabled(false);
        Api.getHotCourse(1, 4, "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCourse jsonCourse = JSON.parseObject(response.body(), JsonCourse.class);
                    if (jsonCourse.isOk()) {
                        mHotAdapter.setList(jsonCourse.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getLoveCourse() {
        mLoveAdapter = new CourseAdapter2(new ArrayList<>());
        // Unlike the two grid sections, the love courses use a single-column linear list with the
        // CourseAdapter2 row.
        mRvLove.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLove.setAdapter(mLoveAdapter);
        mRvLove.setNestedScrollingEnabled(false);
        Api.getLoveCourse(1, 4, "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCourse jsonCourse = JSON.parseObject(response.body(), JsonCourse.class);
                    if (jsonCourse.isOk()) {
                        mLoveAdapter.setList(jsonCourse.getData());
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
            case R.id.tv_more_recommend:
                
                break;
            case R.id.tv_more_hot:
                break;
            case R.id.tv_more_love:
                break;
            default:
                break;
        }
    }

    /**
     * Binds one category cell: the icon is loaded from its URL and the title becomes the label.
     */
    class MallSortAdapter extends BaseQuickAdapter<JsonSchoolSort.DataDTO, BaseViewHolder> {
        public MallSortAdapter(List<JsonSchoolSort.DataDTO> data) {
            super(R.layout.item_home_sort, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonSchoolSort.DataDTO item) {
            GlideTools.loadImage(helper.getView(R.id.item_iv_icon), item.getIcon());
            helper.setText(R.id.item_tv_name, item.getTitle());
        }
    }

    /**
     * Course card for the recommended and hot grids, inflated from item_course.
     */
    class CourseAdapter extends BaseQuickAdapter<JsonCourse.DataDTO, BaseViewHolder> {
        public CourseAdapter(List<JsonCourse.DataDTO> data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonCourse.DataDTO item) {
            GlideTools.loadCircularImage(helper.getView(R.id.iv_img), item.getCover());
            // The view count gets a "次观看" suffix. For the price, money is parsed as a double:
            // exactly zero shows "免费", and anything else shows "￥" followed by the original
            // string. For example, "0.00" gives "免费" and "19.9" gives "￥19.9". A money string that
            // parseDouble cannot read throws NumberFormatException while the row is bound.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_times, item.getBrowseSum() + "次观看")
                    .setText(R.id.tv_price, Double.parseDouble(item.getMoney()) == 0 ? "免费" : "￥" + item.getMoney());
        }
    }

    /**
     * Binds the same fields as CourseAdapter, including the zero-price rule, but inflates
     * item_course_2 for the love list.
     */
    class CourseAdapter2 extends BaseQuickAdapter<JsonCourse.DataDTO, BaseViewHolder> {
        public CourseAdapter2(List<JsonCourse.DataDTO> data) {
            super(R.layout.item_course_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonCourse.DataDTO item) {
            GlideTools.loadCircularImage(helper.getView(R.id.iv_img), item.getCover());
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_times, item.getBrowseSum() + "次观看")
                    .setText(R.id.tv_price, Double.parseDouble(item.getMoney()) == 0 ? "免费" : "￥" + item.getMoney());
        }
    }
}
