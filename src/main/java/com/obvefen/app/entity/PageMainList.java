/*
 * Fixes PageGridDataList to MainData, giving one page of diagnosis rows.
 */
package com.obvefen.app.entity;

public class PageMainList extends PageGridDataList<MainData> {
}
