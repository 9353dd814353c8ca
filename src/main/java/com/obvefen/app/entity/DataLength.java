/*
 * Six constants named for kinds of records, such as version info and fault codes.
 */
package com.obvefen.app.entity;

public enum DataLength {
    VERSIONINFO,FAULTCODE,DATAFLOW3,DATAFLOW2,ACTIONTEST,ONELINE
}
