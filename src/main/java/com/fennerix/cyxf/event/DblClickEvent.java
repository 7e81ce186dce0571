/*
 * Marker event with no data; FirstFragment scrolls its list to the top on receiving it.
 */
package com.fennerix.cyxf.event;

/**
 * 首页点击跳到顶部
 */
public class DblClickEvent {
    public DblClickEvent() {

    }
}
