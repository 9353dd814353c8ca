/*
 * A plain serializable holder for six activation-related strings, such as the vci type and the
 * vci's unique id, with a getter and setter per field and no logic of its own.
 */
package com.obvefen.app.entity;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of this object needs nothing beyond the
 * Serializable marker.
 */
public class ActiveEntity implements Serializable {
    private String vci_type; //vci 类型
    private String user_vcinum; //vci的唯一id

    private String status;
    private String offdate;
    private String remark;
    private String u_num;

    public String getVci_type() {
        return vci_type;
    }

    public void setVci_type(String vci_type) {
        this.vci_type = vci_type;
    }

    public String getUser_vcinum() {
        return user_vcinum;
    }

    public void setUser_vcinum(String user_vcinum) {
        this.user_vcinum = user_vcinum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOffdate() {
        return offdate;
    }

    public void setOffdate(String offdate) {
        this.offdate = offdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getU_num() {
        return u_num;
    }

    public void setU_num(String u_num) {
        this.u_num = u_num;
    }
}
