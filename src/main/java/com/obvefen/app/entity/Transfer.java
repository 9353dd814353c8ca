package com.obvefen.app.entity;

/**
 * ECU 资料文件: name 为文件名(不含扩展名,如 "01"),foler 为 ECU 下的文件夹
 */
public class Transfer {
    private String name;
    private String foler;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFoler() {
        return foler;
    }

    public void setFoler(String foler) {
        this.foler = foler;
    }
}
