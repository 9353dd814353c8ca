/*
 * Callbacks a download list row uses to pause, resume, remove or retry a download by id, and to
 * report a finished update.
 */
package com.obvefen.app.AppInterface;

/**
 * 下载列表项的操作回调
 */
public interface ActionListener {
    void onPauseDownload(long id);

    void onResumeDownload(long id);

    void onRemoveDownload(long id);

    void onRetryDownload(long id);

    void updateFinished(boolean state);
}
