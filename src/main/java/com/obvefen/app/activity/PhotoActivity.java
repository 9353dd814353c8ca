/*
 * Shows the JPG and PNG images in one configured folder as a four-column grid, opens a tapped
 * image in an external viewer, and deletes a long-pressed image after a confirmation dialog.
 * Loading waits for a layout pass because the adapter needs the list height to size its cells.
 * initView reads the folder on an IO thread, and initData builds the adapter on the main thread.
 * photoList is the one list shared by the reader, the adapter and both click handlers, so an
 * adapter position indexes straight into it.
 */
package com.obvefen.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravo.utils.ToastUtil;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;
import com.obvefen.app.adapter.GridPhotoAdapter;
import com.obvefen.app.entity.Photos;
import com.obvefen.app.utils.FileUtils;
import com.obvefen.app.weight.DialogDelFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoActivity extends BaseActivity {

    /**
     * Filled by readFile and handed to the adapter unchanged; deletions remove entries from it
     * directly, so it and the adapter share indices.
     */
    List<Photos> photoList;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.re_layout)
    RelativeLayout re_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        LinyingApplication.getInstance().addActivity(this);
        hidePrevNextBt();
        // The list height is 0 until layout, so the folder is read only from inside this listener.
        re_layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener stays registered. Once a positive height is stored, later
                        // passes return at once; while it is still 0, each pass re-reads the
                        // height and calls initView again.
                        if (height > 0){
                            return;
                        }
                        height = rvList.getHeight();
                        initView();
                    }
                }
        );
    }

    @Override
    public void initView() {
        // A new list on each call keeps repeated runs from the layout listener from stacking
        // duplicate entries.
        photoList = new ArrayList<>();
        ToastUtil.showLong("长按图片可以删除");
        // The folder is read on the IO scheduler and the result is delivered on the main thread,
        // where the views may be touched; only onNext is emitted.
        Observable.create(new Observable.OnSubscribe<List<Photos>>() {
            @Override
            public void call(Subscriber<? super List<Photos>> subscriber) {
                subscriber.onNext(readFile(LinyingConfig.PHOTOPATH));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Photos>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Photos> photos) {
                // An empty or missing folder leaves the list without an adapter, so nothing is
                // shown.
                if (photos.size()>0)
                initData();
            }
        });
    }

    /**
     * Adds an entry to photoList for each file whose lower-cased name ends in jpg or png and
     * returns that same list; a path that does not exist returns it unchanged. The match is on the
     * suffix alone, so a name such as "notjpg" also passes.
     */
    public List<Photos> readFile(String path) {
        File photoFile = new File(path);
        if (photoFile.exists()) {
            File[] files = photoFile.listFiles();
            for (File file:files) {
                if (file.getName().toLowerCase().endsWith("jpg") || file.getName().toLowerCase().endsWith("png")){
                    Photos data = new Photos();
                    data.setPhotoUri("file:///" + file.getPath());//url需要补上'file:///'
                    // path is rebuilt from the folder path and the file name; it is used for
                    // FileProvider URIs and for deletion, while photoUri is used below API 24.
                    data.setPath(photoFile.getPath() + File.separator + file.getName());
                    photoList.add(data);
                }
            }

        }
        return photoList;
    }

    GridPhotoAdapter gridPhotoAdapter;
    GridLayoutManager gridLayoutManager;

    /**
     * Pixel height of the list, captured by the layout listener; the adapter receives a quarter of
     * it, for example 200 for an 800-pixel list.
     */
    private int height;
    @Override
    public void initData() {
        gridPhotoAdapter = new GridPhotoAdapter(R.layout.item_photo,photoList,height/4);
        gridLayoutManager = new GridLayoutManager(this,4);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(gridPhotoAdapter);
        gridPhotoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                LinyingApplication.getInstance().playButtonVoice(3);
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The authority has to match a provider declared for the app, or getUriForFile
                    // throws.
                    Uri photoUri = FileProvider.getUriForFile(PhotoActivity.this, "com.obvefen.app.fileProvider", new File(photoList.get(position).getPath()));
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(PhotoActivity.this, "com.obvefen.app.fileProvider", new File(photoList.get(position).getPath())), "application/vnd.android.package-archive");
                    intent.setDataAndType(photoUri,"image/*");
                }else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse(photoList.get(position).getPhotoUri()), "image/*");
                }
                intent.putExtra(Intent.EXTRA_TITLE, "title");
                intent.putExtra(Intent.EXTRA_TEXT,"text");
                startActivity(intent);
            }
        });

        // Returning true marks the long press as handled.
        gridPhotoAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View itemView, int position) {
                DialogDelFile dialog = new DialogDelFile(PhotoActivity.this, getString(R.string.act_photo_del_tips), new DialogDelFile.OnclickLisenter() {
                    @Override
                    public void onsure() {
                        // The file is deleted first. Then the adapter is told which row went, and
                        // the entry is dropped from the shared list, so later positions shift down
                        // by one.
                        FileUtils.deleteFile(new File(photoList.get(position).getPath()));
                        gridPhotoAdapter.notifyItemRemoved(position);
                        photoList.remove(position);
                    }

                    @Override
                    public void oncancle() {

                    }
                });
                dialog.show();
                return true;
            }
        });
    }
}
