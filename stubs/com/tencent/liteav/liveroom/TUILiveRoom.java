package com.tencent.liteav.liveroom;

import android.content.Context;
import android.util.Log;

import com.tencent.liteav.liveroom.model.TRTCLiveRoom;

/**
 * Stand-in for Tencent's live video kit (com.tencent.liteav, a video service not served by any
 * registry): creates and enters live rooms in TRTCLiveRoom without video; it opens no anchor or
 * audience screen, and logs each result.
 */
public final class TUILiveRoom {

    private static final String TAG = "TUILiveRoom";
    private static TUILiveRoom sInstance;

    private final Context application;

    private TUILiveRoom(Context application) {
        this.application = application;
    }

    public static synchronized TUILiveRoom sharedInstance(Context context) {
        Context application = context.getApplicationContext();
        if (sInstance == null || sInstance.application != application) {
            sInstance = new TUILiveRoom(application);
        }
        return sInstance;
    }

    public void createRoom(int roomId, String roomName, String coverUrl) {
        TRTCLiveRoom.sharedInstance(application).createRoom(roomId, roomName, coverUrl,
                (code, msg) -> Log.i(TAG, "createRoom: " + code + " " + msg));
    }

    public void enterRoom(int roomId) {
        TRTCLiveRoom.sharedInstance(application).enterRoom(roomId,
                (code, msg) -> Log.i(TAG, "enterRoom: " + code + " " + msg));
    }
}
