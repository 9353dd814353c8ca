/*
 * A category tab with a display name, an English name and a checked flag marking whether it is
 * selected.
 */
package com.obvefen.app.entity;

/**
 * 更新中心的分类标签
 */
public class TabName {
    private boolean checked;
    private String name;
    private String engName;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }
}
