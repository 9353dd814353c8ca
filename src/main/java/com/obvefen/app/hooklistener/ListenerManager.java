/*
 * Holds the click hook for HookCore. Build it in two steps: set the hook on a Builer, then pass
 * the builder to create. Without a hook, the wrappers just call the original listener.
 */
package com.obvefen.app.hooklistener;

/**
 * HookCore 注入的监听
 */
public class ListenerManager {
    HookListenerContract.OnClickListener mOnClickListener;

    private ListenerManager(Builer builer) {
        mOnClickListener = builer.mOnClickListener;
    }

    public static ListenerManager create(Builer builer) {
        return new ListenerManager(builer);
    }

    public static class Builer {
        private HookListenerContract.OnClickListener mOnClickListener;

        public Builer buildOnClickListener(HookListenerContract.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
            return this;
        }
    }
}
