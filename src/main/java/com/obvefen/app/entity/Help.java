/*
 * Package-private pair of help URL and display text, held by SettingCompanyInfo as its help
 * member.
 */
package com.obvefen.app.entity;

class Help {
    private String helpUrl;
    private String helpShow;

    public String getHelpShow() {
        return helpShow;
    }

    public void setHelpShow(String helpShow) {
        this.helpShow = helpShow;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }
}
