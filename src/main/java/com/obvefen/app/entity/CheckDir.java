/*
 * Pairs a module folder name with a float version; FileUtils.readItemFolder fills it with the
 * highest version found, or -1 when there is none.
 */
package com.obvefen.app.entity;

/**
 * 本地模块文件夹和它的最高版本
 */
public class CheckDir {
    private String name;
    private float verName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getVerName() {
        return verName;
    }

    public void setVerName(float verName) {
        this.verName = verName;
    }
}
