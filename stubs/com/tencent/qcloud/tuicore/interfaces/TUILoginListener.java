package com.tencent.qcloud.tuicore.interfaces;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): told when the user is logged out by the server. There is no server, so
 * neither ever comes.
 */
public abstract class TUILoginListener {

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
