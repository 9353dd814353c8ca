/*
 * Application object that, in the app's main process only, builds the shared services
 * (preferences, fonts, image loading, QR scanning, downloads, sounds, crash reporting) and
 * publishes itself through the static instance. Activities register on a static stack through
 * addActivity, and getCurrentActivity and the finish methods read that stack, so every caller in
 * the process shares it. A remote ITaskBinder handed in through setmService receives text commands
 * via serviceRun. deviceStatus and serviceFlag are plain public flags that any code can read and
 * write.
 */
package com.obvefen.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.briravo.LibApplication;
import com.briravo.utils.MGLog;
import com.briravo.utils.SharedPreferencesHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tonyodev.fetch.Fetch;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.obvefen.ITaskBinder;
import com.obvefen.app.activity.mainActivity.MainActivity;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.utils.CustomViewWithTypefaceSupport;
import com.obvefen.app.utils.ImageLoaderConfig;
import com.obvefen.app.utils.SoundTools;
import com.obvefen.app.utils.TextField;
import com.obvefen.app.utils.UnCeHandler;

import java.util.List;
import java.util.Stack;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class LinyingApplication extends LibApplication {
    /**
     * Static, so one stack serves the whole process; the newest activity is the last element, and
     * addActivity never pushes null.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    public static final String ACTION_USB_DEVICE_ATTACHED = "ACTION_USB_DEVICE_ATTACHED";
    public static final String CAPTUREACTIVITY ="CAPTUREACTIVITY";
    public static final String REFLASH_CONNEC="REFLASH_CONNEC";
    /**
     * Set only in initApp, so in a process that skips initApp getInstance returns null.
     */
    public static LinyingApplication  instance;
    public static String REFLESH_DATA="REFRESH_DATA";
    /**
     * 全局一个对象
     */
    public  static LinyingApplication getInstance() {
        return instance;
    }
    public SharedPreferencesHelper applicationSP;
    ActiveObject activeObject;
    public DeviceStatus deviceStatus = DeviceStatus.UsbNoConn;
    public ITaskBinder mService;
    public static String REBINDSERVICE="REBINDSERVICE" ;
    public boolean serviceFlag = true;//本地服务开没开

    public void setmService(ITaskBinder mService) {
        this.mService = mService;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getProcessName(this);

        // Heavy setup runs only in the main process, whose name equals the package name; any other
        // process started for this app, or one whose name is not found, skips it and leaves instance null.
        if (getPackageName().equals(processName)) {
            initApp();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes outside the main dex
        // can load during initApp.
        MultiDex.install(base);
    }

    public void initApp() {
        instance = this;
        applicationSP = new SharedPreferencesHelper(getApplicationContext(), LinyingConfig.PLATFORM_OBVEFEN);
        super.init(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/xinsong.otf")
                .setFontAttrId(R.attr.fontPath)
                .addCustomViewWithSetTypeface(CustomViewWithTypefaceSupport.class)
                .addCustomStyle(TextField.class, R.attr.textFieldStyle)
                .build());
        ImageLoaderConfig.configImageLoader(LinyingApplication.this);
        //二维码库初始化
        ZXingLibrary.initDisplayOpinion(this);
        //活动对象
        activeObject = new ActiveObject();
        initFetch();
        // soundTools exists only after initApp, so in a process that skips initApp playButtonVoice
        // logs an error instead of playing.
        soundTools = new SoundTools(this);
        //注册全局异常处理
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
        //bugly初始化
        CrashReport.initCrashReport(getApplicationContext());
    }

    public void setStrictMode(boolean mCheckPeace) {
        // Does nothing when false. The thread policy only logs disk and network access on the
        // calling thread, while the VM policy's penaltyDeath ends the process once a leaked SQLite
        // or closable object is found.
        if (mCheckPeace) {
            // Turn on StrictMode
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork() // or .detectAll() for all detectable problems
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }
    }

    private void initFetch() {
        Fetch.Settings fetchSettings = new Fetch.Settings(this)
                .setAllowedNetwork(200)
                .enableLogging(false)//不要去去记录的
                .setConcurrentDownloadsLimit(LinyingConfig.THREAD_COUNT);//设置同一时间下载多少个文件的
        // The settings take effect only after apply; with THREAD_COUNT at 1, downloads run one at
        // a time.
        fetchSettings.apply();
    }

    public Activity getCurrentActivity() {
        // Returns the most recently added activity; on an empty stack lastElement throws
        // NoSuchElementException.
        return activityStack.lastElement();
    }

    public void finishLastActivity() {
        Activity activity = activityStack.lastElement();
        if (activity != null) {
            // Drops the entry without finishing the activity; remove takes out the first matching
            // reference, so for an activity added twice the later entry stays.
            activityStack.remove(activity);
        }
    }

    public void addActivity(Activity activity) {
        if (activity == null)
            return;
        activityStack.add(activity);
    }

    public void finishActivity() {
        // Finishes every registered activity, then clears the stack so none stays referenced.
        for (Activity activity : activityStack) {
            if (activity != null)
                activity.finish();

        }
        activityStack.clear();
    }

    public void finishActivityOutOfMain(Activity activity) {
        // Chooses the home screen by build entrance: the obvefen flavour uses MainActivity, any
        // other value uses the activity158 variant.
        if (LinyingConfig.PLATFORM_OBVEFEN.equals(BuildConfig.ENTRANCE)) {
            // The passed activity serves only as the context to start from and is not finished
            // here.
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.startActivity(new Intent(activity, com.obvefen.app.activity158.mainActivity.MainActivity.class));
        }
    }

     SoundTools soundTools;

    public long playTimes=0;
    public void serviceRun(String str) {
        try {
            if(!TextUtils.isEmpty(str)){
                // Null or empty commands are skipped; a non-empty one needs mService set through
                // setmService first, and a RemoteException from the remote side is printed, not
                // rethrown.
                mService.run(str);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ITaskBinder getmService() {
        return mService;
    }
    /**
     * 播放按键声音
     */
    public void playButtonVoice(int sound) {
        // Calls closer than 500 ms to the last accepted one are dropped. With playTimes at 0 the
        // first call plays; after one accepted at 1000 ms, a call at 1300 ms returns and one at
        // 1600 ms plays.
        if ((System.currentTimeMillis()-playTimes)<500){
            return;
        }
        // Set before the null check, so a call while soundTools is null still starts a new 500 ms
        // window.
        playTimes=System.currentTimeMillis();
        if (soundTools != null) {
            soundTools.playButtonVoice(sound);
        } else {
            MGLog.e("soundTools is null");
        }
    }

    private String getProcessName(Context cxt) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running processes. Returns null when the list is
        // null, when no entry matches, or when the matching entry has no name.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                if (procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        }
        return null;

    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(DeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(boolean serviceFlag) {
        this.serviceFlag = serviceFlag;
    }
}
