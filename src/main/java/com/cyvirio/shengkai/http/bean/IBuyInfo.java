package com.cyvirio.shengkai.http.bean;

/**
 * What BuyActivity needs of any item it sells.
 */
public interface IBuyInfo {
    String getId();

    String getPrice();

    String getName();

    String getThumb();
}
