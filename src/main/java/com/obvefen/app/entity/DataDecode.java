/*
 * Holds long constants for a GUI-to-device message protocol: directions, form type codes, input
 * modes and message and parameter ids. The class has no state.
 */
package com.obvefen.app.entity;

import java.io.Serializable;

public class DataDecode implements Serializable {

    /**
     * Codes repeat across groups, for example 0x01 is a direction, a form and an input mode, so
     * the group must be known before a value is read.
     */
    public static final long DIRECTION_GUI2VDI = 0x01;
    public static final long DIRECTION_VDI2GUI = 0x02;

    public static final long FORM_MENU = 0x01;
    public static final long FORM_DTC = 0x02;
    public static final long FORM_CDS_SELECT = 0x03;
    public static final long FORM_CDS_SHOW = 0x04;
    public static final long FORM_VER = 0x05;
    public static final long FORM_ACT = 0x06;
    public static final long FORM_MAIN = 0x07;
    public static final long FORM_DIESEL = 0x08;
    public static final long FORM_BMP = 0x09;
    public static final long FORM_WEB = 0x50;
    public static final long FORM_MSG = 0x40;
    public static final long FORM_INPUT = 0x41;
    public static final long FORM_FILEDIALOG = 0x60;
    public static final long FORM_QUIT = 0x70;
    public static final long FORM_GUI_OPEN = 0x10;
    public static final long FORM_GUI_CLOSE = 0x11;

    public static final long INPUT_MODE_DEC = 0x01;
    public static final long INPUT_MODE_HEX = 0x02;
    public static final long INPUT_MODE_VIN = 0x03;
    public static final long INPUT_MODE_ALL = 0x10;

    public static final long WM_USER = 0x0400;
    /**
     * 0x400 + 0xC8 = 0x4C8, so this is 1224 and MSG_WAIT_EPA2015 below is 1324.
     */
    public static final long MSG_MAIN_EPA2015 = (WM_USER + 0x0C8);
    public static final long MSG_WAIT_SET_MESSAGE = (0x10000001);
    public static final long MSG_WAIT_WINDOW_CLOSE = (0x10000002);
    public static final long ID_MENU_BACK = (0x0FF);
    public static final long ID_CDS_VIEW = (0x0FD);
    /**
     * PARAM_GUI equals MSG_WAIT_SET_MESSAGE and PARAM_COM equals MSG_WAIT_WINDOW_CLOSE, so a
     * single switch cannot tell them apart.
     */
    public static final long PARAM_GUI = (0x10000001);
    public static final long PARAM_COM = (0x10000002);

    // int 常量，符号扩展为负的 long
    public static final long PARAM_GUI_TASK_ID_BEGIN = (0xFFFF0001);
    /**
     * The values are BEGIN = -65535, END = -65534 and ROOT_PATH = -65520, not 0xFFFF0001L and the
     * like.
     */
    public static final long PARAM_GUI_TASK_ID_END = (0xFFFF0002);
    public static final long PARAM_GUI_ROOT_PATH = (0xFFFF0010);
    public static final long MSG_WAIT_EPA2015 = MSG_MAIN_EPA2015 + 100;

    public DataDecode() {

    }

}
