package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

/**
 * Stand-in for Tencent's TUIConversation kit (com.tencent.qcloud.tuikit, the UI of an IM server
 * not served by any registry): a plain view holding the list of the conversations that the
 * stand-in IM keeps; its presenter fills the list and carries out pin, delete and clear.
 */
public class ConversationLayout extends FrameLayout {

    private final ConversationListLayout conversationList;
    private ConversationPresenter presenter;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPresenter(ConversationPresenter presenter) {
        this.presenter = presenter;
    }

    /** Gives the list its adapter and fills it; call after setPresenter. */
    public void initDefault() {
        ConversationListAdapter adapter = new ConversationListAdapter(conversationList);
        conversationList.setAdapter(adapter);
        presenter.setAdapter(adapter);
        presenter.loadConversation();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void setConversationTop(ConversationInfo conversation, IUIKitCallback callback) {
        presenter.setConversationTop(conversation, callback);
    }

    public void deleteConversation(ConversationInfo conversation) {
        presenter.deleteConversation(conversation);
    }

    public void clearConversationMessage(ConversationInfo conversation) {
        presenter.clearConversationMessage(conversation);
    }
}
