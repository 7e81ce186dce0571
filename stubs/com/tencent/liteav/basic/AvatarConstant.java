package com.tencent.liteav.basic;

/**
 * Stand-in for Tencent's live video kit (com.tencent.liteav, a video service not served by any
 * registry): the stock avatar images offered as a room's cover when the user has none.
 */
public final class AvatarConstant {

    private AvatarConstant() {
    }

    public static final String[] USER_AVATAR_ARRAY = {
            "https://cdn.example/liteav/avatar/avatar1.png",
            "https://cdn.example/liteav/avatar/avatar2.png",
            "https://cdn.example/liteav/avatar/avatar3.png",
            "https://cdn.example/liteav/avatar/avatar4.png",
    };
}
