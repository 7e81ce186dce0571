package com.tencent.qcloud.tuicore.component.action;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): told when an entry of a pop-up menu is tapped, with its position and
 * the item the menu is for.
 */
public interface PopActionClickListener {

    void onActionClick(int position, Object data);
}
