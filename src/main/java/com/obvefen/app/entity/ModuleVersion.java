/*
 * Holds a type, brand names and versions string for one module. The object is not Serializable.
 * toString prints a form like ModuleVersion{type='a', brand_names='b', versions='c'}, with unset
 * fields shown as null.
 */
package com.obvefen.app.entity;

/**
 * 厂家模块类型和版本号
 */
public class ModuleVersion {
    String type;
    String brand_names;
    String versions;

    public ModuleVersion() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrand_names() {
        return brand_names;
    }

    public void setBrand_names(String brand_names) {
        this.brand_names = brand_names;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    @Override
    public String toString() {
        return "ModuleVersion{" +
                "type='" + type + '\'' +
                ", brand_names='" + brand_names + '\'' +
                ", versions='" + versions + '\'' +
                '}';
    }
}
