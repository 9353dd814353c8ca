/*
 * Presenter behind MainActivity. It keeps an ActiveObject holding the device's activation state,
 * checks it locally and refreshes it from the server. It also checks for a newer app version,
 * compresses and uploads the log folder, and reports the device's location and public IP. The
 * activity calls compressFolder, checkLocalActive, updateRemoteDeviceInfo and
 * checkRemoteDeviceUpdate during data init, initLocation after location permission, and
 * stopLocation then destroyLocation on destroy. Retrofit requests are asynchronous, and results
 * reach the screen only through MainViewInfo.reqActiveDialog. Compression and the IP lookup run on
 * RxJava io threads.
 */
package com.obvefen.app.activity158.mainActivity;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hzy.libp7zip.P7ZipApi;
import com.briravo.entity.ReqResponse;
import com.briravo.utils.DeviceInfo;
import com.briravo.utils.MGLog;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.entity.ActiveEntity;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.AppVersion;
import com.obvefen.app.net.HttpMethods;
import com.obvefen.app.utils.CharUitls;
import com.obvefen.app.utils.Command;
import com.obvefen.app.weight.DialogAppUpdate;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainPersenterImpl implements MainPersenterInfo {
    private Context context;
    private MainViewInfo mainViewInfo;
    /**
     * The one activation record this presenter uses. The server refresh writes status, type,
     * remark and end date into it, and every check reads it.
     */
    private ActiveObject activeObject;
    ActiveEntity activeEntity;
    /**
     * Folder the logs are compressed from. It is deleted with its contents after a successful
     * upload.
     */
    private File logFolder;
    /**
     * Installed app version code, read again at each update check.
     */
    Integer versionCode;

    public MainPersenterImpl(Context context, MainViewInfo mainViewInfo) {
        this.context = context;
        this.mainViewInfo = mainViewInfo;
        activeObject = new ActiveObject();
        logFolder = new File(LinyingConfig.LOGPATH);
    }

    /**
     * Created by initLocation. It is null before that and after destroyLocation, which is why stop
     * and destroy check it.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    public void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //初始化定位参数
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        startLocation();
    }


    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This protocol setter is static, so it affects every location client, not only the option
        // object built here.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true);//设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }


    /**
     * Returns true only when the record passes every check in order: status is not "-1", the
     * activation code is not empty, then a check by type. Type 0 always fails. Type 1 needs
     * remaining uses. Type 2 needs the clock to be after the last use date and not past the end
     * date. Any other type passes. Each failure shows exactly one dialog before returning false,
     * so callers do not show their own.
     */
    @Override
    public boolean checkLocalActive() {
        //1.判断序列号
        if (activeObject.getStatus().equals("-1")) {
            // Status "-1" shows the server's remark with type code 2 and blocks before the
            // activation code is even looked at.
            mainViewInfo.reqActiveDialog(activeObject.getRemark(), 2);
            return false;
        }
        //2.判断是否激活
        if (activeObject.getActiveCode().isEmpty()) {
            mainViewInfo.reqActiveDialog("当前设备没有激活，" + context.getString(R.string.active_prompt));
            return false;
        }
        switch (activeObject.getType()) {
            case 0:   //激活失效 //进行激活
                mainViewInfo.reqActiveDialog("当前设备没有激活，" + context.getString(R.string.active_prompt));
                return false;
            case 1:  //使用次数激活模式
                // Remaining uses are ALLUSECOUNT minus the use count. If ALLUSECOUNT were 100, a
                // count of 99 leaves 1 and passes, while 100 leaves 0 and blocks.
                if (LinyingConfig.ALLUSECOUNT - activeObject.getUseCount() <= 0) {
                    mainViewInfo.reqActiveDialog("当前设备使用次数已经用完，" + context.getString(R.string.active_prompt));
                    return false;
                }
                break;
            case 2: //使用期限模式
                // A current time earlier than the stored last use date means the clock was set
                // back. This runs before the end date test, so a clock moved backwards cannot pass
                // that test.
                if ((new Date()).getTime() < activeObject.getLastUseDate()) {
                    mainViewInfo.reqActiveDialog("当前时间显示异常，请重新设置系统时间，" + context.getString(R.string.active_prompt), 1);
                    return false;
                }
                //当前时间在结束使用时间之后
                if (System.currentTimeMillis() > activeObject.getEndUseDate()) {
                    mainViewInfo.reqActiveDialog("当前设备使用时间已经用完，" + context.getString(R.string.active_prompt));
                    return false;
                }

        }
        //比较完成，返回比较结果
        return true;
    }


    @Override
    public void updateRemoteDeviceInfo() {
        // Asks the server for this device's record by its vci. Code 1 copies status, type and
        // remark into the record, then runs checkLocalActive again so a changed state raises its
        // dialog. Any other code clears the application's shared preferences and shows the
        // not-activated prompt. HTTP errors and network failures change nothing.
        HttpMethods.getGitHubService().reqDeviceInfo("YOUR_API_KEY", activeObject.getVci())
                .enqueue(new Callback<ReqResponse<ActiveEntity>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<ActiveEntity>> call, Response<ReqResponse<ActiveEntity>> response) {
                        if (!response.isSuccessful())
                            return;
                        if (response.body().getCode() == 1) {
                            activeEntity = response.body().getData();
                            // The end date is copied only when the server type is 2 and the local
                            // type already was 2, checked before the type is overwritten below.
                            // For example, a local type 1 and a server type 2 make the type 2 but
                            // keep the old end date.
                            if (Integer.parseInt(activeEntity.getVci_type()) == 2 && activeObject.getType() == Integer.parseInt(activeEntity.getVci_type()))
                                activeObject.setEndUseDate(Long.parseLong(activeEntity.getOffdate()));
                            activeObject.setStatus(activeEntity.getStatus());
                            activeObject.setType(Integer.valueOf(activeEntity.getVci_type()));
                            activeObject.setRemark(activeEntity.getRemark() != null ? activeEntity.getRemark() : "");
                            checkLocalActive();

                        } else {
                            LinyingApplication.instance.applicationSP.clear();
                            mainViewInfo.reqActiveDialog("当前设备没有激活，" + context.getString(R.string.active_prompt));
                        }

                    }

                    @Override
                    public void onFailure(Call<ReqResponse<ActiveEntity>> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void checkRemoteDeviceUpdate() {
        // Read before the request, so the callback compares against the installed version.
        versionCode = DeviceInfo.getAppVersion(context);
        HttpMethods.getGitHubService().reqAppVersion(activeObject.getVci()).enqueue(new Callback<ReqResponse<AppVersion>>() {
            @Override
            public void onResponse(Call<ReqResponse<AppVersion>> call, Response<ReqResponse<AppVersion>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    if (response.body().getData().getVersions() == null)  //没有更新的版本
                        return;
                    // The server's versions string is parsed as an integer, and the dialog shows
                    // only when it is larger. Installed 12 with server 13 shows it; server 12 does
                    // not.
                    if (versionCode < Integer.parseInt(response.body().getData().getVersions())) {
                        AppVersion appVersion = response.body().getData();
                        new DialogAppUpdate(context, appVersion, new DialogAppUpdate.OnclickLisenter() {
                            @Override
                            public void oncancle() {
                                if (activeObject.getVci().isEmpty() || activeObject.getActiveCode().isEmpty())
                                    mainViewInfo.reqActiveDialog("当前设备没有激活，请在系统设置里“产品信息”输入序列号激活");
                                else
                                    updateRemoteDeviceInfo();

                            }

                            @Override
                            public void onsure() {

                            }
                        }).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ReqResponse<AppVersion>> call, Throwable t) {
                t.printStackTrace();
                // A failed version request still triggers the device info refresh. A successful
                // one triggers it only if the user declines the update dialog.
                updateRemoteDeviceInfo();
            }
        });
    }


    /**
     * Buffer the location listener appends to. It is not cleared between fixes, so each log line
     * shows every entry so far.
     */
    StringBuffer sb = new StringBuffer();
    String ipAddress = "";
    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation location) {
            if (null != location) {
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    Observable.create(new Observable.OnSubscribe<String>() {

                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            subscriber.onNext(DeviceInfo.getOutNetIP(context, 0));
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            ipAddress = s;
                            sb.append("ipAddress:" + ipAddress + "\n");
                            sb.append("经    度    : " + location.getLongitude() + "\n");
                            sb.append("纬    度    : " + location.getLatitude() + "\n");
                            MGLog.i(sb.toString());
                            if (!TextUtils.isEmpty(ipAddress) && !TextUtils.isEmpty(activeObject.getVci()))
                                reqDeviceInfoUpdate(location, ipAddress);
                        }
                    });
                } else {
                    MGLog.i("定位失败");
                }
            }
        }
    };

    /**
     * Needs initLocation to have created the client first. The options are applied again before
     * each start.
     */
    @Override
    public void startLocation() {

        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void stopLocation() {
        // 停止定位
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void destroyLocation() {
        if (null != locationClient) {
            // After onDestroy releases the client, nulling both fields turns later stop and
            // destroy calls into no-ops.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    public void reqDeviceInfoUpdate(AMapLocation location, String ipAddress) {
        // Sends the vci, IP, latitude and longitude as strings. The result is only logged and
        // nothing is retried.
        HttpMethods.getGitHubService().reqLocationUpdate(activeObject.getVci(), ipAddress, String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude())).enqueue(new Callback<ReqResponse<Object>>() {
            @Override
            public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {
                if (!response.isSuccessful()) return;
                if (response.body().getCode() == 1) {
                    MGLog.i("上传设备位置信息成功");
                } else {
                    MGLog.i("上传设备位置信息失败");
                }

            }

            @Override
            public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    @Override
    public void compressFolder() {
        if (!logFolder.exists()) {
            MGLog.i("没有日志文件夹");
            logFolder.mkdirs();
            return;
        }
        if (logFolder.list().length == 0) {
            MGLog.i("没有日志文件");
            return;
        }
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    String md5Name = CharUitls.toMD5(activeObject.getVci());
                    SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
                    // Adding the millisecond timestamp to the yyyyMMdd date keeps names distinct
                    // when several archives are made on the same day.
                    String today = sd.format(new Date()) + "_" + new Date().getTime();
                    String desFileName = LinyingConfig.LOGFOLDER + File.separator + activeObject.getVci() + "_" + today + ".7z";
                    File targetFile = new File(desFileName);
                    MGLog.i("日志文件数量" + logFolder.list().length);
                    int result = P7ZipApi.executeCommand(Command.getCompressPwdCmd(logFolder.getPath(), targetFile.getPath(), "7z", md5Name));
                    if (result == 0) {
                        subscriber.onNext(targetFile);
                        subscriber.onCompleted();

                    } else
                        MGLog.i("创建日志压缩文件失败");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                //开始上传日志
                uploadFile(file);

            }
        });

    }

    @Override
    public void uploadFile(File file) {
        // Sends the archive as the multipart field fileName. On success with code 1, the whole log
        // folder is deleted, so the next compressFolder call finds it missing, recreates it and
        // returns without uploading.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);
        HttpMethods.getGitHubService().reqUploadLogFile(body).enqueue(new Callback<ReqResponse<Object>>() {
            @Override
            public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {
                MGLog.i(response.toString());
                if (response.isSuccessful() && response.body().getCode() == 1)
                    try {
                        FileUtils.deleteDirectory(logFolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
