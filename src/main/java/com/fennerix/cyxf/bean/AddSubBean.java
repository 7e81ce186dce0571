package com.fennerix.cyxf.bean;

/**
 * One child's age in the recruit form, edited with the plus/minus control of AddChildAgeAdapter.
 */
public class AddSubBean {

    private int value;

    public AddSubBean(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
