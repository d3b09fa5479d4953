/*
 * Plain data holder for one live session notice; all fields are public and filled from outside,
 * with status following the codes noted on it.
 */
package com.cyvirio.shengkai.http.bean;

public class LiveNoticeBean {
    public String id;
    public String name;
    public String img;
    public String description;
    public long s_time;
    public int status; // 0:未开始，1:直播中，2即将直播
    public String url;
    public String icode;
    public int ifyuyue;
    public int yuyue_num;
    public String user_id;
    public String user_headimg;
}
