/*
 * Builds a partner screen whose mode comes from the "REQUEST_ID" bundle string. initView binds the
 * views and picks a title for modes "1" to "4". initData loads the background image and requests
 * the partner plan list for that mode. When the list comes back with code 200 and at least one
 * entry, setFragment turns each entry into one or two pager pages by partner type and attaches
 * them to the tab strip. Mode "1" also checks for existing bindings and, if any are found, opens
 * PartnerAgentActivity.
 */
package com.fennerix.cyxf.activity.partner;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.partner.agent.PartnerAgentActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.partner.PartnerDefaultFragment;
import com.fennerix.cyxf.fragment.partner.industry.PartnerIndustryFragment;
import com.fennerix.cyxf.fragment.partner.industry.PartnerTrainFragment;
import com.fennerix.cyxf.fragment.partner.operation.PartnerOperationFragment;
import com.fennerix.cyxf.fragment.partner.property.PartnerPropertyFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonBinding;
import com.fennerix.cyxf.json.JsonPartner;

import java.util.List;

public class PartnerActivity extends AppActivity {

    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItems fragmentPagerItems;

    FragmentPagerItemAdapter FragmentmAdapter;

    private ImageView mIvBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_partner;
    }

    @Override
    protected void initView() {
        this.mCommonBar = findViewById(R.id.common_bar);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mIvBg = findViewById(R.id.im_bg);
        this.mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        this.mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        this.mCommonVp.setOffscreenPageLimit(3);
        this.mCommonTab.setDistributeEvenly(true);
        // The same key is read again in initData, so the title and the requested list follow one
        // value.
        String requestType = getBundle().getString("REQUEST_ID");
        // Any other value leaves the title and tab visibility as the layout set them.
        switch (requestType){
            case "1":
                mCommonBar.setTitle("运营合伙");
                break;
            case "2":
                mCommonBar.setTitle("物业合伙");
                break;
            case "3":
                mCommonBar.setTitle("产业合伙");
                break;
            case "4":
                // Only mode "4" makes the tab strip visible from code.
                mCommonTab.setVisibility(View.VISIBLE);
                mCommonBar.setTitle("数字培训");
                break;
        }
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg,"https://static.example/jiazheng/image/my/translate_bg.png");

        String requestType = getBundle().getString("REQUEST_ID");
        // This request and the plan-list request below are sent independently, and neither waits
        // for the other.
        if(requestType.equals("1")){
            Api.getBinding(1, 1,  new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try{
                        JsonBinding jsonBinding = JSON.parseObject(response.body(), JsonBinding.class);

                        // Any non-empty binding list is enough, and its contents are not
                        // inspected.
                        if (jsonBinding.isOk() && jsonBinding.getData()!=null && jsonBinding.getData().size()>0) {
                           PartnerAgentActivity.start(getContext(), 1);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        Api.getPartnerMealList(requestType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonPartner result = JSON.parseObject(response.body(), JsonPartner.class);
                    // Success here is judged by code 200, unlike the isOk check used for the
                    // binding response.
                    if (result.getCode() == 200) {
                        // An empty or missing result list means setFragment never runs, so the
                        // pager gets no adapter and no message is shown.
                        if(result.getResult()!= null && result.getResult().size()>0){
                            setFragment(result.getResult());
                        }

                    } else {
                        toast(result.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Pages are created in the order of the entries. Each entry's JSON goes to its fragment under
     * a type-specific key, along with a "type" string.
     */
    private void setFragment(List<JsonPartner.ResultDTO> result) {

        this.fragmentPagerItems = new FragmentPagerItems(getContext());
        for(JsonPartner.ResultDTO partnerBeanData: result){
            Bundle bundle = new Bundle();
            // Example: entries with partner types 1, 5 and 3 give four pages in order: operation,
            // the fixed training page, an industry page with type "5", and a default page with no
            // arguments.
            switch (partnerBeanData.getPartnerType()){
                case 1:
                    bundle.putString("operation_data", JSON.toJSONString(partnerBeanData));
                    bundle.putString("type", "1");
                    this.fragmentPagerItems.add(FragmentPagerItem.of(partnerBeanData.getTitle(), PartnerOperationFragment.class, bundle));
                    break;
                case 2:
                    bundle.putString("property_data", JSON.toJSONString(partnerBeanData));
                    bundle.putString("type", "2");
                    this.fragmentPagerItems.add(FragmentPagerItem.of(partnerBeanData.getTitle(), PartnerPropertyFragment.class, bundle));
                    break;
                case 4:
                    // Types 4 and 5 share the "industry_data" key, so both reach
                    // PartnerIndustryFragment under one key and differ only by the "type" value.
                    bundle.putString("industry_data", JSON.toJSONString(partnerBeanData));
                    bundle.putString("type", "4");
                    this.fragmentPagerItems.add(FragmentPagerItem.of(partnerBeanData.getTitle(), PartnerIndustryFragment.class, bundle));
                    break;
                case 5:
                    bundle.putString("industry_data", JSON.toJSONString(partnerBeanData));
                    // The training page has a fixed title and receives the entry JSON without a
                    // "type" key.
                    this.fragmentPagerItems.add(FragmentPagerItem.of("培训课程", PartnerTrainFragment.class, bundle));
                    // Copying before adding "type" leaves the Bundle already given to the training
                    // page unchanged.
                    bundle = new Bundle(bundle);
                    bundle.putString("type", "5");
                    this.fragmentPagerItems.add(FragmentPagerItem.of(partnerBeanData.getTitle(), PartnerIndustryFragment.class, bundle));
                    break;
                default:
                    // Unrecognized types, including 3, get a plain page with the entry's title and
                    // no arguments.
                    this.fragmentPagerItems.add(FragmentPagerItem.of(partnerBeanData.getTitle(), PartnerDefaultFragment.class));
                    break;
            }

        }

        // View.setLayoutDirection needs API 17, so older devices use ViewCompat. Both branches
        // force left-to-right, so tabs follow the entry order in any locale.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(this.mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // The support fragment manager creates the pages from the classes and Bundles collected
        // above.
        this.FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), this.fragmentPagerItems);

        this.mCommonVp.setAdapter(FragmentmAdapter);
        // Attached after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        this.mCommonTab.setViewPager(mCommonVp);
    }

}
