/*
 * User profile strings (name, company, QQ, email, phone) kept in the application's
 * SharedPreferencesHelper, while the private fields are never assigned. Each getter reads the key
 * its setter writes, so values outlive the object.
 */
package com.obvefen.app.entity;

import com.briravo.utils.SharedPreferencesHelper;
import com.obvefen.app.LinyingApplication;

import java.io.Serializable;

public class SettingUserInfo implements Serializable {
    private String userName;
    private String userComany;
    private String userQQ;
    private String userEmail;
    private String userPhone;

    SharedPreferencesHelper sp = LinyingApplication.getInstance().applicationSP;

    public void setUserComany(String userComany) {
        sp.putValue("userComany", userComany);
    }

    public void setUserName(String userName) {
        sp.putValue("userName", userName);
    }

    public void setUserQQ(String userQQ) {
        sp.putValue("userQQ", userQQ);
    }

    public void setUserEmail(String userEmail) {
        sp.putValue("userEmail", userEmail);
    }

    public void setUserPhone(String userPhone) {
        // The key is the runtime class name plus "userPhone", for example
        // "com.obvefen.app.entity.SettingUserInfouserPhone". That keeps it apart from
        // ActiveObject's plain "userPhone" key, and a subclass would use a key of its own.
        sp.putValue(this.getClass().getName() + "userPhone", userPhone);
    }

    public String getUserComany() {
        return sp.getValue("userComany");
    }

    public String getUserName() {
        return sp.getValue("userName");
    }

    public String getUserQQ() {
        return sp.getValue("userQQ");
    }

    public String getUserEmail() {
        return sp.getValue("userEmail");
    }

    public String getUserPhone() {
        return sp.getValue(this.getClass().getName() + "userPhone");
    }
}
