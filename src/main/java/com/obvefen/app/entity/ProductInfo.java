/*
 * Product information for the tool: bundles the FileSystem values with the SettingUserInfo, each
 * set and read independently and possibly null.
 */
package com.obvefen.app.entity;

import java.io.Serializable;

/**
 * 工具的产品信息，集成用户信息和系统信息
 */
public class ProductInfo implements Serializable {
    private FileSystem fileSystem;
    private SettingUserInfo user;

    public SettingUserInfo getUser() {
        return user;
    }

    public void setUser(SettingUserInfo user) {
        this.user = user;
    }

    public FileSystem getFileSystem() {
        return fileSystem;
    }

    public void setFileSystem(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }
}
