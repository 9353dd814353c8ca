/*
 * Seven constants, one per settings layout, from company info through account change.
 */
package com.obvefen.app.entity;

public enum SettingLayoutTypeEnum {
    COMPANY_INFO,
    PRODUCT_INFO,
    USER_INFO,
    VERIFY_OLD_PHONE,
    VERIFY_NEW_PHONE,
    CHANGE_VCI,
    CHANGE_ACCOUNT
}
