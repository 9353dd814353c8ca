/*
 * Lists the version folders stored under the path given in the launching intent, and on request
 * fetches the remote module versions, keeps only those not already present locally, and downloads
 * the selected ones through a Fetch download manager. Setup waits for the first global layout of
 * reLayout, because row heights for both lists come from its measured height. initView then builds
 * the adapters, starts the local folder read and wires the list clicks. The button handlers start,
 * pause or stop downloads, while the adapter reports per-item actions and finished items back
 * through the ActionListener methods. Fetch listeners follow resume and pause, and queued
 * downloads are cleared both at start and on destroy.
 */
package com.obvefen.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.briravo.utils.ToastUtil;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.request.Request;
import com.tonyodev.fetch.request.RequestInfo;
import com.obvefen.app.AppInterface.ActionListener;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.adapter.DividerItemDecoration;
import com.obvefen.app.adapter.ItemVersionAdapter;
import com.obvefen.app.adapter.ModuleItemUpdateAdapter;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.MotorcycleItem;
import com.obvefen.app.net.HttpMethods;
import com.obvefen.app.utils.FileUtils;
import com.obvefen.app.utils.RecycleViewDivider;
import com.obvefen.app.weight.DialogDelFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateModuleItemActivity extends BaseActivity implements ActionListener {

    @BindView(R.id.select_all)
    CheckBox selectAllBt;
    @BindView(R.id.download_bt)
    CheckBox downloadBt;
    @BindView(R.id.stop_bt)
    CheckBox stopBt;
    @BindView(R.id.down_layout)
    LinearLayout reLayout;
    @BindView(R.id.remote_layout)
    LinearLayout remoteLayout;

    private RecyclerView tabRecyclerView;//左列表
    private RecyclerView contentRecyclerView;//右列表

    private ModuleItemUpdateAdapter moduleUpdateAdapter;
    private ItemVersionAdapter itemVersionAdapter;

    /**
     * Remote items not yet present locally, shared with moduleUpdateAdapter; handleData clears and
     * refills this same instance so the adapter keeps seeing it.
     */
    List<MotorcycleItem> motorcycleList = new ArrayList<>();
    /**
     * Names of the subfolders of intentPath, shared with itemVersionAdapter and likewise replaced
     * in place rather than reassigned.
     */
    List<String> versionList = new ArrayList<>();

    private Fetch fetch;

    /**
     * Folder from the intent extra "path"; its last two segments become the type and versions of
     * the remote query.
     */
    String intentPath="";

    /**
     * stopFlag mirrors downloadBt: true means the last tap started downloads, false means they
     * were paused or never started.
     */
    public boolean selectFlag=false;
    public boolean stopFlag=false;

    /**
     * Measured once, after the first layout; only the height is used, to size list rows.
     */
    int layoutWidth;
    int layoutHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_item_download);
        ButterKnife.bind(this);
        LinyingApplication.instance.addActivity(this);
        // Views have no size until laid out, so initView waits for the first global layout; on API
        // 16 and up the listener removes itself so initView runs once.
        reLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            reLayout.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        layoutWidth = reLayout.getMeasuredWidth();
                        layoutHeight = reLayout.getMeasuredHeight();
                        initView();
                    }
                });
    }

    @Override
    public void initView() {
        hideHelp();
        showUpdateBt();
        hidePrevNextBt();
        tabRecyclerView = (RecyclerView) findViewById(R.id.tab_recyclerView);
        contentRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this));//线性布局形式
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));//线性布局形式
        contentRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        tabRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Each content row gets layoutHeight / LinyingConfig.pageSizeUpdate pixels with integer
        // division, e.g. 700 / 10 gives 70.
        moduleUpdateAdapter = new ModuleItemUpdateAdapter(this, this,motorcycleList,layoutHeight/LinyingConfig.pageSizeUpdate);
        contentRecyclerView.setAdapter(moduleUpdateAdapter);
        // The version list shows seven rows per screen: a 700 px layout gives 100 px rows.
        itemVersionAdapter = new ItemVersionAdapter(this,versionList,layoutHeight/7);
        tabRecyclerView.setAdapter(itemVersionAdapter);

        // initData must come after the adapters exist, because the folder read notifies
        // itemVersionAdapter.
        initData();
        viewClick();
    }

    @Override
    public void initData() {
        fetch = Fetch.getInstance(UpdateModuleItemActivity.this);
        clearAllDownloads();
        intentPath = getIntent().getStringExtra("path");
        // Leftover requests are removed before the local folders are read.
        getVersionData(intentPath);
    }

    private void getVersionData(String path) {
        // The folder is read on an io thread and the result is delivered on the main thread, so
        // the list and adapter are only touched on the UI thread.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(FileUtils.readFolder(path));
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        .subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> data) {
                versionList.clear();
                versionList.addAll(data);
            itemVersionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void clearAllDownloads() {
        // Fetch.getInstance is called again here, so the release below applies to this handle and
        // not to the fetch field, which onDestroy releases.
        Fetch instance = Fetch.getInstance(UpdateModuleItemActivity.this);
        instance.removeAll();
        instance.release();
    }

    private void viewClick() {
        itemVersionAdapter.setOnItemClickLitener(new ItemVersionAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap starts the application's service on the chosen version folder and opens
                // ModuleItemsActivity with that same folder in "path".
                LinyingApplication.getInstance().serviceRun(intentPath+ "/" +versionList.get(position));
                Intent intent = new Intent();
                intent.putExtra("path", intentPath+"/"+versionList.get(position));
                startActivity(intent.setClass(UpdateModuleItemActivity.this,ModuleItemsActivity.class));
            }

            @Override
            public void onItemLongClick(View view, final int postion) {
                // A long press asks for confirmation, then deletes the folder recursively and only
                // then drops its name, so a failed delete leaves the entry listed.
                DialogDelFile df=new DialogDelFile(UpdateModuleItemActivity.this, getString(R.string.act_update_module_item_del_file_tips), new DialogDelFile.OnclickLisenter() {
                    @Override
                    public void onsure() {
                        try {
                            FileUtils.deleteDir( new File(intentPath+ "/" +versionList.get(postion)));
                            versionList.remove(versionList.get(postion));
                            itemVersionAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void oncancle() {

                    }
                });
                df.show();
            }
        });
    }

    public void getData(String type, String versions) {
        // The query sends the folder type, the version and the value of new
        // ActiveObject().getVci().
        Call<ReqResponse<List<MotorcycleItem>>> reqResponseCall = HttpMethods.getGitHubService().reqModuleItem(type, versions, new ActiveObject().getVci());
        reqResponseCall.enqueue(new Callback<ReqResponse<List<MotorcycleItem>>>() {
            @Override
            public void onResponse(Call<ReqResponse<List<MotorcycleItem>>> call, Response<ReqResponse<List<MotorcycleItem>>> response) {
                // Only an HTTP success with code 1 goes on; a code-1 reply with an empty list
                // shows the server message, and any other outcome only prints a stack trace.
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    if (response.body().getCode() == 1 && response.body().getData().size() > 0) {
                        handleData(response.body().getData());
                    } else {
                        ToastUtil.show(UpdateModuleItemActivity.this,response.body().getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<ReqResponse<List<MotorcycleItem>>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the first layout, so on the first resume no listener is added;
        // addUpdateListener adds it once downloads start.
        if (moduleUpdateAdapter != null) {
            fetch.addFetchListener(moduleUpdateAdapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // fetch, like the adapter, exists only after the first layout.
        if (fetch != null) {
            fetch.removeFetchListener(moduleUpdateAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All requests are removed before the long-lived fetch handle is released, and a
        // REBINDSERVICE broadcast follows.
        clearAllDownloads();
        if (fetch != null) {
            fetch.release();
        }
        sendBroadcast(new Intent(LinyingApplication.REBINDSERVICE));
    }

    //获取到远程数据对比本地更新
    private void handleData(List<MotorcycleItem> data) {
        // Remote items whose version equals a local folder name are dropped: remote [v1, v2] with
        // local [v1] leaves only v2.
        List<MotorcycleItem> tempList = new ArrayList<>();
        for (MotorcycleItem motorcycleItem : data) {
            for (String s : versionList) {
                if (s.equals(motorcycleItem.getVersions())) {
                    tempList.add(motorcycleItem);
                }
            }
        }
        data.removeAll(tempList);
        motorcycleList.clear();
        // tempList now points at the filtered remote list itself, so the loop edits the items that
        // end up in motorcycleList.
        tempList = data;
        for (MotorcycleItem motorcycleItem : tempList) {
            // The local target must be built from the relative patch_url before the next step
            // prefixes it into the remote URL.
            motorcycleItem.setDownloadUrl(LinyingConfig.diagnosisPath + motorcycleItem.getPatch_url());
            // An item with an empty patch_url keeps it empty, and downloadHandle later skips it
            // with the same toast.
            if (!motorcycleItem.getPatch_url().isEmpty()) {
                motorcycleItem.setPatch_url(LinyingConfig.UpdateFileUrl + motorcycleItem.getPatch_url());
            } else {
                ToastUtil.show(this , motorcycleItem.getVersions() + getString(R.string.act_update_module_download_path_error));
            }
            motorcycleItem.setFilePath(LinyingConfig.diagnosisPath);
            // The output folder is the target path up to its last slash, e.g. "/d/a/b.zip" gives
            // "/d/a".
            motorcycleItem.setOutFolderUrl(motorcycleItem.getDownloadUrl().substring(0, motorcycleItem.getDownloadUrl().lastIndexOf("/")));
            // Download state fields are reset before the list is shown.
            motorcycleItem.setError(-1);
            motorcycleItem.setProgress(0);
            motorcycleItem.setStatus(-900);
        }
        motorcycleList.addAll(tempList);
        moduleUpdateAdapter.notifyDataSetChanged();
    }

    //更新item下载状态
    private void addUpdateListener() {
        // Each request's current state is replayed into the adapter before it subscribes to later
        // updates.
        List<RequestInfo> list = fetch.get();
        for (RequestInfo info : list) {
            moduleUpdateAdapter.onUpdate(info.getId(), info.getStatus(), info.getProgress(),
                    info.getDownloadedBytes(), info.getFileSize(), info.getError());
        }
        fetch.addFetchListener(moduleUpdateAdapter);
    }

    /**
     * These four callbacks come from the adapter and forward the item's download id to fetch.
     */
    @Override
    public void onPauseDownload(long id) {
        fetch.pause(id);
    }

    @Override
    public void onResumeDownload(long id) {
        fetch.resume(id);
    }

    @Override
    public void onRemoveDownload(long id) {
        fetch.remove(id);
    }

    @Override
    public void onRetryDownload(long id) {
        fetch.retry(id);
    }

    @Override
    public void updateFinished(boolean state) {//单item完成后回调
        if(state){
            getVersionData(intentPath);
            if(!checkDownloadStatus()){
                restoreLayout();
            }
        }
    }

    @OnClick({R.id.select_all, R.id.download_bt,R.id.stop_bt,R.id.update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                selectFlag=!selectFlag;
                selectAllBt.setChecked(selectFlag);
                selectHandle(selectFlag);
                break;
            case R.id.download_bt:
                // download_bt toggles: one tap starts or resumes the checked items, the next
                // pauses every enqueued item.
                stopFlag=!stopFlag;
                if(stopFlag){
                    downloadHandle();
                }else{
                    stopHandle();
                }

                break;
            case R.id.stop_bt:
                // Stop pauses everything and unchecks the download button so the next tap starts
                // again.
                stopHandle();
                restoreLayout();
                break;
            case R.id.update:
                // The update button toggles the remote panel; opening it fetches the list only
                // while it is still empty.
                if(remoteLayout.getVisibility()==View.VISIBLE){
                    remoteLayout.setVisibility(View.GONE);
                    setUpdateLayout(false);
                }else {
                    if (motorcycleList.size() <= 0) {
                        // Type and version are the last two path segments: "/root/typeA/v2" gives
                        // "typeA" and "v2"; String.split drops a trailing empty segment, so a
                        // final slash still works.
                        String type = intentPath.split("/")[intentPath.split("/").length - 2];
                        String versions = intentPath.split("/")[intentPath.split("/").length - 1];
                        getData(type, versions);
                    }
                    remoteLayout.setVisibility(View.VISIBLE);
                    setUpdateLayout(true);
                }
                break;
        }
    }

    /**
     * Both the item flags and the adapter's position-keyed check map are set for positions 0 to
     * size-1.
     */
    private void selectHandle(boolean selectFlag){
        for (MotorcycleItem motorcycleItem :motorcycleList) {
            motorcycleItem.setChecked(selectFlag);
        }
        for (int i = 0; i < motorcycleList.size(); i++) {
            moduleUpdateAdapter.getmCheckStates().put(i, selectFlag);//普通的ListView用getCheckedItemPosition读取列表项是否选中，RecycleView需要手动循环列表项
        }
        moduleUpdateAdapter.notifyDataSetChanged();
    }

    private void downloadHandle(){
        // With no remote items there is nothing to start, so the toggle is reset at once.
        if (motorcycleList.isEmpty()) {
            ToastUtil.show( getString(R.string.act_update_module_select_download_item_tips));
            restoreLayout();
            return;
        }
        for (MotorcycleItem motorcycleItem : motorcycleList) {
            if(motorcycleItem.isChecked()==false){//单选 多选 对比isChecked即可
               continue;
            }
            // An id of 0 means the item was never enqueued; its request goes to the remote URL and
            // writes into the folder of the local target, and the returned id is stored on the
            // item.
            if (motorcycleItem.getId() == 0) {
                if (!motorcycleItem.getPatch_url().isEmpty()) {
                    Request request = new Request(motorcycleItem.getPatch_url(), FileUtils.getFolderPath(motorcycleItem.getDownloadUrl()));
                    long id = fetch.enqueue(request);
                    motorcycleItem.setId(id);
                    motorcycleItem.setStatus(Fetch.STATUS_QUEUED);
                } else {
                    ToastUtil.show( this , motorcycleItem.getVersions() + getString(R.string.act_update_module_download_path_error));
                }
            } else {
             // Items already enqueued are resumed unless Fetch reports them done.
             if(motorcycleItem.getStatus()!=Fetch.STATUS_DONE){
                 fetch.resume(motorcycleItem.getId());//不完成继续
             }
            }
        }
        addUpdateListener();
    }

    /**
     * Returns true as soon as one checked item is queued, paused or downloading, and false for an
     * empty list.
     */
    public boolean checkDownloadStatus(){
        boolean status=false;
        for (MotorcycleItem motorcycleItem : motorcycleList) {
            if(motorcycleItem.isChecked()){
                if(motorcycleItem.getStatus()==Fetch.STATUS_QUEUED||motorcycleItem.getStatus()==Fetch.STATUS_PAUSED||motorcycleItem.getStatus()==Fetch.STATUS_DOWNLOADING){
                    status=true;
                    break;
                }
            }

        }
        return status;
    }

    private void stopHandle(){
        // Every enqueued item is paused, whether or not it is still checked.
        for (MotorcycleItem motorcycleItem : motorcycleList) {
            if (motorcycleItem.getId() != 0) {
                fetch.pause(motorcycleItem.getId());//停止下载的线程 待下载
            }
        }
    }

    public void restoreLayout(){
        stopFlag=false;
        downloadBt.setChecked(false);

    }



}
