package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent's TUIConversation kit (com.tencent.qcloud.tuikit, the UI of an IM server
 * not served by any registry): fills a ConversationListAdapter with the conversations that the
 * stand-in IM (V2TIMManager) keeps, refills it when they change, and pins, deletes and clears
 * them there.
 */
public class ConversationPresenter {

    private static final String TAG = "ConversationPresenter";
    private static final String MODULE = "TUIConversation";

    /** The kind of list; the stand-in IM has one kind of conversation, so all kinds list it. */
    private final int type;
    private ConversationListAdapter adapter;

    public ConversationPresenter(int type) {
        this.type = type;
    }

    /** Refills the list whenever a conversation is added, changes or is deleted. */
    public void setConversationListener() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                loadConversation();
            }

            @Override
            public void onConversationDeleted(List<String> conversationIDList) {
                loadConversation();
            }
        });
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    public void loadConversation() {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation conversation : conversations) {
                    infos.add(new ConversationInfo(conversation.getConversationID(), conversation.getUserID(),
                            conversation.getShowName(), conversation.isPinned(), conversation.getUnreadCount(),
                            conversation.getLastMessage()));
                }
                if (adapter != null) {
                    adapter.setDataSource(infos);
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "loadConversation: " + code + " " + desc);
            }
        });
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public void setConversationTop(ConversationInfo conversation, IUIKitCallback callback) {
        V2TIMManager.getConversationManager().pinConversation(conversation.getConversationId(), !conversation.isTop(),
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        loadConversation();
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(MODULE, code, desc);
                    }
                });
    }

    public void deleteConversation(ConversationInfo conversation) {
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationId(), logged("deleteConversation"));
    }

    /** Removes the conversation's messages; the conversation stays in the list. */
    public void clearConversationMessage(ConversationInfo conversation) {
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(conversation.getId(), logged("clearConversationMessage"));
    }

    /** Refills the list on success; logs an error. */
    private V2TIMCallback logged(String action) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadConversation();
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, action + ": " + code + " " + desc);
            }
        };
    }
}
