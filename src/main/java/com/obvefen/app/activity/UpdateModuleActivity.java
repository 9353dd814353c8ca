/*
 * Shows the modules that can be downloaded for one category tab, works out which of them are newer
 * than the locally installed copies, and downloads and unpacks the ones the user checks. After the
 * layout is measured, setViews builds the tabs for the build's platform and calls getData. getData
 * scans local version folders on an IO thread and requests the module list from the server;
 * handleData turns each returned module into local paths, remote URLs and an update flag. The
 * download button enqueues or resumes Fetch requests. When onUpdate reports a finished request,
 * exactFile unzips the archive and records the new version. motorcycleList is the same list the
 * adapter renders, so every change to it is followed by a notify call.
 */
package com.obvefen.app.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.entity.ReqResponse;
import com.briravo.utils.DeviceInfo;
import com.briravo.utils.ImageUtils;
import com.briravo.utils.MGLog;
import com.briravo.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;
import com.tonyodev.fetch.request.RequestInfo;
import com.obvefen.app.BuildConfig;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.adapter.DividerItemDecoration;
import com.obvefen.app.adapter.ModuleUpdateAdapter;
import com.obvefen.app.adapter.TabAdapter;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.CheckDir;
import com.obvefen.app.entity.Motorcycle;
import com.obvefen.app.entity.TabName;
import com.obvefen.app.net.HttpMethods;
import com.obvefen.app.utils.CharUitls;
import com.obvefen.app.utils.FileUtils;
import com.obvefen.app.utils.ZipUtils;
import com.obvefen.app.weight.DialogDownload;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Besides showing the list, the activity registers itself with Fetch so that onUpdate can react to
 * finished downloads.
 */
public class UpdateModuleActivity extends BaseActivity implements FetchListener {

    @BindView(R.id.select_all)
    CheckBox selectAllBt;
    @BindView(R.id.download_bt)
    CheckBox downloadBt;
    @BindView(R.id.stop_bt)
    CheckBox stopBt;

    @BindView(R.id.down_layout)
    LinearLayout reLayout;

    /**
     * Measured size of down_layout, filled in once by the global layout callback; row heights are
     * fractions of layoutHeight.
     */
    public int layoutWidth;
    public int layoutHeight;
    private RecyclerView tabRecyclerView;
    private RecyclerView contentRecyclerView;
    private ModuleUpdateAdapter moduleUpdateAdapter;
    private TabAdapter tabAdapter;
    /**
     * selectFlag mirrors the select-all box; stopFlag is true while the download button is in its
     * "downloading" state and false once it is paused or reset.
     */
    public boolean selectFlag;
    public boolean stopFlag;
    private Fetch fetch;
    private static final int STORAGE_PERMISSION_CODE = 200;

    /**
     * The same list instance is handed to ModuleUpdateAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    List<Motorcycle> motorcycleList = new ArrayList<>();
    List<TabName> tabNameList = new ArrayList<>();

    String[] tabArrayName;
    String[] tabArrayName158;
    String[] tabArrayName918;

    /**
     * Index-aligned with tabArrayName: the display name at index i belongs to the English name at
     * index i, which is sent to the server and appended to diagnosisPath. The last English name in
     * the array selects the STORAGE folder and the txt-file version check.
     */
    String[] tabArraysEngName;
    String[] tabArraysEngName158 = {"SCR" , "Sensor" , "eps158"};
    String[] tabArraysEngName918 = {"Electronic" , "Engine", "Vehicle" ,"Mechanical" ,"Obd" ,"Natural" ,"Reflash", "AfterTreatment", "Obvefen"};
    /**
     * Local folders and their installed versions from readItemFolder, refilled on each getData;
     * handleData compares server versions against it.
     */
    private List<CheckDir> checkDirList = new ArrayList<>();
    /**
     * Category of the most recent getData call; exactFile uses it to decide whether a version txt
     * must be written.
     */
    private String curType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_download);
        LinyingApplication.instance.addActivity(this);
        ButterKnife.bind(this);
        fetch = Fetch.getInstance(this);
        // Removes every request Fetch still holds before any module is shown, so no earlier
        // download is matched against the new list.
        clearAllDownloads();
        initView();
    }

    @Override
    public void initView() {
        // Row heights depend on the measured layout height, which is still 0 in onCreate, so
        // setViews is deferred until the first layout pass.
        reLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so that setViews, which appends tabs and adapters,
                // runs only once; this removal call needs API 16, hence the annotation.
                reLayout.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                layoutWidth = reLayout.getMeasuredWidth();
                layoutHeight = reLayout.getMeasuredHeight();
                setViews();
            }
        });
    }

    /**
     * Uses its own Fetch handle to drop every queued, paused or finished request, then releases
     * that handle.
     */
    private void clearAllDownloads() {
        Fetch mFetch = Fetch.getInstance(this);
        mFetch.removeAll();
        mFetch.release();
    }

    private void setViews() {
        /** 隐藏上一页、下一页按钮 */
        hidePrevNextBt();
        setUpdateLayout(true);
        hideHelp();

        tabArrayName918 = new String[]{ getString(R.string.comm_electronic), getString(R.string.comm_engine),
                getString(R.string.comm_vehicle), getString(R.string.comm_mechanical), getString(R.string.comm_obd), getString(R.string.comm_natural),
                getString(R.string.comm_reflash), getString(R.string.comm_after_treatment), getString(R.string.comm_system_data) };

        tabArrayName158 = new String[]{ getString(R.string.comm_scr), getString(R.string.comm_sensor), getString(R.string.comm_tech) };
        // The PLATFORM_OBVEFEN entrance gets the nine-tab set, and every other build gets the
        // three-tab set.
        if(LinyingConfig.PLATFORM_OBVEFEN.equals(BuildConfig.ENTRANCE))
        {
            tabArrayName = tabArrayName918;
            tabArraysEngName = tabArraysEngName918;
        }else {
            tabArrayName = tabArrayName158;
            tabArraysEngName = tabArraysEngName158;
        }

        // Makes sure the three version files and their parent folders exist before anything reads
        // them.
        checkFile(LinyingConfig.ECUVERSION);
        checkFile(LinyingConfig.DATAVERSION);
        checkFile(LinyingConfig.SUPPORTVERSION);
        tabRecyclerView = (RecyclerView) findViewById(R.id.tab_recyclerView);
        contentRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 使用默认的布局管理器
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 添加分隔线
        contentRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        tabRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Relies on both arrays having equal length (9 and 9, or 3 and 3); the first tab starts
        // highlighted.
        for (int i = 0; i < tabArrayName.length; i++){
            TabName tabName = new TabName();
            tabName.setChecked(i==0);
            tabName.setName(tabArrayName[i]);
            tabName.setEngName(tabArraysEngName[i]);
            tabNameList.add(tabName);
        }
        // Each tab row is a seventh of the layout height; for example, 700 px gives 100 px rows.
        tabAdapter = new TabAdapter(this, tabNameList, layoutHeight/7);
        tabRecyclerView.setAdapter(tabAdapter);
        // 设置adapter
        moduleUpdateAdapter = new ModuleUpdateAdapter(this, motorcycleList, layoutHeight/LinyingConfig.pageSizeUpdate);
        contentRecyclerView.setAdapter(moduleUpdateAdapter);
        getData(tabArraysEngName[0]);
        viewClick();
    }

    private void viewClick() {
        tabAdapter.setOnItemClickLitener(new TabAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switching tabs removes all downloads, so when a checked module is still queued,
                // paused or downloading the user must confirm first.
                if(checkDownloadStatus())
                {
                    new DialogDownload(UpdateModuleActivity.this, getString(R.string.act_update_module_switch_item_msg), new DialogDownload.OnclickLisenter() {
                        @Override
                        public void onsure() {
                            switchTab(position);
                        }

                        @Override
                        public void oncancle() { }
                    }).show();
                }else{
                    switchTab(position);
                }
            }
        });
    }

    /**
     * Empties the list and the adapter's check states and drops all downloads before requesting
     * the new category, then moves the highlight to the tapped tab.
     */
    private void switchTab(int position) {
        motorcycleList.clear();
        moduleUpdateAdapter.getmCheckStates().clear();
        clearAllDownloads();
        getData(tabNameList.get(position).getEngName());
        for (TabName tabName : tabNameList){
            tabName.setChecked(false);
        }
        tabNameList.get(position).setChecked(true);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Starts two independent asynchronous steps: the local version scan, which refills
     * checkDirList on the main thread, and the network request, whose response goes through
     * handleData.
     */
    public void getData(String type){
        curType = type;
        getVersionData(LinyingConfig.diagnosisPath+type, new Subscriber<List<CheckDir>>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(List<CheckDir> checkDirs) {
                checkDirList.clear();
                checkDirList.addAll(checkDirs);
            }
        });
        // Resets the select and download controls and pauses every Fetch request.
        restoreDownLoadLayout();

        final String vci = new ActiveObject().getVci();
        final String imei = DeviceInfo.getIMEI(this);
        // Seconds since the epoch, using integer division; 12345678 ms becomes "12345".
        final String timestamp = String.valueOf(new Date().getTime()/1000);
        final String str = timestamp + imei + "SIGN_SALT_PLACEHOLDER";
        // Signature: the upper-case MD5 hex of the timestamp, the IMEI and a fixed suffix, in that
        // order.
        String encode = CharUitls.toMD5(str).toUpperCase();

        final Call<ReqResponse<List<Motorcycle>>> call;
        // Obvefen builds send only the category and the VCI; other builds also send the timestamp,
        // IMEI and signature.
        if(LinyingConfig.PLATFORM_OBVEFEN.equals(BuildConfig.ENTRANCE)) {
            call = HttpMethods.getGitHubService().reqModule(type, new ActiveObject().getVci());
        } else{
            call = HttpMethods.getGitHubService().reqModule(vci, timestamp, imei, encode, type);
        }

        call.enqueue(new Callback<ReqResponse<List<Motorcycle>>>() {
            @Override
            public void onResponse(Call<ReqResponse<List<Motorcycle>>> call, Response<ReqResponse<List<Motorcycle>>> response) {
                // A result counts only when HTTP succeeds and the body code is 1. An empty data
                // list shows the server's message instead, and an unsuccessful response shows the
                // message only when a body was parsed.
                if (response.isSuccessful() && response.body().getCode()==1) {
                    motorcycleList.clear();
                    if (response.body().getCode()==1 && response.body().getData().size()>0){
                        handleData(response.body().getData(), type);
                    }else{
                        ToastUtil.show(UpdateModuleActivity.this, response.body().getMessage());
                    }
                    moduleUpdateAdapter.notifyDataSetChanged();

                }else{
                    if (response.body() != null) {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReqResponse<List<Motorcycle>>> call, Throwable t) {
                // On a network failure the error is only logged and the list keeps its current
                // contents.
                t.printStackTrace();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is still null on the first resume because setViews waits for layout.
        if(moduleUpdateAdapter != null){
            fetch.addFetchListener(moduleUpdateAdapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        fetch.removeFetchListener(moduleUpdateAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter reference is cleared before the downloads are removed and Fetch is released.
        moduleUpdateAdapter = null;
        clearAllDownloads();
        fetch.release();
    }

    /**
     * For each module: the local archive path is the base folder plus patch_url, and the output
     * folder is that path up to its last "/". patch_url then gets the server prefix. For example,
     * with patch_url "x/m.zip", downloadUrl becomes diagnosisPath+"x/m.zip", outFolderUrl becomes
     * diagnosisPath+"x", and patch_url becomes UpdateFileUrl+"x/m.zip".
     */
    private void handleData(List<Motorcycle> motorcycles, String type) {
        for (Motorcycle motorcycle : motorcycles){
            motorcycle.setIsneedUpdate(true);
            String baseFolder = type.equals(tabArraysEngName[tabArraysEngName.length-1])
                    ? LinyingConfig.STORAGE : LinyingConfig.diagnosisPath;
            // A patch_url that resolves outside the base folder, such as one containing "../", is
            // blanked, which marks the module with STATUS_ERROR below.
            if(!motorcycle.getPatch_url().isEmpty()
                    && !isInsideFolder(baseFolder, baseFolder + motorcycle.getPatch_url())){
                motorcycle.setPatch_url("");
            }
            // downloadUrl is built here, before patch_url receives the server prefix, so it stays
            // a local file path.
            if(type.equals(tabArraysEngName[tabArraysEngName.length-1])){
                motorcycle.setDownloadUrl(LinyingConfig.STORAGE + motorcycle.getPatch_url());
            }else{
                motorcycle.setDownloadUrl(LinyingConfig.diagnosisPath + motorcycle.getPatch_url());
            }
            // Uses the bare logo name; brand_logo is turned into a full URL only afterwards.
            motorcycle.setOutputImagePath(LinyingConfig.diagnosisPath + motorcycle.getBrand_logo());
            motorcycle.setStatus(-900);
            if(!motorcycle.getPatch_url().isEmpty()){
                motorcycle.setPatch_url(LinyingConfig.UpdateFileUrl + motorcycle.getPatch_url());
            }else{
                // no download path for this module
                motorcycle.setStatus(Fetch.STATUS_ERROR);
            }

            motorcycle.setBrand_logo(LinyingConfig.imgUrl + motorcycle.getBrand_logo());
            motorcycle.setFilePath(LinyingConfig.BASE_PATH);
            // Id 0 means "not yet enqueued", which downloadHandle checks before calling enqueue.
            motorcycle.setId(0L);
            motorcycle.setOutFolderUrl(motorcycle.getDownloadUrl().substring(0, motorcycle.getDownloadUrl().lastIndexOf("/")));
            motorcycle.setError(-1);
            motorcycle.setProgress(0);
            if(motorcycle.getPhotoBitmap()==null){
                // The logo loads in the background, so photoBitmap may still be null when the
                // module is first shown.
                getBitMap(motorcycle.getBrand_logo(), new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        motorcycle.setPhotoBitmap(bitmap);
                    }
                });
            }
            motorcycle.setPhotoPath(motorcycle.getOutFolderUrl());
            // A module counts as up to date when a local folder with the same brand name holds a
            // version at least equal to the formatted server version.
            for (CheckDir checkDir : checkDirList){
                if(motorcycle.getBrand_name().equals(checkDir.getName()) && FileUtils.formatVersionCode(motorcycle.getVersions()) <= checkDir.getVerName()){
                    motorcycle.setIsneedUpdate(false);
                }
            }
            // For the last category, the txt-file check replaces the folder comparison.
            if(type.equals(tabArraysEngName[tabArraysEngName.length-1])){
                motorcycle.setIsneedUpdate(checkUpdate(motorcycle));
            }
        }
        motorcycleList.addAll(motorcycles);
        moduleUpdateAdapter.notifyDataSetChanged();
    }

    /**
     * Reads photoPath/brand_name.txt. A missing file is created empty and reported as needing an
     * update, and so is a path that escapes photoPath. Otherwise the module needs an update only
     * if the formatted server version is greater; for example, 1.3 against "version=1.2" gives
     * true, and readVersion's default "0" makes any positive version count as newer.
     */
    private boolean checkUpdate( Motorcycle motorcycle) {
        File carVerion = new File(motorcycle.getPhotoPath() +  File.separator + motorcycle.getBrand_name() + ".txt");
        if(!isInsideFolder(motorcycle.getPhotoPath(), carVerion.getPath())){
            return true;
        }
        if(!carVerion.exists()){
            try {
                org.apache.commons.io.FileUtils.touch(carVerion);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }else{
            return FileUtils.formatVersionCode(motorcycle.getVersions()) > Float.parseFloat(readVersion(carVerion, "version"));
        }
    }

    /**
     * Both paths are canonicalised, so ".." and symlinks are resolved before the comparison.
     * Appending the separator stops "/data/app" from matching "/data/apple". Any IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Loads the image synchronously on the IO scheduler and delivers it on the main thread; only
     * onNext is emitted.
     */
    private void getBitMap(final String uri, Action1<Bitmap> action1) {
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                subscriber.onNext(ImageLoader.getInstance().loadImageSync(uri));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(action1);
    }

    /**
     * Before registering for live events, pushes the current state of every Fetch request through
     * the adapter so the rows show progress that was already made.
     */
    private void addUpdateListener() {
        final List<RequestInfo> requestInfoList = fetch.get();
        for (RequestInfo requestInfo : requestInfoList) {
            moduleUpdateAdapter.onUpdate(requestInfo.getId(), requestInfo.getStatus(), requestInfo.getProgress(),
                    requestInfo.getDownloadedBytes(), requestInfo.getFileSize(), requestInfo.getError());
        }
        fetch.addFetchListener(moduleUpdateAdapter);
        fetch.addFetchListener(this);
    }

    /**
     * index is the module's 1-based position as counted in onUpdate, hence index-1 for the
     * adapter. State changes only on a successful unzip: the module is marked updated, its logo is
     * saved as car.png, and for the last category the new version is written to its txt file.
     */
    public void exactFile(Motorcycle motorcycle , final Integer index) {
        try {
            ZipUtils.exactFiles(motorcycle.getDownloadUrl(), motorcycle.getOutFolderUrl(), new Action1<Boolean>() {
                @Override
                public void call(Boolean success) {
                    if(success)
                    {
                        motorcycle.setUpdateSuccess(success);
                        motorcycle.setIsneedUpdate(!success);
                        try {
                            ImageUtils.saveMyBitmap(motorcycle.getPhotoBitmap(), motorcycle.getPhotoPath()+"/car.png");
                            moduleUpdateAdapter.notifyItemChanged(index-1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if(curType.equals(tabArraysEngName[tabArraysEngName.length-1])){
                            File versionFile = new File(motorcycle.getPhotoPath() +  "/" + motorcycle.getBrand_name() + ".txt");
                            if(isInsideFolder(motorcycle.getPhotoPath(), versionFile.getPath())){
                                writeContent(versionFile, motorcycle.getVersions());
                            }
                        }
                    }
                }
            });
        } catch(Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Unlike restoreLayout, this also pauses every download.
     */
    private void restoreDownLoadLayout() {
        selectFlag = false;
        stopFlag = false;
        selectAllBt.setChecked(selectFlag);
        downloadBt.setChecked(stopFlag);
        stopHandle();
    }

    /**
     * Resets only the controls; onUpdate uses it once nothing checked is still active.
     */
    private void restoreLayout() {
        selectFlag = false;
        stopFlag = false;
        selectAllBt.setChecked(selectFlag);
        downloadBt.setChecked(stopFlag);
    }

    @OnClick({R.id.select_all, R.id.download_bt, R.id.stop_bt, R.id.prev, R.id.next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
            // Prev and next are bound but do nothing on this screen.
            case R.id.prev:
                break;
            case R.id.select_all:
                selectFlag = !selectFlag;
                selectAllBt.setChecked(selectFlag);
                selectHandle(selectFlag);
                break;
            case R.id.download_bt:
                // With nothing checked, the press is undone and a toast is shown by checkIsSelect.
                if(!checkIsSelect()){
                    downloadBt.setChecked(false);
                    return;
                }
                // The button toggles: the first press starts or resumes the downloads, and the
                // next press pauses them all.
                stopFlag = !stopFlag;
                if (stopFlag) {
                    downloadHandle();
                } else {
                    stopHandle();
                }
                break;
            case R.id.stop_bt:
                restoreDownLoadLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the adapter's position-to-checked map and each module's own flag in step for every
     * row.
     */
    private void selectHandle(boolean selectFlag) {
        for (int i=0;i<motorcycleList.size();i++) {
                 moduleUpdateAdapter.getmCheckStates().put(i , selectFlag);
         }
        for (int i=0;i<motorcycleList.size();i++){
                motorcycleList.get(i).setChecked(selectFlag);
        }
        moduleUpdateAdapter.notifyDataSetChanged();
    }

    /**
     * Only checked modules that need an update are touched. An id of 0 enqueues the remote URL
     * into the folder of the local archive path. A known id resumes the request unless it is
     * already done. A blank URL produces a toast with the module name.
     */
    private void downloadHandle() {
        if(motorcycleList.isEmpty()){
            ToastUtil.show(getString(R.string.act_update_module_select_item_tips));
            return;
        }
        for (Motorcycle motorcycle : motorcycleList){
            if(motorcycle.isChecked() && motorcycle.isneedUpdate()){
                if (motorcycle.getId() == 0) {
                    if(!motorcycle.getPatch_url().isEmpty()){
                        final Request request = new Request(motorcycle.getPatch_url(), FileUtils.getFolderPath(motorcycle.getDownloadUrl()));
                        long id = fetch.enqueue(request);
                        motorcycle.setId(id);
                    }else{
                        ToastUtil.show(this, motorcycle.getBrand_name_zh() +  getString(R.string.act_update_module_download_path_error));
                    }
                } else {
                    // 903: download already finished
                    if(motorcycle.getStatus() != Fetch.STATUS_DONE)
                    {
                        fetch.resume(motorcycle.getId());
                    }
                }
            }
        }

        if(!motorcycleList.isEmpty()){
            addUpdateListener();
        }
    }

    /**
     * Pauses every request Fetch holds, including ones not belonging to the visible list.
     */
    private void stopHandle() {
        for (RequestInfo requestInfo : fetch.get()) {
            fetch.pause(requestInfo.getId());
        }
    }

    /**
     * Uses each module's stored status: true as soon as one checked module is queued, paused or
     * downloading.
     */
    public boolean checkDownloadStatus()
    {
        for (Motorcycle motorcycle : motorcycleList){
            if(motorcycle.isChecked() && (motorcycle.getStatus() == Fetch.STATUS_QUEUED
                    || motorcycle.getStatus() == Fetch.STATUS_PAUSED
                    || motorcycle.getStatus() == Fetch.STATUS_DOWNLOADING)){
                    return true;
            }
        }
        return false;
    }

    /**
     * Scans the folder on the IO scheduler and hands the list to the subscriber on the main
     * thread.
     */
    private void getVersionData(final String path , Subscriber<List<CheckDir>> subscriber) {
        Observable.create(new Observable.OnSubscribe<List<CheckDir>>() {
            @Override
            public void call(Subscriber<? super List<CheckDir>> subscriber) {
                subscriber.onNext(FileUtils.readItemFolder(path));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    public boolean checkIsSelect() {
        for (Motorcycle motorcycle : motorcycleList){
            if (motorcycle.isChecked()){
                return true;
            }
        }
        ToastUtil.show(this, getString(R.string.act_update_module_select_download_item_tips));
        return false;
    }

    @Override
    public void onUpdate(long id, int status, int progress, long downloadedBytes, long fileSize, int error) {
        switch (status) {
            // download finished
            case Fetch.STATUS_DONE:
                // i is incremented before the id check, so it holds the 1-based position of the
                // matched module.
                int i = 0;
                for (Motorcycle motorcycle : motorcycleList){
                    i++;
                    if(motorcycle.getId() == id){
                        exactFile(motorcycle, i);
                    }
                }
                // After the last active checked download finishes, the select and download
                // controls return to their initial state.
                if(!checkDownloadStatus()){
                    restoreLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true if the file exists. Otherwise it creates the parent folder and the empty file
     * and returns createNewFile's result; for example, "/a/b/v.txt" creates "/a/b" and then v.txt.
     */
    public boolean checkFile(String path) {
        MGLog.i("fileName:" + path);
        File file = new File(path);
        if (file.exists())
            return true;

        path = path.substring(0 , path.lastIndexOf("/"));

        File parentDir = new File(path);
        parentDir.mkdirs();
        try {
            return file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces the file's whole content with a single "version=<formatted version>" line, the
     * format readVersion parses.
     */
    public void writeContent(File file, String str) {
        StringBuffer mBuffer = new StringBuffer();
        mBuffer.append("version=" + FileUtils.formatVersionCode(str));
        try {
            org.apache.commons.io.FileUtils.writeStringToFile(file, mBuffer.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The last line starting with confName wins, and the value is the text between the first and
     * second "=". "version=1.2" gives "1.2"; with no such line the result is "0", so
     * Float.parseFloat in checkUpdate gets a number.
     */
    public String readVersion(File file, String confName) {
        String versionValue = "";
        try {
            List<String> readLines = org.apache.commons.io.FileUtils.readLines(file, StandardCharsets.UTF_8);
            for (String readLine : readLines) {
                if (readLine.startsWith(confName)) {
                    String[] split = readLine.split("=");
                    if (split.length > 1) {
                        versionValue = split[1];
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (versionValue.isEmpty()) {
            versionValue = "0";
        }
        return versionValue;
    }

}
