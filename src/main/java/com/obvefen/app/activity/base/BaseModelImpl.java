/*
 * Empty implementation of BaseModelInfo with only a no-argument constructor.
 */
package com.obvefen.app.activity.base;

public class BaseModelImpl implements BaseModelInfo {

    public BaseModelImpl() {
    }
}
