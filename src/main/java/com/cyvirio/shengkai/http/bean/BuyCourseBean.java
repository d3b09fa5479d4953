/*
 * Bought course row: getType gives 1, beside type 2 books and type 3 lectures, and getValue
 * returns the bean itself for casting back.
 */
package com.cyvirio.shengkai.http.bean;

/**
 * A bought course; row type 1.
 */
public class BuyCourseBean implements BaseItemTypeData {
    public String id;
    public String thumb;
    public String name;
    public String descrition;
    public String teacher;
    public int node_num;
    public double jindu;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return this;
    }
}
