/*
 * Declares the callback that HookCore runs before each original click handler.
 */
package com.obvefen.app.hooklistener;

import android.view.View;

public interface HookListenerContract {
    /**
     * 在原点击事件之前执行
     */
    interface OnClickListener {
        void doInListener(View v);
    }
}
