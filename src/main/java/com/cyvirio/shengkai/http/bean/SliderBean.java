/*
 * Plain holder of one slider entry with type, slider, url, label, status, sort and id.
 */
package com.cyvirio.shengkai.http.bean;

public class SliderBean {
    // 0私单链接,1缘起图片
    public int type;
    public String slider;
    public String url;
    public String label;
    public int status;
    public int sort;
    public String id;
}
