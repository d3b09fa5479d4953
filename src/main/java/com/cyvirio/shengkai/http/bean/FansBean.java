package com.cyvirio.shengkai.http.bean;

/**
 * A follow or fan row.
 */
public class FansBean {
    public String uid;
    public String headimgurl;
    public String nickname;
    public int relation_type;
}
