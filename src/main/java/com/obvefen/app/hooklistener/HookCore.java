/*
 * Walks the view tree of an activity's window and replaces each view's click listener with a
 * wrapper that first runs the hook from a ListenerManager and then the original listener. It
 * reaches the listener through reflection on View's private listener-info fields, which the
 * singleton's constructor looks up once; if that lookup fails, startHook does nothing. Only views
 * that already have a click listener when startHook runs are wrapped, so call it after the screen
 * has set its listeners. Running it again wraps only listeners added since.
 */
package com.obvefen.app.hooklistener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * 给界面上每个已有的点击监听套一层：先执行 ListenerManager 的监听，再执行原监听
 */
public class HookCore {
    private static final HookCore instance = new HookCore();
    private Field listenerInfoField;
    private Field onClickField;

    private HookCore() {
        try {
            // These fields belong to the platform's internals; if they are missing, the exception
            // is caught, onClickField stays null and hooking is disabled.
            listenerInfoField = View.class.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);
            onClickField = listenerInfoField.getType().getDeclaredField("mOnClickListener");
            onClickField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HookCore getInstance() {
        return instance;
    }

    public void startHook(Activity activity, ListenerManager listenerManager) {
        if (onClickField != null) {
            hookViews(activity.getWindow().getDecorView(), listenerManager);
        }
    }

    private void hookViews(View view, ListenerManager listenerManager) {
        try {
            Object listenerInfo = listenerInfoField.get(view);
            if (listenerInfo != null) {
                View.OnClickListener origin = (View.OnClickListener) onClickField.get(listenerInfo);
                // Skipping listeners that are already wrapped stops a repeated startHook from
                // nesting wrappers and running the hook twice per click.
                if (origin != null && !(origin instanceof HookedOnClickListener)) {
                    onClickField.set(listenerInfo, new HookedOnClickListener(origin, listenerManager.mOnClickListener));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookViews(group.getChildAt(i), listenerManager);
            }
        }
    }

    private static class HookedOnClickListener implements View.OnClickListener {
        private final View.OnClickListener origin;
        private final HookListenerContract.OnClickListener hook;

        HookedOnClickListener(View.OnClickListener origin, HookListenerContract.OnClickListener hook) {
            this.origin = origin;
            this.hook = hook;
        }

        @Override
        public void onClick(View v) {
            if (hook != null) {
                hook.doInListener(v);
            }
            origin.onClick(v);
        }
    }
}
