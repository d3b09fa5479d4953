/*
 * Plain holder of one note book entry with id, title and description.
 */
package com.cyvirio.shengkai.http.bean;

public class MyNoteBooksBean {
    public String id;
    public String title;
    public String description;
}
