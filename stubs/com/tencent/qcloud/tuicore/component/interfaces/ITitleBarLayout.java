package com.tencent.qcloud.tuicore.component.interfaces;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): a title bar with a left group, a title and a right group.
 */
public interface ITitleBarLayout {

    /** Where a title goes. */
    enum Position {
        MIDDLE
    }

    void setTitle(String title, Position position);
}
