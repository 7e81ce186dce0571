package com.fennerix.cyxf.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现好物: the goods list of one category (the "REQUEST_ID" argument) in MallFindGoodActivity,
 * i.e. MallChildFragment's list, reloaded from page 1 when that activity posts
 * MessageEvent(2, id) for this category on selecting its tab.
 */
public class MallFindGoodFragment extends MallChildFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 2 with this page's category id reloads it from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH && getBundle().getString("REQUEST_ID", "").equals(messageEvent.getMsg())) {
            PAGE = 1;
            requestData();
        }
    }
}
