/*
 * Holds the app's constants: service URLs built from one base address, on-device folders rooted at
 * external storage plus the build flavour, and timeouts, page sizes and platform names. Every
 * value is fixed when the class loads, so a later change to the system property or the storage
 * location is not picked up.
 */
package com.obvefen.app;

import android.os.Environment;

import java.io.File;

public class LinyingConfig {
    /**
     * Mirrors BuildConfig.DEBUG, which is false in this build.
     */
    public static final boolean Debug = BuildConfig.DEBUG;
    public static final String BASE_FOLDER = BuildConfig.FLAVOR;
    public static final String BASEURL=System.getProperty("obvefen.service", BuildConfig.HTTPREALSE);//服务地址,可由JVM属性obvefen.service设置
    public static final String HTTPURL=BASEURL+"/index.php/";
    public static final int REQUEST_CODE_SRC = 0;//切换车型和车型列表之间的通信
    public static final int REQUEST_CODE_DST = 1;
    public  static final Integer THREAD_COUNT = 1;

    public static final String FILE_ECODING="GBK";
    public static final int HTTPTIMEOUT=15;//登进的超时时间
    public static final int AUTHCODETIMESOUT=15;//验证码的超时时间

    /**
     * imgUrl and UpdateFileUrl resolve to the same "/Diagnosis/" address under the base.
     */
    public static final String imgUrl = BASEURL+ "/Diagnosis/";

    public static final String UpdateFileUrl = BASEURL+ "/Diagnosis/";

    public static final String STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator;//sd卡路径
    /**
     * Folders are named after the build flavour, for example STORAGE + "obvefen/" for this build.
     */
    public static final String BASE_PATH =STORAGE + BuildConfig.FLAVOR + File.separator;//默认路径
    public static final String PHOTOPATH =BASE_PATH + "Captures" + File.separator;//拍照路径
    public static final String setupFilePath = BASE_PATH + "download" + File.separator;//下载路径
    /**
     * Unlike PHOTOPATH, setupFilePath and diagnosisPath, this path and the others without a
     * trailing separator need one added before a file name is appended.
     */
    public static final String DOWNLOADFOLDER = BASE_PATH + "Download/webViewDownload";//webview下载路径
    public static final String diagnosisPath =BASE_PATH + "Diagnosis" + File.separator;//数据流文件路径
    public static final String LOGFOLDER = BASE_PATH + "Record";//Record/log下的路径
    /**
     * For this build it resolves to STORAGE + "obvefen/Record/log".
     */
    public static final String LOGPATH =LOGFOLDER + "/log";//Record/log路径,错误日志
    public static final String XIU_CE_WU_YOU=BASEURL+"/index.php/Index/xcwyRedirection";//修理无忧路径

    public static final String circuitPath =BASE_PATH + "Support/CircuitDiagram";//电路图路径
    public static final String repairPath =BASE_PATH + "Support/RepairDocument";//维修资料路径
    public static final String testReportPath =BASE_PATH + "Support/TestReport";//检测报告路径

    public static final String ecuReportPath = BASE_PATH + "ECU";//ECU路径
    public static  final  String ECUVERSION= BASE_PATH +"ECU/ECU.txt";//ECU版本号路径
    public static  final  String DATAVERSION= BASE_PATH +"Data/Data.txt";//DATA版本号路径
    public static  final  String SUPPORTVERSION= BASE_PATH +"Support/Support.txt";//Support版本号路径

    public final static int pageSizeUpdate=4;//更新界面一页几条数据
    public final static int pageSizeGrid=12;//planCar界面一页几条数据
    public final static int pageSizeList=8;//planCar界面一页几条数据

    public static final String HELPURL=BASEURL+"/help/self.html";//自助升级
    public static final String HARDWARE="hardWare";
    /**
     * Not final, so any code can change this count at run time.
     */
    public static int ALLUSECOUNT =50;//上一次升级的log总次数

    //平台配置
    public static final String PLATFORM_OBVEFEN="obvefen";
    /**
     * PLATFORM_OBVEFEN, above, is the value LinyingApplication compares with BuildConfig.ENTRANCE
     * and the name of its preferences store.
     */
    public static final String PLATFORM_EPS158="eps158";
    public static final String PLATFORM_DACHEN158="dachen158";
    public static final String PLATFORM_DACHEN="dacheng";
    public static final String PLATFORM_CHENGXJ="chengxj";
    public static final String PLATFORM_RLT158="rlt158";


}
