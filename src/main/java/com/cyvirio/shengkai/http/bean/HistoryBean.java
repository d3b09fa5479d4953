package com.cyvirio.shengkai.http.bean;

/**
 * A history list row: a date header when date is set, else an entry with time and book.
 */
public class HistoryBean {
    public String date;
    public String time;
    public String book;

    public HistoryBean(String date) {
        this.date = date;
    }

    public HistoryBean(String time, String book) {
        this.time = time;
        this.book = book;
    }
}
