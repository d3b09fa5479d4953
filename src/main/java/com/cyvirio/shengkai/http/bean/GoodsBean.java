/*
 * Plain fields of one shop goods row; price is kept as text.
 */
package com.cyvirio.shengkai.http.bean;

/**
 * A shop goods row.
 */
public class GoodsBean {
    public String id;
    public String image;
    public String name;
    public String descrition;
    public String price;
}
