/*
 * Fixes PageGridDataList to DieseData, giving one page of function-menu entries.
 */
package com.obvefen.app.entity;

public class PageDataList extends PageGridDataList<DieseData> {
}
