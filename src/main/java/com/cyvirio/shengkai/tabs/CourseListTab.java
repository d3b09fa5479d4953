package com.cyvirio.shengkai.tabs;

/**
 * Sort tabs of the course list; value is the order (1 最新, 2 热门), -1 asks for paid courses.
 */
public enum CourseListTab {
    NEW("最新", 1),
    HOT("热门", 2),
    PAY("付费", -1);

    public final String name;
    public final int value;

    CourseListTab(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
