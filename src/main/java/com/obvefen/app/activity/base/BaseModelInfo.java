/*
 * Interface with no methods, which BaseModelImpl implements.
 */
package com.obvefen.app.activity.base;

public  interface BaseModelInfo {


}
