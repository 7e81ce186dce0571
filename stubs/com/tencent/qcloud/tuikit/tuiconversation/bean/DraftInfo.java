package com.tencent.qcloud.tuikit.tuiconversation.bean;

/**
 * Stand-in for Tencent's TUIConversation kit (com.tencent.qcloud.tuikit, the UI of an IM server
 * not served by any registry): the unsent text of a conversation and when it was saved (seconds).
 * The stand-in IM keeps no drafts, so a conversation never has one.
 */
public class DraftInfo {

    private String draftText;
    private long draftTime;

    public String getDraftText() {
        return draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }
}
