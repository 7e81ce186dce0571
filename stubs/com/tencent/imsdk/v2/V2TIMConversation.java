package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a server not served by any registry):
 * a one-to-one conversation kept in memory by V2TIMConversationManager, with its messages, its
 * count of unread messages and whether it is pinned. Its name is the other user's ID (no
 * profiles are kept).
 */
public final class V2TIMConversation {

    private final String conversationID;
    private final String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;
    boolean pinned;

    V2TIMConversation(String conversationID, String userID) {
        this.conversationID = conversationID;
        this.userID = userID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    /** The newest message; null when there is none. */
    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
