package com.cyvirio.shengkai.http.bean;

/**
 * A row of the order list; the order type is the row's view type.
 */
public interface IOrderBean {
    int getOrderType();
}
