/*
 * Read-only activation result from reqValidate, holding an expiry time and a subscription value.
 */
package com.obvefen.app.entity;

/**
 * 激活验证结果
 */
public class ValidateEnt {
    private String time; //截止时间,秒
    private String subscribe;

    public String getTime() {
        return time;
    }

    public String getSubscribe() {
        return subscribe;
    }
}
