/*
 * Data for one brand cell in a grid: a logo bitmap, the folder name, an id, a branch name, the
 * highest local version as a float and a flag that a newer version exists on the server. The id
 * has a setter but no getter, so this class never hands it back out.
 */
package com.obvefen.app.entity;

import android.graphics.Bitmap;

/**
 * 品牌格子
 */
public class DieseGridData {
    private Bitmap bitmap;
    private String dirName;
    private String id;
    private String branchName;
    private float versions; //本地最高版本
    private boolean update; //服务器有新版本

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public float getVersions() {
        return versions;
    }

    public void setVersions(float versions) {
        this.versions = versions;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
