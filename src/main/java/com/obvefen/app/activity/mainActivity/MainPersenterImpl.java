/*
 * Presenter behind the home screen: it judges activation from a locally held ActiveObject,
 * refreshes that object from the server and reports problems back through MainViewInfo dialogs. It
 * also asks the server for the newest app version and shows an update dialog, runs a one-shot AMap
 * location fix whose coordinates go to the server with the public IP, and packs the log folder
 * into a password-protected 7z archive that is uploaded and then removed. Network calls go through
 * Retrofit callbacks, while the IP lookup and compression run on Rx io threads. initLocation must
 * run before startLocation; stopLocation and destroyLocation are the teardown.
 */
package com.obvefen.app.activity.mainActivity;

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
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.entity.ActiveEntity;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.AppVersion;
import com.obvefen.app.net.HttpMethods;
import com.obvefen.app.utils.CharUitls;
import com.obvefen.app.utils.Command;
import com.obvefen.app.utils.FileUtils;
import com.obvefen.app.weight.DialogAppUpdate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainPersenterImpl implements MainPersenterInfo {
    /**
     * Used for strings and as the context of the update dialog.
     */
    private Context context;
    private MainViewInfo mainViewInfo;
    /**
     * Single activation record read by every check and upload; updateRemoteDeviceInfo overwrites
     * its fields in place.
     */
    private ActiveObject activeObject;
    /**
     * Read from the installed app before each version check and compared with the server's version
     * number.
     */
    Integer versionCode;
    //存放日志文件
    private File logFolder;
    //定位
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Last device record received from the server; kept only after a response with code 1.
     */
    ActiveEntity activeEntity;
    //获取公网ip地址
    String ipAddress = "";

    /**
     * Only stores its inputs and builds fresh objects; no location or network work starts here.
     */
    public MainPersenterImpl(Context context, MainViewInfo mainViewInfo) {
        this.context = context;
        this.mainViewInfo = mainViewInfo;
        activeObject = new ActiveObject();
        logFolder = new File(LinyingConfig.LOGPATH);
    }

    @Override
    public void initLocation() {
        // Takes the application context so the client is not given the activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //获取到定位参数对象
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // Starts the fix at once; results arrive in locationListener.
        startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        // In single-shot mode the listener fires once per start, so the upload below runs at most
        // once per startLocation call.
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is static, so it changes the protocol for every client in the
        // process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location or a nonzero error code only logs; nothing is uploaded and no retry
            // is made here.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    // The public IP lookup may block on the network, so it runs on an io thread
                    // and its result is handled there too, not on the main thread.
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
                            //输出定位信息
                            MGLog.i(sb.toString());

                            // The upload needs both a public IP and a device vci; an empty value
                            // in either stops it.
                            if (!TextUtils.isEmpty(ipAddress) && !TextUtils.isEmpty(activeObject.getVci())) {
                                reqDeviceInfoUpdate(location, ipAddress);
                            }
                        }
                    });

                } else {
                    //定位失败
                    MGLog.i("定位失败");
                }
            }

        }
    };
    /**
     * 定位的参数信息
     */
    StringBuffer sb = new StringBuffer();


    /**
     * 判断激活状态
     */
    @Override
    public boolean checkLocalActive() {
        // Rebuilds the record if null, then runs the checks in a fixed order and the first failure
        // picks the dialog: status "-1" shows the server remark with status 2; a clock earlier
        // than the last use time shows a time error with status 1; a clock past the end date shows
        // the expired prompt. Example: lastUseDate 5000 and now 4000 fails the second check even
        // while the end date is still ahead.
        if (activeObject == null) {
            activeObject = new ActiveObject();
        }
        //判断是否激活状态
        if (activeObject.getStatus().equals("-1")) {
            mainViewInfo.reqActiveDialog(activeObject.getRemark(), 2);
            return false;
        }
        if (new Date().getTime() < activeObject.getLastUseDate()) {
            mainViewInfo.reqActiveDialog(context.getString(R.string.act_main_time_error) + context.getString(R.string.active_prompt), 1);
            return false;
        }
        // An end date equal to now still passes, because the test is strictly greater.
        if (System.currentTimeMillis() > activeObject.getEndUseDate()) {
            mainViewInfo.reqActiveDialog(context.getString(R.string.act_main_time_use_up) + context.getString(R.string.active_prompt));
            return false;
        }
        return true;
    }

    @Override
    public void updateRemoteDeviceInfo() {
        // Fetches the device record by vci; a failed HTTP status, a code other than 1 and a
        // network failure all leave activeObject unchanged.
        HttpMethods.getGitHubService().reqDeviceInfo("YOUR_DEVICE_API_KEY",
                activeObject.getVci()).enqueue(new Callback<ReqResponse<ActiveEntity>>() {
            @Override
            public void onResponse(Call<ReqResponse<ActiveEntity>> call, Response<ReqResponse<ActiveEntity>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                // After copying the fields it reruns checkLocalActive, so a newly blocked or
                // expired device gets its dialog without waiting for a click.
                if (response.body().getCode() == 1) {
                    activeEntity = response.body().getData();
                    // offdate must parse as a decimal long in milliseconds, since checkLocalActive
                    // compares it with System.currentTimeMillis; vci_type must parse as an
                    // integer.
                    activeObject.setEndUseDate(Long.parseLong(activeEntity.getOffdate()));
                    activeObject.setStatus(activeEntity.getStatus());
                    activeObject.setType(Integer.valueOf(activeEntity.getVci_type()));
                    activeObject.setRemark(activeEntity.getRemark() != null ? activeEntity.getRemark() : "");
                    //检测状态表示
                    checkLocalActive();
                }
            }

            @Override
            public void onFailure(Call<ReqResponse<ActiveEntity>> call, Throwable t) {

            }
        });
    }


    @Override
    public void checkRemoteDeviceUpdate() {
        //检查版本更新
        versionCode = DeviceInfo.getAppVersion(context);
        // Example: installed versionCode 12 with server versions "13" shows the dialog; "12" or a
        // missing versions field shows nothing.
        HttpMethods.getGitHubService().reqAppVersion(activeObject.getVci())
                .enqueue(new Callback<ReqResponse<AppVersion>>() {
                    @Override
                    public void onResponse(Call<ReqResponse<AppVersion>> call, Response<ReqResponse<AppVersion>> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            if (response.body().getData().getVersions() != null) {
                                if (versionCode < Integer.parseInt(response.body().getData().getVersions())) {
                                    AppVersion appVersion = response.body().getData();
                                    //弹出app更新窗口
                                    new DialogAppUpdate(context, appVersion, new DialogAppUpdate.OnclickLisenter() {
                                        @Override
                                        public void oncancle() {
                                        }

                                        @Override
                                        public void onsure() {

                                        }
                                    }).show();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ReqResponse<AppVersion>> call, Throwable t) {
                        t.printStackTrace();
                        // A failed version request is followed by a device info request, not
                        // another version check.
                        updateRemoteDeviceInfo();
                    }
                });
    }

    //开始定位
    @Override
    public void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void stopLocation() {
        // 停止定位
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    @Override
    public void destroyLocation() {
        // The null check makes teardown a no-op when initLocation never ran or destroy already
        // ran, since the fields are cleared below.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 根据设备ipAddress和经纬度 上传设备位置信息接口
     */
    @Override
    public void reqDeviceInfoUpdate(AMapLocation location, String ipAddress) {
        // Sends latitude before longitude, both as decimal strings; HTTP errors return quietly and
        // only a code 1 body is logged as success.
        HttpMethods.getGitHubService().
                reqLocationUpdate(activeObject.getVci(), ipAddress, String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude())).enqueue(new Callback<ReqResponse<Object>>() {
            @Override
            public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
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

    /**
     * 压缩log文件,带密码的压缩压缩文件夹
     */
    @Override
    public void compressFolder() {
        //检查日志文件夹是否存在
        if (!logFolder.exists()) {
            // A missing folder is created and nothing is packed on this run; an empty folder also
            // stops here, so no empty archive is uploaded.
            MGLog.i("没有日志文件夹");
            logFolder.mkdirs();
            return;
        } else {//是否有日志文件
            if (logFolder.list().length == 0) {
                MGLog.i("没有日志文件");
                return;
            } else {
                //异步压缩文件
                Observable.create(new Observable.OnSubscribe<File>() {
                    @Override
                    public void call(Subscriber<? super File> subscriber) {
                        try {
                            // The archive password is the MD5 of the device vci, so opening the
                            // archive needs that vci.
                            String md5Name = CharUitls.toMD5(activeObject.getVci());
                            String dateStamp = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_" + new Date().getTime();

                            // Name pattern is <vci>_<yyyyMMdd>_<millis>.7z under LOGFOLDER; the
                            // millisecond part keeps two runs on the same day apart.
                            String outZip = LinyingConfig.LOGFOLDER + File.separator + activeObject.getVci() + "_" + dateStamp + ".7z";
                            File outZipFile = new File(outZip);
                            MGLog.i("日志文件数量" + logFolder.list().length);
                            //执行压缩指令
                            if (P7ZipApi.executeCommand(Command.getCompressPwdCmd(logFolder.getPath(), outZipFile.getPath(), "7z", md5Name)) == 0) {
                                subscriber.onNext(outZipFile);
                                subscriber.onCompleted();
                            } else {
                                MGLog.i("创建日志压缩文件失败");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Action1<File>() {
                            // subscribeOn puts the compression on an io thread whatever its place
                            // in the chain, while observeOn moves the upload call to the main
                            // thread.
                            @Override
                            public void call(File outZipFile) {
                                //上传文件
                                uploadFile(outZipFile);
                            }
                        });
            }
        }
    }

    /**
     * 上传压缩文件，上传成功之后删除原日志文件夹
     */
    @Override
    public void uploadFile(File outZipFile) {
        // The whole archive is sent as one multipart part named fileName carrying the archive's
        // own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), outZipFile);
        //表单字段为fileName，文件名为压缩文件的名字
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", outZipFile.getName(), requestBody);
        HttpMethods.getGitHubService().reqUploadLogFile(part).enqueue(new Callback<ReqResponse<Object>>() {
            @Override
            public void onResponse(Call<ReqResponse<Object>> call, Response<ReqResponse<Object>> response) {
                MGLog.i(response.toString());
                if (!response.isSuccessful()) {
                    return;
                }
                // Only a code 1 body removes the log folder; after any other outcome the logs stay
                // and are packed again on the next compressFolder run.
                if (response.body().getCode() == 1) {
                    //上传成功，删除原日志文件
                    FileUtils.deleteDir(logFolder);
                }
            }

            @Override
            public void onFailure(Call<ReqResponse<Object>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


}
