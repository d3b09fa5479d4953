/*
 * Plain holder of one record with ids, trail_type, create_time and name.
 */
package com.cyvirio.shengkai.http.bean;

public class TrailBean {
    public String id;
    public String user_id;
    public String form_id;
    public int trail_type;
    public long create_time;
    public String name;
}
