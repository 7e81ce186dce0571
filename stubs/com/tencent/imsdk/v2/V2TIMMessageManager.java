package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a server not served by any registry):
 * makes text messages and stores them in the conversations kept by V2TIMConversationManager. A
 * stored message from anyone but the logged-in user counts as unread.
 */
public class V2TIMMessageManager {

    private final V2TIMConversationManager conversationManager;

    V2TIMMessageManager(V2TIMConversationManager conversationManager) {
        this.conversationManager = conversationManager;
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(text);
    }

    /** Stores the message from sender in the conversation with userID. */
    public void insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                               V2TIMValueCallback<V2TIMMessage> callback) {
        message.sender = sender;
        message.userID = userID;
        message.timestamp = System.currentTimeMillis() / 1000;
        boolean unread = sender != null && !sender.equals(V2TIMManager.getInstance().getLoginUser());
        conversationManager.addMessage(userID, message, unread);
        V2TIMManager.post(() -> callback.onSuccess(message));
    }

    /** Removes the messages of the conversation with userID. */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        conversationManager.clearMessages(userID);
        V2TIMManager.post(callback::onSuccess);
    }
}
