/*
 * A titled group of search results. items is a List of Object so one list can hold any of the
 * result types, and the class also defines four string constants for result kinds.
 */
package com.cyvirio.shengkai.http.bean;

import java.util.List;

public class SearchResultItem {
    public static final String SEARCH_RESULT_TYPE_LECTURE = "讲座";
    public static final String SEARCH_RESULT_TYPE_COURSE = "课程";
    public static final String SEARCH_RESULT_TYPE_AUDIO = "听书";
    public static final String SEARCH_RESULT_TYPE_BOOK = "书单";

    public String title;
    public List<Object> items;

    public SearchResultItem(String title, List<Object> items) {
        this.title = title;
        this.items = items;
    }
}
