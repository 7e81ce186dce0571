/*
 * Conversations, pins and unread counts exist only in this object's fields and are lost with it,
 * whereas the real SDK keeps them on its server and in a local database.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a server not served by any registry):
 * keeps the one-to-one conversations ("c2c_" + the other user's ID) in memory, with their
 * messages, unread counts and pins, and tells its listeners of each change on the main thread.
 * A conversation is made by its first message; a pin set before that holds when it comes.
 */
public class V2TIMConversationManager {

    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final Set<String> pinnedIDs = new HashSet<>();
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** All conversations, the pinned first, then the newest message first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        // The whole list comes back in one callback. The real SDK's getConversationList pages
        // through conversations using a sequence number and a count.
        List<V2TIMConversation> list;
        synchronized (this) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.sort(list, (a, b) -> {
            if (a.pinned != b.pinned) {
                return a.pinned ? -1 : 1;
            }
            return Long.compare(time(b), time(a));
        });
        V2TIMManager.post(() -> callback.onSuccess(list));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = totalUnread();
        V2TIMManager.post(() -> callback.onSuccess(total));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation conversation;
        synchronized (this) {
            if (isPinned) {
                pinnedIDs.add(conversationID);
            } else {
                pinnedIDs.remove(conversationID);
            }
            conversation = conversations.get(conversationID);
            if (conversation != null) {
                conversation.pinned = isPinned;
            }
        }
        V2TIMManager.post(callback::onSuccess);
        if (conversation != null) {
            notifyChanged(conversation, false);
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMConversation removed;
        synchronized (this) {
            removed = conversations.remove(conversationID);
            pinnedIDs.remove(conversationID);
        }
        V2TIMManager.post(callback::onSuccess);
        if (removed != null) {
            List<String> ids = Collections.singletonList(conversationID);
            long total = totalUnread();
            V2TIMManager.post(() -> {
                for (V2TIMConversationListener listener : listeners) {
                    listener.onConversationDeleted(ids);
                    if (removed.unreadCount > 0) {
                        listener.onTotalUnreadMessageCountChanged(total);
                    }
                }
            });
        }
    }

    /** Adds a message to the conversation with userID, making the conversation if it is new. */
    void addMessage(String userID, V2TIMMessage message, boolean unread) {
        String conversationID = "c2c_" + userID;
        V2TIMConversation conversation;
        synchronized (this) {
            conversation = conversations.get(conversationID);
            if (conversation == null) {
                conversation = new V2TIMConversation(conversationID, userID);
                conversation.pinned = pinnedIDs.contains(conversationID);
                conversations.put(conversationID, conversation);
            }
            conversation.messages.add(message);
            if (unread) {
                conversation.unreadCount++;
            }
        }
        notifyChanged(conversation, unread);
    }

    /** Removes the messages of the conversation with userID; it stays, with nothing unread. */
    void clearMessages(String userID) {
        V2TIMConversation conversation;
        boolean hadUnread;
        synchronized (this) {
            conversation = conversations.get("c2c_" + userID);
            if (conversation == null) {
                return;
            }
            hadUnread = conversation.unreadCount > 0;
            conversation.messages.clear();
            conversation.unreadCount = 0;
        }
        notifyChanged(conversation, hadUnread);
    }

    private void notifyChanged(V2TIMConversation conversation, boolean unreadChanged) {
        List<V2TIMConversation> changed = Collections.singletonList(conversation);
        long total = totalUnread();
        V2TIMManager.post(() -> {
            for (V2TIMConversationListener listener : listeners) {
                listener.onConversationChanged(changed);
                if (unreadChanged) {
                    listener.onTotalUnreadMessageCountChanged(total);
                }
            }
        });
    }

    private synchronized long totalUnread() {
        long total = 0;
        for (V2TIMConversation conversation : conversations.values()) {
            total += conversation.unreadCount;
        }
        return total;
    }

    private static long time(V2TIMConversation conversation) {
        V2TIMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.timestamp;
    }
}
