/*
 * Plain holder of one message entry; type and status take the integer codes noted beside them, and
 * create_time is a long.
 */
package com.cyvirio.shengkai.http.bean;

public class MessageBean {
    public String id;            //  id
    public String title;       //  名称
    public String content;
    public int type; // 0:关注了我，1:喜欢了我的笔记，2.评论了我，3.回复了我，4.回复了我的评论
    public int status;//  1:阅读状态，0:未阅读
    public long create_time;
}
