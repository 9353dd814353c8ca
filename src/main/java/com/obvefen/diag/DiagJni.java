/*
 * Loads the native library named by static libName on construction and exposes its native run
 * method.
 */
package com.obvefen.diag;

public class DiagJni {
    static public String libName;
    public DiagJni() {
        try {
            if (!libName.isEmpty()) {
                System.load(libName);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        };
    }

    public native int run();
}
