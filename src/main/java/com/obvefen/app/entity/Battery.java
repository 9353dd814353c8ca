/*
 * Carries four text values: power source, charge state, remaining charge and remaining time, each
 * with its own getter and setter. All are plain strings, so any units or formatting are left to
 * the code that fills them.
 */
package com.obvefen.app.entity;

/**
 * 电池信息
 */
public class Battery {
    private String powerStatus; //电源
    private String batteryStatus; //充电状态
    private String surplus; //剩余电量
    private String surplusTime; //剩余时间

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }
}
