/*
 * Plain fields of one collected book list; it has no behaviour of its own.
 */
package com.cyvirio.shengkai.http.bean;

/**
 * A collected book list.
 */
public class CollectBean {
    public String id;
    public String thumb;
    public String title;
    public String des;
    public int number;
    public int clicks;
}
