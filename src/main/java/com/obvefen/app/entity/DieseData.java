/*
 * One entry of a function menu as built by FileUtils.fileRead: id is the 1-based line number in
 * the menu file, curGrade is the nesting level read from the line, and commend holds the command
 * text. bgFlag is only stored and returned.
 */
package com.obvefen.app.entity;

/**
 * 功能菜单的一项
 */
public class DieseData {
    private int id; //行号
    private int curGrade; //级别
    private String name;
    private String commend; //命令,分组为空
    private boolean bgFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCurGrade() {
        return curGrade;
    }

    public void setCurGrade(int curGrade) {
        this.curGrade = curGrade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommend() {
        return commend;
    }

    public void setCommend(String commend) {
        this.commend = commend;
    }

    public boolean isBgFlag() {
        return bgFlag;
    }

    public void setBgFlag(boolean bgFlag) {
        this.bgFlag = bgFlag;
    }
}
