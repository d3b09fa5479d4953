package com.cyvirio.shengkai.http.bean;

/**
 * First start popup data with the new user's coupon.
 */
public class FirstLoginBean {
    public FirstCoupon coupon;

    public static class FirstCoupon {
        public String name;
        public String money;
        public String c_money;
        public int term;    // 有效天数
    }
}
