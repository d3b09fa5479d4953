package com.cyvirio.shengkai.http.bean;

/**
 * A recharge record; shown as order type 4.
 */
public class ChargeOrderBean implements IOrderBean {
    public String money;
    public long create_time;

    @Override
    public int getOrderType() {
        return 4;
    }
}
