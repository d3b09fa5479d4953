package com.cyvirio.shengkai.http.bean;

import java.util.ArrayList;

/**
 * A group of course nodes; row type 0.
 */
public class CourseNodeBean implements BaseItemTypeData {
    public String title;
    public ArrayList<ChildNodeBean> node;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Object getValue() {
        return this;
    }
}
