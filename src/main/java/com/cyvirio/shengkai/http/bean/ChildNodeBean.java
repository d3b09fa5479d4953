/*
 * Course lesson row: getType gives 1, beside the type 0 CourseNodeBean group header, and getValue
 * returns the bean itself for casting back.
 */
package com.cyvirio.shengkai.http.bean;

/**
 * One course node (lesson); row type 1.
 */
public class ChildNodeBean implements BaseItemTypeData {
    public String id;
    public String img;
    public String url;
    public String title;
    public int length;
    public int study_time;
    public int study_num;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return this;
    }
}
