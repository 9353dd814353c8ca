/*
 * Holds four strings named HARDVER, SOFTVER, REGISTER and UPDATED. ProductInfo holds it as its
 * fileSystem half. Accessor names repeat the upper-case field names exactly.
 */
package com.obvefen.app.entity;

import java.io.Serializable;

public class FileSystem implements Serializable {
   private String HARDVER;
   private String SOFTVER;
   private String REGISTER;
   private String UPDATED;

    public String getHARDVER() {
        return HARDVER;
    }

    public void setHARDVER(String HARDVER) {
        this.HARDVER = HARDVER;
    }

    public String getSOFTVER() {
        return SOFTVER;
    }

    public void setSOFTVER(String SOFTVER) {
        this.SOFTVER = SOFTVER;
    }

    public String getREGISTER() {
        return REGISTER;
    }

    public void setREGISTER(String REGISTER) {
        this.REGISTER = REGISTER;
    }

    public String getUPDATED() {
        return UPDATED;
    }

    public void setUPDATED(String UPDATED) {
        this.UPDATED = UPDATED;
    }
}
