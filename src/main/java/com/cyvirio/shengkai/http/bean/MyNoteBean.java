/*
 * Plain holder of one note: ids, name, text content, a thumb image and create_time.
 */
package com.cyvirio.shengkai.http.bean;

public class MyNoteBean {
    public String id;
    public String notes_id;
    public String cid;
    public String name;
    public String content; //文本
    public String thumb; //背景图
    public String description;
    public long create_time;
}
