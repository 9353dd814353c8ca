// Stand-in for com.tonyodev.fetch.request.RequestInfo of the Fetch v1 download library (not served here):
// a snapshot of one request's state, as returned by Fetch.get().
package com.tonyodev.fetch.request;

public class RequestInfo {

    private final long id;
    private final int status;
    private final int progress;
    private final long downloadedBytes;
    private final long fileSize;
    private final int error;

    public RequestInfo(long id, int status, int progress, long downloadedBytes, long fileSize, int error) {
        this.id = id;
        this.status = status;
        this.progress = progress;
        this.downloadedBytes = downloadedBytes;
        this.fileSize = fileSize;
        this.error = error;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getError() {
        return error;
    }
}
