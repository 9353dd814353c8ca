/*
 * Presenter calls a screen makes to register broadcasts and bind or unbind the diagnosis service.
 */
package com.obvefen.app.activity.base;

import android.content.BroadcastReceiver;

public interface BasePersenterInfo {
    void registerBroadcastReceiver();

    void bindService();

    BroadcastReceiver getDataReceiver();

    void unBindService();
}
