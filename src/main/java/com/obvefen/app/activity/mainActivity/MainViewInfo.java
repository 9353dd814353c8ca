/*
 * Callbacks the presenter uses to raise the activation dialog, with or without a status code.
 */
package com.obvefen.app.activity.mainActivity;

public interface MainViewInfo {
    //激活弹窗
    void reqActiveDialog(String prompt, Integer status);
    //激活弹窗
    void reqActiveDialog(String prompt);
}
