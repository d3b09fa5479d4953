package com.cyvirio.shengkai.http.bean;

/**
 * Common base of study plan rows and their group headers.
 */
public abstract class BasePlanBean {
    public abstract String getTitle();

    public abstract int getType();
}
