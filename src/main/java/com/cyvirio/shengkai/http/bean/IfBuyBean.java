package com.cyvirio.shengkai.http.bean;

/**
 * Whether the user has bought an item.
 */
public class IfBuyBean {
    public int ifbuy;   // 1 已购
}
