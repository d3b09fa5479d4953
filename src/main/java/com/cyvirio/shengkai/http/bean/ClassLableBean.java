package com.cyvirio.shengkai.http.bean;

/**
 * A classify label (or college) with id and name.
 */
public class ClassLableBean {
    public String id;
    public String name;

    public ClassLableBean() {
    }

    public ClassLableBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
