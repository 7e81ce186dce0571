package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a server not served by any registry):
 * a text message, with its sender, the user of its one-to-one conversation and its time (seconds)
 * once it is stored.
 */
public final class V2TIMMessage {

    private final V2TIMTextElem textElem;
    String sender;
    String userID;
    long timestamp;

    V2TIMMessage(String text) {
        textElem = new V2TIMTextElem(text);
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
