/*
 * Plain fields of one lecture row; price is text, while length and study_num are ints.
 */
package com.cyvirio.shengkai.http.bean;

/**
 * A lecture row.
 */
public class LectureBean {
    public String id;
    public String thumb;
    public String name;
    public String description;
    public String teacher;
    public String price;
    public int length;
    public int study_num;
}
