/*
 * Robolectric test that registers a recording callback on the diag service, then writes a 12-byte
 * frame into GUI buffer 0 and sends it through DiagService.comJni. It expects 1 and a single
 * MenuInit call for category 1, item 1, and 0 with no callback for an unknown category or item.
 */
package com.obvefen.gui;

import static org.junit.Assert.assertEquals;

import com.obvefen.ITaskCallback;
import com.obvefen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComJniTest {
    @Test
    public void unknownCategoryOrItemIsAnsweredZeroWithoutReachingTheScreen() throws Exception {
        List<String> calls = new ArrayList<>();
        TestApp.serveDiagService().registerCallback((ITaskCallback) Proxy.newProxyInstance(
                ITaskCallback.class.getClassLoader(), new Class<?>[]{ITaskCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return true;
                }));
        assertEquals(1, send(1, 1));
        assertEquals("FORM_BMP is not handled", 0, send(0x09, 1));
        assertEquals(0, send(1, 9));
        assertEquals(Collections.singletonList("MenuInit"), calls);
    }

    private static long send(int cat, int item) {
        // Byte 2 carries the category and byte 3 the item; the rest of the frame stays fixed.
        DiagService.comJni.setGUIBuf(0, new byte[]{0x55, 1, (byte) cat, (byte) item, 0, 0, 0, 0, 0, 0, 0, 0}, 12);
        return DiagService.comJni.SendMessage(0, 0x10000001L, 0);
    }
}
