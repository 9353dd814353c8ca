/*
 * Holds three int lengths, each starting at 0 on a new instance, so an unset length reads as 0
 * rather than failing. The getters and setters only read and write these values, and nothing
 * checks that they are non-negative.
 */
package com.obvefen.app.entity;

import java.io.Serializable;

public class MainDataLength implements Serializable {

    public MainDataLength() {

    }

    private int name1Length = 0;
    private int name2Length = 0;
    private int name3Length = 0;

    public int getName1Length() {
        return name1Length;
    }

    public void setName1Length(int name1Length) {
        this.name1Length = name1Length;
    }

    public int getName2Length() {
        return name2Length;
    }

    public void setName2Length(int name2Length) {
        this.name2Length = name2Length;
    }

    public int getName3Length() {
        return name3Length;
    }

    public void setName3Length(int name3Length) {
        this.name3Length = name3Length;
    }

}
