/*
 * Bought lecture row: getType gives 3, beside type 1 courses and type 2 books, and getValue
 * returns the bean itself for casting back.
 */
package com.cyvirio.shengkai.http.bean;

/**
 * A bought lecture; row type 3.
 */
public class BuyLectureBean implements BaseItemTypeData {
    public String id;
    public String thumb;
    public String name;
    public String descrition;
    public String teacher;
    public int length;
    public double jindu;

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public Object getValue() {
        return this;
    }
}
