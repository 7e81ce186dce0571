/*
 * Builds a partner dashboard showing the logo, store name and address, balance, several indices
 * and income figures, a banner carousel and an optional service-station entry. initData needs a
 * positive partner_type extra and then sends three independent requests, whose callbacks fill the
 * views found in initView. Banner clicks read the shared mBannerList, which the banner request
 * replaces when it returns. Clicks on the figures go through toIncome, which either starts
 * PartnerIncomeActivity with a type, title, server action and flag, or does nothing for some
 * types.
 */
package com.fennerix.cyxf.activity.partner.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.ShareActivity;
import com.fennerix.cyxf.activity.partner.home.card_packet.PartnerCardPacketActivity;
import com.fennerix.cyxf.activity.partner.home.income.PartnerIncomeActivity;
import com.fennerix.cyxf.activity.partner.home.transfer.PartnerTransferActivity;
import com.fennerix.cyxf.activity.service_station.select.ServiceStationSelectActivity;
import com.fennerix.cyxf.adapter.BannerAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.JsonPartnerHome;
import com.fennerix.cyxf.json.JsonServiceStation;
import com.zhpan.bannerview.BannerViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人首页
 */

public class PartnerHomeActivity extends AppActivity {
    private CircleImageView mIvFaceUrl;
    private TextView mTvShopName;
    private TextView mTvShopAddress;
    private TextView mTvWallet;
    private TextView mTvServiceIndex;
    private TextView mTvConsumeIndex;
    private TextView mTvServiceIncome;
    private TextView mTvMarketIncome;
    private TextView mTvOperateIncome;
    private TextView mTvManagerIncome;
    private TextView mTvMarriage;
    private TextView mTvEducation;
    private TextView mTvHouse;
    private TextView mTvConsume;
    private TextView mTvHappinessIndex;
    private TextView mTvIncomeRank;
    //----Banner----------------
    private BannerViewPager mMBannerViewPager;
    /**
     * Starts empty and is replaced as a whole when the banner response arrives; the click listener
     * indexes into this list by page position.
     */
    private List<ArrayJsonHomeSort> mBannerList = new ArrayList<>();
    private BannerAdapter mBannerAdapter;
    /**
     * Only ever made visible by getServiceStation, when the response lists at least one station.
     */
    private TextView mTvServiceStation;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mIvFaceUrl = findViewById(R.id.iv_FaceUrl);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mTvShopAddress = findViewById(R.id.tv_shop_address);
        mTvServiceStation = findViewById(R.id.tv_service_station);
        mTvWallet = findViewById(R.id.tv_wallet);
        mTvServiceIndex = findViewById(R.id.tv_service_index);
        mTvConsumeIndex = findViewById(R.id.tv_consume_index);
        mTvServiceIncome = findViewById(R.id.tv_service_income);
        mTvMarketIncome = findViewById(R.id.tv_market_income);
        mTvOperateIncome = findViewById(R.id.tv_operate_income);
        mTvManagerIncome = findViewById(R.id.tv_manager_income);
        mTvMarriage = findViewById(R.id.tv_marriage);
        mTvEducation = findViewById(R.id.tv_education);
        mTvHouse = findViewById(R.id.tv_house);
        mTvConsume = findViewById(R.id.tv_consume);
        mTvHappinessIndex = findViewById(R.id.tv_happiness_index);
        mTvIncomeRank = findViewById(R.id.tv_income_rank);
        mMBannerViewPager = findViewById(R.id.mBannerViewPager);
        // Each id listed here is handled by the chain in onClick below.
        setOnClickListener(
                R.id.tv_transfer,
                R.id.tv_service_station,
                R.id.tv_card_packet,
                R.id.ll_service_index,
                R.id.ll_consume_index,
                R.id.ll_service_income,
                R.id.ll_market_income,
                R.id.ll_operate_income,
                R.id.ll_manager_income,
                R.id.ll_marriage,
                R.id.ll_education,
                R.id.ll_house,
                R.id.ll_consume,
                R.id.ll_happiness_index

        );
        mBannerAdapter = new BannerAdapter();
        mBannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is the banner page index, and it lines up with mBannerList because
                // getBanner passes that same list to refreshData.
                ArrayJsonHomeSort data = mBannerList.get(position);
                if (data != null) {
                    // A banner whose src contains "code" opens the share screen; any other banner
                    // only shows an in-development toast.
                    if (data.getSrc().contains("code")) {
                        goActivity(ShareActivity.class);
                    } else {
                        toast("开发中");
                    }
                }

            }
        });
        // create() is called last, after the page style and adapter are set.
        mMBannerViewPager
                .setPageStyle(4)
                .setAdapter(mBannerAdapter)
                .create();
    }

    @Override
    protected void initData() {
        int partnerType = getIntent().getIntExtra("partner_type", 0);
        // The extra defaults to 0 when missing, so the screen closes with an error toast before
        // any request is sent.
        if (partnerType <= 0) {
            toast("数据错误");
            finish();
            return;
        }
        // The three requests do not depend on each other, so their callbacks may fill the screen
        // in any order.
        getPartner(partnerType);
        getBanner();
        getServiceStation();

    }

    /**
     * Fills the header, balance and all figures from a single response for the given partner type.
     */
    private void getPartner(int partnerType) {
        Api.getPartnerHome(partnerType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPartnerHome account = JSON.parseObject(response.body(), JsonPartnerHome.class);
                    // Views are filled only when isOk reports success; otherwise they keep
                    // whatever they showed before.
                    if (account.isOk()) {
                        String imgRes = account.getData().getLogo();
                        GlideTools.loadImage(mIvFaceUrl, imgRes);
                        mTvShopName.setText(account.getData().getPar().getStoreName());
                        // The note is added after a middle dot only when it is non-empty: address
                        // A with note B shows "A · B", while an empty note shows just "A".
                        if (!TextUtils.isEmpty(account.getData().getPar().getNote())) {
                            mTvShopAddress.setText(account.getData().getPar().getAddress() + " · " + account.getData().getPar().getNote());
                        } else {
                            mTvShopAddress.setText(account.getData().getPar().getAddress());
                        }

                        // The balance is shown with the ￥ currency sign in front.
                        mTvWallet.setText("￥" + account.getData().getYue());
                        mTvServiceIndex.setText(account.getData().getFuwu());
                        mTvConsumeIndex.setText(account.getData().getXfzs());
                        mTvServiceIncome.setText(String.valueOf(account.getData().getFwz()));
                        mTvMarketIncome.setText(String.valueOf(account.getData().getShichang()));
                        mTvOperateIncome.setText(String.valueOf(account.getData().getJingying()));
                        mTvManagerIncome.setText(String.valueOf(account.getData().getGuangli()));
                        mTvMarriage.setText(String.valueOf(account.getData().getHl()));
                        mTvEducation.setText(String.valueOf(account.getData().getJiaoyu()));
                        mTvHouse.setText(String.valueOf(account.getData().getJiazheng()));
                        mTvConsume.setText(String.valueOf(account.getData().getXiaofei()));
                        mTvHappinessIndex.setText(account.getData().getXingfu());
                        mTvIncomeRank.setText(String.valueOf(account.getData().getPaihang()));

                    }
                } catch (Exception e) {
                    // Any parse error or missing field ends here; it is only logged, and views set
                    // before the failure keep their new text.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the banner data with whatever the response lists.
     */
    private void getBanner() {
        Api.commonBannerAd(4, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is parsed as a bare JSON array, with no status wrapper unlike the
                    // other two responses. The list is reassigned before refreshData so that
                    // clicks index the new data.
                    mBannerList = JSON.parseArray(response.body(), ArrayJsonHomeSort.class);
                    mMBannerViewPager.refreshData(mBannerList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the station list only to decide whether the service-station entry is shown.
     */
    private void getServiceStation() {
        Api.getServiceStation(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonServiceStation data = JSON.parseObject(response.body(), JsonServiceStation.class);
                    if (data.isOk()) {
                        // A null or empty list leaves the entry as it was; nothing here hides it
                        // again.
                        if (data.getData() != null && data.getData().size() > 0) {
                            mTvServiceStation.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_home;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The consume index and the service-station income both pass type 4 but differ in server
        // action and flag, so they open the income screen with different content.
        if (viewId == R.id.tv_transfer) {
            //提现
            goActivity(PartnerTransferActivity.class);
        } else if (viewId == R.id.tv_card_packet) {
            //卡包明细
            goActivity(PartnerCardPacketActivity.class);
        } else if (viewId == R.id.tv_service_station) {
            //服务站
            goActivity(ServiceStationSelectActivity.class);
        } else if (viewId == R.id.ll_service_index) {
            //服务指数
            toIncome(3, "服务指数", "DistributionLogList", false);
        } else if (viewId == R.id.ll_consume_index) {
            //消费指数
            toIncome(4, "消费指数", "DistributionLogList", false);
        } else if (viewId == R.id.ll_service_income) {
            //服务站收入
            toIncome(4, "服务站收入", "Fwzms", true);
        } else if (viewId == R.id.ll_market_income) {
            //市场收入
            toIncome(7, "市场收入", "DistributionLogListHh", false);
        } else if (viewId == R.id.ll_operate_income) {
            //经营收入
            toIncome(2, "经营收入", "DistributionLogListHh", false);
        } else if (viewId == R.id.ll_manager_income) {
            //管理收入
            toIncome(0, "管理收入", "DistributionLogListHh", false);
        } else if (viewId == R.id.ll_marriage) {
            //婚恋
            toIncome(7, "婚恋", "DistributionLogListHh", false);
        } else if (viewId == R.id.ll_education) {
            //教育
            toIncome(2, "教育", "DistributionLogListHh", false);
        } else if (viewId == R.id.ll_house) {
            //家政
            toIncome(0, "家政", "DistributionLogListHh", false);
        } else if (viewId == R.id.ll_consume) {
            //消费
            toIncome(0, "消费", "DistributionLogListHh", false);
        } else if (viewId == R.id.ll_happiness_index) {
            //幸福指数
            toIncome(5, "幸福指数", "DistributionLogList", false);
        }
    }

    private void toIncome(int type, String title, String action, boolean needOymake) {
        // Types 0, 2 and 7 return without opening anything, so only types 3, 4 and 5 reach
        // PartnerIncomeActivity.
        if (type == 0 || type == 2 || type == 7) {
            return;
        }
        // All four values travel as extras; from onClick, the flag is true only for the
        // service-station income entry.
        Intent intent = new Intent(this, PartnerIncomeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("action", action);
        intent.putExtra("need_oymake", needOymake);
        startActivity(intent);
    }

}
