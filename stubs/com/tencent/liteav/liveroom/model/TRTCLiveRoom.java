package com.tencent.liteav.liveroom.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Tencent's live video kit (com.tencent.liteav, a video service not served by any
 * registry): the live room the user is in, without video or sound. Creating or entering a room
 * makes it the current one; leaving it answers 0, or -1 when the user is in no room. Callbacks
 * come on the main thread.
 */
public final class TRTCLiveRoom {

    private static TRTCLiveRoom sInstance;

    private final Context application;
    private int currentRoomId;
    private boolean inRoom;

    private TRTCLiveRoom(Context application) {
        this.application = application;
    }

    /** The room of the running application; a new application (a new start of the app) is in none. */
    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        Context application = context.getApplicationContext();
        if (sInstance == null || sInstance.application != application) {
            sInstance = new TRTCLiveRoom(application);
        }
        return sInstance;
    }

    /** Creates the room and enters it as its anchor. */
    public void createRoom(int roomId, String roomName, String coverUrl, TRTCLiveRoomCallback.ActionCallback callback) {
        currentRoomId = roomId;
        inRoom = true;
        post(callback, 0, "created room " + roomId + " (" + roomName + ")");
    }

    public void enterRoom(int roomId, TRTCLiveRoomCallback.ActionCallback callback) {
        currentRoomId = roomId;
        inRoom = true;
        post(callback, 0, "entered room " + roomId);
    }

    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        if (!inRoom) {
            post(callback, -1, "not in a room");
            return;
        }
        inRoom = false;
        post(callback, 0, "left room " + currentRoomId);
    }

    private static void post(TRTCLiveRoomCallback.ActionCallback callback, int code, String msg) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(code, msg));
    }
}
