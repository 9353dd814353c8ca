/*
 * A brand module from the server, extending DownloadItem with two brand names and a logo value,
 * plus local fields for image paths, a loaded bitmap, an update flag and a list position. The
 * server fields have getters only, apart from brand_logo, which can also be reset locally.
 * outputImagePath and position can be set but are not read back in this class.
 */
package com.obvefen.app.entity;

import android.graphics.Bitmap;

/**
 * 更新中心的品牌模块
 */
public class Motorcycle extends DownloadItem {
    private String brand_name;
    private String brand_name_zh;
    private String brand_logo;

    private String outputImagePath;
    private String photoPath;
    // transient: Gson 不处理 Bitmap
    private transient Bitmap photoBitmap;
    private boolean isneedUpdate;
    private int position;

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_name_zh() {
        return brand_name_zh;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public void setOutputImagePath(String outputImagePath) {
        this.outputImagePath = outputImagePath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public void setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
    }

    public boolean isneedUpdate() {
        return isneedUpdate;
    }

    public void setIsneedUpdate(boolean isneedUpdate) {
        this.isneedUpdate = isneedUpdate;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
