package com.tencent.liteav.liveroom.model;

/**
 * Stand-in for Tencent's live video kit (com.tencent.liteav, a video service not served by any
 * registry): the callbacks of a live room.
 */
public class TRTCLiveRoomCallback {

    /** Told of the result of a room action: code 0 on success, with a message. */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
