/*
 * Plain holder of one recorded live item; every field is a string, including create_time.
 */
package com.cyvirio.shengkai.http.bean;

public class LiveRecoreBean {
    public String title;
    public String description;
    public String icode;
    public String url;
    public String thumb;
    public String create_time;
}
