package com.cyvirio.shengkai.http.bean;

/**
 * A list row that tells its own view type; getValue returns the bean itself.
 */
public interface BaseItemTypeData {
    int getType();

    Object getValue();
}
