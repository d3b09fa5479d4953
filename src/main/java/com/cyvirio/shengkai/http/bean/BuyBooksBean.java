/*
 * Bought audio book row: getType gives 2 so the adapter can choose a layout, and getValue returns
 * the bean itself for casting back.
 */
package com.cyvirio.shengkai.http.bean;

/**
 * A bought audio book; row type 2.
 */
public class BuyBooksBean implements BaseItemTypeData {
    public String id;
    public String thumb;
    public String name;
    public String description;
    public String teacher;
    public int length;
    public double jindu;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Object getValue() {
        return this;
    }
}
