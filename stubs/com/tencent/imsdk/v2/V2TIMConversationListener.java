package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a server not served by any registry):
 * told on the main thread when conversations are added or change, are deleted, and when the
 * total of unread messages changes. Override the ones wanted.
 */
public abstract class V2TIMConversationListener {

    /** Conversations that were added or changed (a new message, a pin, a clear). */
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onConversationDeleted(List<String> conversationIDList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
