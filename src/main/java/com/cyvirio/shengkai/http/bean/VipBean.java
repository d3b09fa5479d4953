/*
 * Plain holder of one VIP option with name, description, price as a string, y_time, tag and sort.
 */
package com.cyvirio.shengkai.http.bean;

public class VipBean {
    public String id;
    public String name;
    public String description;
    public String price;
    public long y_time;
    public int tag;
    public int sort;
}
