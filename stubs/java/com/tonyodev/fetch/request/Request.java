// Stand-in for com.tonyodev.fetch.request.Request of the Fetch v1 download library (not served here):
// a download of one URL into one file.
package com.tonyodev.fetch.request;

public class Request {

    private final String url;
    private final String filePath;

    public Request(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
