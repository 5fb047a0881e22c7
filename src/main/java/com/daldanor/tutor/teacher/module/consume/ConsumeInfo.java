/*
 * Holds one consumption record: when, where, what kind and how much, read only through getters.
 */
package com.daldanor.tutor.teacher.module.consume;

/**
 * 一条消费记录
 */
public class ConsumeInfo {

    /**
     * ConsumeDetailAdapter turns this into a Date, reading it as milliseconds since the epoch.
     */
    private long consume_time;
    private String place;
    private String consume_type;
    private double amount;

    public long getConsume_time() {
        return consume_time;
    }

    public String getPlace() {
        return place;
    }

    public String getConsume_type() {
        return consume_type;
    }

    public double getAmount() {
        return amount;
    }
}
