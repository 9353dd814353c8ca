/*
 * Callbacks through which the presenter makes the screen show an activation prompt, with or
 * without a type code.
 */
package com.obvefen.app.activity158.mainActivity;

public interface MainViewInfo {
    void reqActiveDialog(String msg, Integer code);

    void reqActiveDialog(String msg);
}
