/*
 * One version of a brand module: the DownloadItem fields plus read-only update notes.
 */
package com.obvefen.app.entity;

/**
 * 品牌的一个版本
 */
public class MotorcycleItem extends DownloadItem {
    private String upnotes; //更新说明

    public String getUpnotes() {
        return upnotes;
    }
}
