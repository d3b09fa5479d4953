package com.cyvirio.shengkai.tabs;

/**
 * Tabs of the order list; value is the order_type asked for (0 all), -1 is the recharge list.
 * MyOrderActivity.start opens index 0 after a purchase and index 3 after buying a gift.
 */
public enum OrderListTab {
    ALL("全部", 0),
    BUY("已购", 1),
    RECV("获赠", 3),
    GIVE("赠送", 2),
    CHARGE("充值", -1);

    public final String name;
    public final int value;

    OrderListTab(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
