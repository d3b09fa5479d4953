/*
 * Plain holder of order_id, name and thumb for one item; it has no logic.
 */
package com.cyvirio.shengkai.http.bean;

public class RecvBean {
    public String order_id;
    public String name;
    public String thumb;
}
