/*
 * A single callback that runs when a dialog is dismissed.
 */
package com.obvefen.app.Interface;

/**
 * 对话框关闭回调
 */
public interface DiaDismissInfo {
    void onDismiss();
}
