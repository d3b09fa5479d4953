/*
 * Plain holder of an order's fields that also implements IOrderBean.
 */
package com.cyvirio.shengkai.http.bean;

public class MyOrderBean implements IOrderBean {
    public String id;
    public String name;
    public String thumb;
    public String orderno;
    public int status;            //  0未支付 1已支付
    public String goods_id;
    public int goods_type;
    public String qrcode;
    public long you_time;
    public long create_time;
    public int s_amount;
    public double pay_true;
    public int order_type;//  0：普通订单 1：众筹订单
    /**
     * Returns the raw order_type with no check, so values other than the two noted codes pass
     * straight through.
     */
    @Override
    public int getOrderType() {
        return order_type;
    }
}
