/*
 * Company and app branding settings (names, contact, style, logo, vendor directory, background
 * colour, help URL) backed by the application's SharedPreferencesHelper. Each getter reads the
 * store under its property name. Each setter writes the store and keeps a copy in memory;
 * setHelpUrl keeps its copy in help. setAllData writes all the in-memory copies back to the store
 * in one pass.
 */
package com.obvefen.app.entity;

import com.briravo.utils.SharedPreferencesHelper;
import com.obvefen.app.LinyingApplication;

/**
 * 获取设置公司信息
 */
public class SettingCompanyInfo {
    private String companyName;
    private String tongXun;
    private String companyTel;
    private String companyUrl;
    private String artStyle;
    private String appName;
    private String appType;
    private String leftLogo;
    private String venderDir;
    private String bgColor;
    /**
     * Present on a new instance too; an answer that carries help replaces it.
     */
    private Help help = new Help();

    /**
     * The helper is fetched once, when the object is built, so LinyingApplication.getInstance()
     * must already return a usable object then.
     */
    SharedPreferencesHelper sp = LinyingApplication.getInstance().applicationSP;

    public SettingCompanyInfo() {

    }

    public String getCompanyName() {
        return sp.getValue("companyName");
    }

    public String getTongXun() {
        return sp.getValue("tongXun");
    }

    public String getCompanyTel() {
        return sp.getValue("companyTel");
    }

    public String getCompanyUrl() {
        return sp.getValue("companyUrl");
    }

    public String getArtStyle() {
        return sp.getValue("artStyle");
    }

    public String getAppName() {
        return sp.getValue("appName");
    }

    public String getBgColor() {
        return sp.getValue("bgColor");
    }

    public String getAppType() {
        return sp.getValue("appType");
    }

    public String getLeftLogo() {
        return sp.getValue("leftLogo");
    }

    public String getVenderDir() {
        return sp.getValue("venderDir");
    }

    /**
     * Reads the store, not help, so a URL placed in help without setHelpUrl or setAllData is not
     * seen here.
     */
    public String getHelpUrl() {
        return sp.getValue("helpUrl");
    }


    public void setCompanyName(String companyName) {
        sp.putValue("companyName", companyName);
        this.companyName = companyName;
    }

    public void setTongXun(String tongXun) {
        sp.putValue("tongXun", tongXun);
        this.tongXun = tongXun;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
        sp.putValue("companyTel", companyTel);
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
        sp.putValue("companyUrl", companyUrl);
    }

    public void setArtStyle(String artStyle) {
        this.artStyle = artStyle;
        sp.putValue("artStyle", artStyle);
    }

    public void setAppName(String appName) {
        this.appName = appName;
        sp.putValue("appName", appName);
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
        sp.putValue("bgColor", bgColor);
    }

    public void setAppType(String appType) {
        this.appType = appType;
        sp.putValue("appType", appType);
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
        sp.putValue("leftLogo", leftLogo);
    }

    public void setVenderDir(String venderDir) {
        this.venderDir = venderDir;
        sp.putValue("venderDir", venderDir);
    }


    /**
     * Writes the URL into help and the store.
     */
    public void setHelpUrl(String helpUrl) {
        help.setHelpUrl(helpUrl);
        sp.putValue("helpUrl", helpUrl);
    }

    /**
     * Overwrites all eleven keys with the in-memory values, and passes null for any that were
     * never set on this instance. The help URL comes from help, so help must not be null when this
     * runs.
     */
    public void setAllData() {

        sp.putValue("appType", appType);
        sp.putValue("leftLogo", leftLogo);
        sp.putValue("venderDir", venderDir);
        sp.putValue("helpUrl", help.getHelpUrl());

        sp.putValue("companyName", companyName);
        sp.putValue("tongXun", tongXun);
        sp.putValue("companyTel", companyTel);
        sp.putValue("companyUrl", companyUrl);
        sp.putValue("artStyle", artStyle);
        sp.putValue("appName", appName);
        sp.putValue("bgColor", bgColor);

    }
}
