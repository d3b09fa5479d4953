package com.cyvirio.shengkai.tabs;

/**
 * Tabs of the bought list; value is the list type (0 课程, 1 听书, 2 讲座).
 */
public enum BuyListTab {
    COURSE("课程", 0),
    BOOK("听书", 1),
    LECTURE("讲座", 2);

    public final String name;
    public final int value;

    BuyListTab(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
