/*
 * Joins a server-side package description (versions and patch_url) with the local state of its
 * download: archive path, unpack folder, file path, download id, status, progress, error code and
 * two flags. versions has no setter here; the remaining fields are written through setters as a
 * download goes on. Motorcycle and MotorcycleItem extend it, so brand modules and brand versions
 * share this download state. status, progress and error are raw ints, and this class gives them no
 * meaning of its own.
 */
package com.obvefen.app.entity;

/**
 * 服务器模块包(versions, patch_url)和它在本地的下载状态
 */
public class DownloadItem {
    private String versions;
    private String patch_url;

    private String downloadUrl; //本地压缩包路径
    private String outFolderUrl; //解压目录
    private String filePath;
    private long id; //Fetch 下载id,0 为未加入
    private int status;
    private int progress;
    private int error;
    private boolean checked;
    private boolean updateSuccess;

    public String getVersions() {
        return versions;
    }

    public String getPatch_url() {
        return patch_url;
    }

    public void setPatch_url(String patch_url) {
        this.patch_url = patch_url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getOutFolderUrl() {
        return outFolderUrl;
    }

    public void setOutFolderUrl(String outFolderUrl) {
        this.outFolderUrl = outFolderUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setError(int error) {
        this.error = error;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isUpdateSuccess() {
        return updateSuccess;
    }

    public void setUpdateSuccess(boolean updateSuccess) {
        this.updateSuccess = updateSuccess;
    }
}
