/*
 * Holds one page of items of any type along with its page number; the number can be set but this
 * class has no getter for it.
 */
package com.obvefen.app.entity;

import java.util.List;

/**
 * 一页的数据
 */
public class PageGridDataList<T> {
    private int page;
    private List<T> dieseDatas;

    public void setPage(int page) {
        this.page = page;
    }

    public List<T> getDieseDatas() {
        return dieseDatas;
    }

    public void setDieseDatas(List<T> dieseDatas) {
        this.dieseDatas = dieseDatas;
    }
}
