package com.fennerix.cyxf.event;

/**
 * 搜索事件: carries the words typed on the search screen to its result lists.
 */
public class SearchEvent {

    private final String name;

    public SearchEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
