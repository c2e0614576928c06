/*
 * Has no getters, so its private field names are what a reflective writer such as Gson emits as
 * JSON keys.
 */
package org.mitano.xzb.model;

/**
 * 选择的起止日期
 */
public class CheckDate {
    private String beginDate;
    private String endDate;

    public CheckDate(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }
}
