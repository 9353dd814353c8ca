// Stand-in for com.tonyodev.fetch.listener.FetchListener of the Fetch v1 download library (not served here).
// Called on the main thread for every state or progress change of a request.
package com.tonyodev.fetch.listener;

public interface FetchListener {

    void onUpdate(long id, int status, int progress, long downloadedBytes, long fileSize, int error);
}
