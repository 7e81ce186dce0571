/*
 * Opens a one-to-one chat screen for a user through the contact kit's ContactUtils.
 */
package com.fennerix.cyxf.view;

import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

public class Common {
    public static void startImC2CChat(String userID, String userName) {

        // 开启C2C聊天
        ContactUtils.startChatActivity(userID,1,userName,"");

    }
}
