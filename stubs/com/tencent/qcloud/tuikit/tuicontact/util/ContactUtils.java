package com.tencent.qcloud.tuikit.tuicontact.util;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

/**
 * Stand-in for Tencent's TUIContact kit (com.tencent.qcloud.tuikit, the UI of an IM server not
 * served by any registry): opens a chat through TUICore (type 1 one-to-one, 2 group), which has no
 * chat screens in this build.
 */
public final class ContactUtils {

    private ContactUtils() {
    }

    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putInt("chatType", chatType);
        bundle.putString("chatName", chatName);
        bundle.putString("groupType", groupType);
        TUICore.startActivity(chatType == 1 ? "TUIC2CChatActivity" : "TUIGroupChatActivity", bundle);
    }
}
