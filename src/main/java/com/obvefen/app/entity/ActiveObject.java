/*
 * Keeps activation details: the code, use type, remaining count, dates, md5 and QR strings and vci
 * ids. The getters and setters go straight to the application's SharedPreferencesHelper under a
 * key equal to the property name, so values outlive the object and any instance using the same
 * helper sees them. The private fields are not read by the accessors. Each setter is one
 * independent write, so call order does not matter.
 */
package com.obvefen.app.entity;

import com.briravo.utils.SharedPreferencesHelper;
import com.obvefen.app.LinyingApplication;

import java.io.Serializable;

/**
 * 激活信息实体
 */
public class ActiveObject implements Serializable {

    private String activeCode;//激活码
    private Integer type; //使用类型
    private Integer useCount; //剩余次数
    private Long startDate;
    private Long lastUseDate; //上次使用时间
    private Long endUseDate; //截至时间
    private String md5Code;
    private String qrCode; //生成二维码

    private String vci; //vci
    private String vciTemp; //临时vci
    private String userPhone;

    private String status;

    private String remark;
    private String vciAddress;
    //用于存储激活时候的信息

    SharedPreferencesHelper sp = LinyingApplication.getInstance().applicationSP;

    /**
     * Nothing to set up here, but the sp initializer calls LinyingApplication.getInstance(), so an
     * instance can be built only once that call returns a usable object.
     */
    public ActiveObject() {

    }

    public String getVciAddress() {
        return sp.getValue("vciAddress");
    }

    public void setVciAddress(String vciAddress) {
        sp.putValue("vciAddress", vciAddress);
    }

    public String getRemark() {
        return sp.getValue("remark");
    }

    public void setRemark(String remark) {
        sp.putValue("remark", remark);
    }

    public String getStatus() {
        return sp.getValue("status");
    }

    public void setStatus(String status) {
        sp.putValue("status", status);
    }

    public String getActiveCode() {
        return sp.getValue("activeCode");
    }

    public void setActiveCode(String activeCode) {
        sp.putValue("activeCode", activeCode);
    }

    /**
     * Gives 0 rather than null when no type is stored, even though the return type is Integer;
     * getUseCount does the same.
     */
    public Integer getType() {
        return sp.getInt("type", 0);
    }

    public void setType(Integer type) {
        sp.putValue("type", type);
    }

    public Integer getUseCount() {
        return sp.getInt("useCount", 0);
    }

    public void setUseCount(Integer useCount) {
        sp.putValue("useCount", useCount);
    }

    public String getQrCode() {
        return sp.getValue("qrCode");
    }

    public void setQrCode(String qrCode) {
        sp.putValue("qrCode", qrCode);
    }

    /**
     * No default is passed to getLong, so what a missing key yields is decided by the helper.
     */
    public Long getStartDate() {
        return sp.getLong("startDate");
    }

    public void setStartDate(Long startDate) {
        sp.putValue("startDate", startDate);
    }

    public Long getLastUseDate() {
        return sp.getLong("lastUseDate");
    }

    public void setLastUseDate(Long lastUseDate) {
        sp.putValue("lastUseDate", lastUseDate);
    }

    /**
     * Returns the stored millisecond value, so passing it back to setEndUseDate would multiply by
     * 1000 a second time.
     */
    public Long getEndUseDate() {
        return sp.getLong("endUseDate");
    }

    // 以毫秒保存
    public void setEndUseDate(Long endUseDate) {
        // Takes seconds and stores milliseconds, so 1700000000 is saved as 1700000000000. A null
        // argument throws NullPointerException on unboxing, and inputs above Long.MAX_VALUE / 1000
        // wrap around.
        sp.putValue("endUseDate", Long.valueOf(endUseDate * 1000L));
    }

    public String getMd5Code() {
        return sp.getValue("md5Code");
    }

    public void setMd5Code(String md5Code) {
        sp.putValue("md5Code", md5Code);
    }

    public String getVci() {
        return sp.getValue("vci");
    }

    public void setVci(String vci) {
        sp.putValue("vci", vci);
    }

    public String getUserPhone() {
        return sp.getValue("userPhone");
    }

    public void setUserPhone(String userPhone) {
        // Uses the plain key "userPhone", which differs from the class-prefixed key
        // SettingUserInfo uses for its phone.
        this.userPhone = userPhone;
        sp.putValue("userPhone", userPhone);
    }

    public String getVciTemp() {
        return sp.getValue("vciTemp");
    }

    public void setVciTemp(String vciTemp) {
        this.vciTemp = vciTemp;
        sp.putValue("vciTemp", vciTemp);
    }

    @Override
    public String toString() {
        return "ActiveObject{" +
                ", activeCode='" + activeCode + '\'' +
                ", type=" + type +
                ", useCount=" + useCount +
                ", startDate=" + startDate +
                ", lastUseDate=" + lastUseDate +
                ", endUseDate=" + endUseDate +
                ", md5Code='" + md5Code + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", vci='" + vci + '\'' +
                ", status='" + status + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
