package com.cyvirio.shengkai.http.bean;

/**
 * An audio book row.
 */
public class BookBean {
    public String id;
    public String thumb;
    public String url;
    public String name;
    public String description;
    public int length;
    public int ifbuy;   // 1 已购
}
