/*
 * Plain holder of one note on a personal page: text, id, like count and create_time.
 */
package com.cyvirio.shengkai.http.bean;

public class PersonalNoteBean {
    public long create_time;
    public String content;
    public String id;
    public int liked_num;
}
