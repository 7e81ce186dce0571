package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent's TUIConversation kit (com.tencent.qcloud.tuikit, the UI of an IM server
 * not served by any registry): one row of the conversation list, made by ConversationPresenter
 * from a conversation kept by the stand-in IM. These are one-to-one conversations: no group, no
 * draft, no icon.
 */
public class ConversationInfo {

    private final String conversationId;
    private final String id;
    private final String title;
    private final boolean top;
    private final int unRead;
    private final V2TIMMessage lastMessage;

    public ConversationInfo(String conversationId, String id, String title, boolean top, int unRead,
                            V2TIMMessage lastMessage) {
        this.conversationId = conversationId;
        this.id = id;
        this.title = title;
        this.top = top;
        this.unRead = unRead;
        this.lastMessage = lastMessage;
    }

    /** "c2c_" + the other user's ID. */
    public String getConversationId() {
        return conversationId;
    }

    /** The other user's ID. */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnRead() {
        return unRead;
    }

    /** Null when the conversation has no messages. */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isGroup() {
        return false;
    }

    public String getGroupType() {
        return null;
    }

    public List<Object> getGroupAtInfoList() {
        return new ArrayList<>();
    }

    public String getIconPath() {
        return null;
    }

    public DraftInfo getDraft() {
        return null;
    }
}
