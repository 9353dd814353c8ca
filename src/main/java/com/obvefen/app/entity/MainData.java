/*
 * One row of the diagnosis screen as MainDataAdapter shows it: name1 to name3 fill the three
 * columns and bgFlag picks a gray background instead of white. line is stored but the adapter
 * never reads it.
 */
package com.obvefen.app.entity;

/**
 * 诊断界面的一行
 */
public class MainData {
    private String name1;
    private String name2;
    private String name3;
    private int line;
    private boolean bgFlag;

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public boolean isBgFlag() {
        return bgFlag;
    }

    public void setBgFlag(boolean bgFlag) {
        this.bgFlag = bgFlag;
    }
}
