/*
 * Has no setters, so reflective JSON parsing fills the four strings. The price stays text, such as
 * "99.5", and is not converted here.
 */
package org.mitano.xzb.model;

/**
 * 页面传来的订单
 */
public class Order {
    private String orderName;
    private String orderDescription;
    private String orderPrice;
    private String orderCode;

    public String getOrderName() {
        return orderName;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
