/*
 * Lists the subfolders of a directory on external storage as a four-column grid of brand tiles,
 * each with an icon and the highest local version found among its own subfolders, and flags tiles
 * whose server version is newer. initView waits for the first layout to learn the list size, reads
 * the folders on an IO thread, then builds pages and the adapter in initData and asks the server
 * in getRemoteVerison. The adapter shares the dieseList instance with the paging in onClick, so
 * refilling that list changes what the grid shows. Tapping a tile opens UpdateModuleItemActivity
 * for that folder once a USB or Bluetooth device is connected.
 */
package com.obvefen.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravo.entity.ReqResponse;
import com.briravo.utils.MGLog;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.adapter.DieselAdapter;
import com.obvefen.app.entity.ActiveObject;
import com.obvefen.app.entity.DeviceStatus;
import com.obvefen.app.entity.DieseGridData;
import com.obvefen.app.entity.ModuleVersion;
import com.obvefen.app.entity.PageGridDataList;
import com.obvefen.app.net.HttpMethods;
import com.obvefen.app.utils.CharUitls;
import com.obvefen.app.utils.CustomGridLayoutManager;
import com.obvefen.app.utils.FileUtils;
import com.obvefen.app.weight.DialogDeviceStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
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

public class ModuleActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Built over dieseList itself, so clear and addAll on that list are what change the visible
     * tiles.
     */
    DieselAdapter dieselAdapter;

    CustomGridLayoutManager gridLayoutManager;

    /**
     * Filled by readFile on the IO thread before initData runs, and afterwards refilled with one
     * page at a time by onClick.
     */
    List<DieseGridData> dieseList;
    DieseGridData dieseGridData;

    int layoutWidth;
    int layoutHeight;
    String path = "";

    DialogDeviceStatus dialogDeviceStatus;

    /**
     * One entry per page, each holding its own list of up to pageSizeGrid tiles, built once in
     * initData.
     */
    List<PageGridDataList> pageDataList;
    PageGridDataList pageDatas;

    /**
     * Pages count from 1, so page n is pageDataList.get(n - 1); pageTotals stays 0 until initData
     * runs and remains 0 for an empty folder.
     */
    int curPage = 1;        // 页码
    int pageTotals = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diesel_list);
        ButterKnife.bind(this);
        LinyingApplication.getInstance().addActivity(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        rvList.getViewTreeObserver().addOnGlobalLayoutListener(  //在布局文件加载完成后再获取图片区域信息
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so this one-time setup does not run again on later layout
                        // passes.
                        rvList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        layoutWidth = rvList.getMeasuredWidth();    //在布局文件加载完之后再获取它的高度或者宽度
                        layoutHeight = rvList.getMeasuredHeight();
                        dieseList = new ArrayList<>();
                        path = getIntent().getExtras().getString("path");
                        dialogDeviceStatus = new DialogDeviceStatus(ModuleActivity.this);
                        Observable.create(new Observable.OnSubscribe<List<DieseGridData>>() {
                            @Override
                            public void call(Subscriber<? super List<DieseGridData>> subscriber) {
                                // readFile catches IOException itself and returns whatever it
                                // collected, so one list is emitted even after a read error.
                                subscriber.onNext(readFile());  //读取文件，获取图片、图片的版本、模块的版本号、品牌等
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<DieseGridData>>() {
                                    @Override
                                    public void call(List<DieseGridData> dieseGridDatas) {
                                        initData();     // 显示图片布局
                                        // The server check needs local versions to compare
                                        // against, so it is skipped when no tiles were found.
                                        if (!dieseGridDatas.isEmpty()) getRemoteVerison();  //显示图片之后再对比远程服务器
                                    }
                                });

                    }
                });
    }

    @Override
    public void initData() {
        // With no tiles both paging controls stop taking clicks; handlePage below does the same,
        // because pageTotals is then 0.
        if (dieseList.isEmpty()) {
            prev.setClickable(false);
            next.setClickable(false);
        }
        // The float cast avoids integer division. For example, if pageSizeGrid were 8, 10 tiles
        // give ceil(10 / 8.0) = 2 pages: index 0 takes entries 0 to 7 and index 1 takes 8 and 9,
        // because toIndex is clamped to the list size; with plain 10 / 8 = 1 the last two would
        // get no page.
        pageTotals = (int) Math.ceil(dieseList.size() / (float) LinyingConfig.pageSizeGrid);
        pageDataList = new ArrayList<>();
        for (int i = 0; i < pageTotals; i++) {
            pageDatas = new PageGridDataList<>();
            pageDatas.setPage(i);
            List<DieseGridData> pageItems = new ArrayList<>();
            int toIndex = (i + 1) * LinyingConfig.pageSizeGrid;
            if (toIndex > dieseList.size()) {  //如果大于集合总的长度，则截取到最后一条
                toIndex = dieseList.size();
            }
            pageItems.addAll(dieseList.subList((i * LinyingConfig.pageSizeGrid), toIndex));
            pageDatas.setDieseDatas(pageItems);
            pageDataList.add(pageDatas);
        }
        gridLayoutManager = new CustomGridLayoutManager(this, 4);
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0));  //修复recycler在gridlayout下的焦点问题
        // A third of the list height measured in initView is passed to the adapter, e.g. 900 px
        // gives 300.
        dieselAdapter = new DieselAdapter(R.layout.item_diesel, (layoutHeight) / 3, dieseList);
        dieselAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LinyingApplication.getInstance().playButtonVoice(3);
                // checkDeviceStatus returns true and shows its dialog when no device is connected,
                // so navigation happens only while USB or Bluetooth is connected.
                if (!checkDeviceStatus()) {
                    Intent intent = new Intent();
                    // position indexes dieseList as it is now, that is, within the tiles currently
                    // shown.
                    intent.putExtra("path", dieseList.get(position).getDirName());  // 传递路径到第二级页面，即品牌的详细列表页面
                    startActivity(intent.setClass(ModuleActivity.this, UpdateModuleItemActivity.class));
                }
            }
        });
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(dieselAdapter);
        dieselAdapter.notifyDataSetChanged();
        handlePage();
    }

    /**
     * With one page or none, both controls get their underscore images and stop taking clicks;
     * otherwise only the prev image is set to prev_, and clickability is left as it is.
     */
    public void handlePage() {
        if (curPage >= pageTotals) {
            next.setImageResource(R.drawable.next_);
            next.setClickable(false);
            prev.setImageResource(R.drawable.prev_);
            prev.setClickable(false);
        } else {
            prev.setImageResource(R.drawable.prev_);
        }
    }

    /**
     * 读取文件
     */
    public List<DieseGridData> readFile() {
        try {
            // Runs on the IO thread; a missing folder returns the list unchanged, which on the
            // first call is empty.
            File file = new File(Environment.getExternalStorageDirectory(), path);
            if (!file.exists()) return dieseList;
            List<File> fileList = orderByName(path);
            if (fileList == null) return dieseList;  // 路径不能列出（是文件或不可读）
            // Directories come first in fileList, so the ids taken from i run 0, 1, 2 and so on
            // across directory entries; plain files are skipped.
            for (int i = 0; i < fileList.size(); i++) {
                dieseGridData = new DieseGridData();
                if (fileList.get(i).isDirectory()) {
                    dieseGridData.setDirName(fileList.get(i).getPath());
                    dieseGridData.setId(String.valueOf(i));
                    dieseGridData.setBranchName(fileList.get(i).getName());
                    File[] list = fileList.get(i).listFiles();// 获取模块的路径
                    List<Float> versions = new ArrayList<>();
                    // Each child directory name is a version, converted to a float by
                    // FileUtils.formatVersionCode; each child whose name ends in png or bmp, in
                    // any case, is decoded as the tile image, so with several images the last one
                    // listed wins.
                    for (File f : list) {
                        if (f.isDirectory()) {
                            versions.add(FileUtils.formatVersionCode(f.getName()));
                        }
                        if (f.getName().toLowerCase().endsWith("png") ||
                                f.getName().toLowerCase().endsWith("bmp")) { //查看文件是否为bmp和png的图片文件
                            InputStream is = new FileInputStream(f);
                            dieseGridData.setBitmap(BitmapFactory.decodeStream(is));
                            is.close();
                        }
                    }
                    // -1 marks a brand with no version folder and keeps Collections.max from
                    // failing on an empty list; children whose parsed values are 1.0 and 1.2 give
                    // 1.2.
                    if (versions.isEmpty()) versions.add(-1f);
                    float localVersion = Collections.max(versions);
                    dieseGridData.setVersions(localVersion);
                    dieseList.add(dieseGridData);
                }
            }
        } catch (IOException e) {
            // An IOException stops the scan, and the tiles gathered so far are still returned.
            e.printStackTrace();
        }
        return dieseList;
    }

    /**
     * 与远程服务器对比，更新当前品牌的版本号
     */
    public void getRemoteVerison() {
        final String vci = new ActiveObject().getVci();
        // Only the last path segment is sent, e.g. a/b/Brand sends Brand.
        final String mainPath = path.split("/")[path.split("/").length - 1];
        // The timestamp is in seconds; the sign is the uppercased CharUitls.toMD5 result over
        // timestamp, vci and the fixed suffix joined in that order, so the server must rebuild it
        // from the same parts.
        String times = String.valueOf(new Date().getTime() / 1000);
        String MD = CharUitls.toMD5(times + vci + "YOUR_SIGN_SALT").toUpperCase();  // sign
        // enqueue runs the request asynchronously; Retrofit on Android delivers these callbacks on
        // the main thread, so the adapter and views can be touched directly.
        HttpMethods.getGitHubService().reqModuleLists(vci, times, MD, mainPath).enqueue(new Callback<ReqResponse<List<ModuleVersion>>>() {

            @Override
            public void onResponse(Call<ReqResponse<List<ModuleVersion>>> call, Response<ReqResponse<List<ModuleVersion>>> response) {
                if (response.isSuccessful()) {
                    // Flags change only for a successful HTTP status with a non-empty data list
                    // and a non-zero code.
                    if (!response.body().getData().isEmpty() && response.body().getCode() != 0) {
                        List<ModuleVersion> remoteVersionList = formatRemoteData(response.body().getData());
                        // 更新UI，表明图片有更新
                        for (ModuleVersion data : remoteVersionList) {
                            for (DieseGridData localData : dieseList) {
                                // A tile is flagged only when the remote version is strictly
                                // greater than its local one, so an equal version clears the flag.
                                if (data.getBrand_names().equals(localData.getBranchName())) {
                                    MGLog.i(data.getBrand_names() + ";;远程:" + FileUtils.formatVersionCode(data.getVersions()) + "-------本地:" + localData.getVersions());
                                    if (FileUtils.formatVersionCode(data.getVersions()) > localData.getVersions()) {
                                        localData.setUpdate(true);
                                    } else {
                                        localData.setUpdate(false);
                                    }
                                }
                            }
                        }
                        // Setting the adapter again and notifying redraws every tile with its new
                        // update flag, and handlePage then reapplies the paging images.
                        rvList.setAdapter(dieselAdapter);
                        dieselAdapter.notifyDataSetChanged();
                        handlePage();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReqResponse<List<ModuleVersion>>> call, Throwable t) {
                // A network failure is only logged; tiles keep their previous flags.
                t.printStackTrace();
            }
        });
    }

    /**
     * 对返回的数组进行去重处理
     */
    private List<ModuleVersion> formatRemoteData(List<ModuleVersion> versions) {
        // Works on a copy so the loops can keep walking the original while entries are removed
        // from the copy. For each pair with the same trimmed brand the lower version is removed,
        // e.g. Brand 1.0 and Brand 1.2 leave only 1.2; equal versions, including each entry
        // compared with itself, are kept, so exact duplicates remain.
        List<ModuleVersion> list = new ArrayList<>();
        list.addAll(versions);
        for (ModuleVersion data : versions) {
            for (ModuleVersion childData : versions) {
                if (data.getBrand_names().trim().equals(childData.getBrand_names().trim())) {
                    if (FileUtils.formatVersionCode(data.getVersions()) > FileUtils.formatVersionCode(childData.getVersions())) {
                        list.remove(childData);
                    } else if (FileUtils.formatVersionCode(data.getVersions()) == FileUtils.formatVersionCode(childData.getVersions())) {
                        continue;
                    } else {
                        list.remove(data);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 文件夹从小到大排序
     */
    public static List<File> orderByName(String path) {
        List<File> fileList;
        try {
            // listFiles returns null when the path is not a readable directory, and Arrays.asList
            // then throws the NullPointerException caught below, which becomes the null result
            // readFile checks for.
            fileList = Arrays.asList(new File(Environment.getExternalStorageDirectory(), path).listFiles());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
        // Directories sort before files and ties fall back to case-sensitive name order, e.g.
        // folders B and a with file c give B, a, c, because uppercase letters sort before
        // lowercase.
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File file, File newFile) {
                if (file.isDirectory() && newFile.isFile())
                    return -1;
                if (file.isFile() && newFile.isDirectory())
                    return 1;
                else
                    return file.getName().compareTo(newFile.getName());
            }
        });
        return fileList;
    }

    /**
     * true 没有连接
     */
    private boolean checkDeviceStatus() {
        // Any status other than UsbConn or BluetoothConn counts as disconnected and shows the
        // status dialog.
        if (LinyingApplication.getInstance().getDeviceStatus() != DeviceStatus.UsbConn
                && LinyingApplication.getInstance().getDeviceStatus() != DeviceStatus.BluetoothConn) {
            dialogDeviceStatus.show();
            return true;
        }
        return false;
    }


    @OnClick({R.id.next, R.id.prev})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prev:
                // On page 1 prev does nothing; otherwise the shared list is refilled with the
                // previous page, and prev is disabled on reaching page 1 while next is enabled
                // again.
                if (curPage <= 1) {
                    return;
                } else {
                    curPage--;
                    dieseList.clear();
                    dieseList.addAll(pageDataList.get(curPage - 1).getDieseDatas());
                    dieselAdapter.notifyDataSetChanged();
                    if (curPage == 1) {
                        prev.setImageResource(R.drawable.prev_);
                        next.setImageResource(R.drawable.next);
                        prev.setClickable(false);
                        next.setClickable(true);
                    } else {
                        next.setImageResource(R.drawable.next);
                        prev.setImageResource(R.drawable.prev);
                        prev.setClickable(true);
                        next.setClickable(true);
                    }
                }
                break;
            case R.id.next:
                // E.g. with 3 pages, next from page 2 moves to page 3, loads pageDataList.get(2)
                // and disables next; from page 3 it returns at once.
                if (curPage >= pageTotals) {
                    return;
                } else {
                    curPage++;
                    dieseList.clear();
                    dieseList.addAll(pageDataList.get(curPage - 1).getDieseDatas());
                    dieselAdapter.notifyDataSetChanged();
                    if (curPage >= pageTotals) {
                        next.setImageResource(R.drawable.next_);
                        prev.setImageResource(R.drawable.prev);
                        prev.setClickable(true);
                        next.setClickable(false);
                    } else {
                        next.setImageResource(R.drawable.next);
                        prev.setImageResource(R.drawable.prev);
                        prev.setClickable(true);
                        next.setClickable(true);
                    }
                }
                break;
        }
    }

}
