/*
 * Offers an app update described by an AppVersion, with its version name and notes shown in
 * onCreate. OK either installs an already complete APK or starts or resumes a Fetch download of
 * apk_url. The dialog registers itself as a Fetch listener, and onUpdate, filtered by the stored
 * downloadId, drives the progress bar and text and disables OK. It launches the package installer
 * once the status reaches done. The caller hears the choice through OnclickLisenter: onsure when a
 * download begins, oncancle on cancel. Fetch is created in onCreate, so OK works only after the
 * dialog is shown.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.utils.BaseTypeUtils;
import com.briravo.utils.MGLog;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;
import com.tonyodev.fetch.request.RequestInfo;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.entity.AppVersion;
import com.obvefen.app.utils.FileUtils;

import java.io.File;

public class DialogAppUpdate extends BaseDialog implements FetchListener {
    @BindView(R.id.prompt_ok)
    ImageView promptOk;
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    @BindView(R.id.versions)
    TextView versions;

    @BindView(R.id.notes)
    TextView notes;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.progress_text)
    TextView progresText;

    private String data;
    Integer type = 0;

    Context context;
    AppVersion appVersion;

    /**
     * These fields hold the Fetch client, the request built on the last OK click, its destination
     * path and the download id that onUpdate listens for.
     */
    Fetch fetch;
    Request request;
    String filePath;
    long downloadId;

    OnclickLisenter onclickLisenter;

    public DialogAppUpdate(Context context, AppVersion appVersion, OnclickLisenter onclickLisenter) {
        super(context);
        this.onclickLisenter = onclickLisenter;
        this.context = context;
        this.appVersion = appVersion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null));
        ButterKnife.bind(this);
        fetch = Fetch.newInstance(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        versions.setText(BaseTypeUtils.convertToStr(appVersion.getVname(), ""));
        notes.setText(BaseTypeUtils.convertToStr(appVersion.getNotes(), ""));

    }

    @OnClick({R.id.prompt_ok, R.id.prompt_cal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prompt_ok:
                String apkUrl = appVersion.getApk_url();
                // Takes the text after the last slash as the file name, so a URL ending in
                // /dl/app-2.apk gives app-2.apk. With no slash, lastIndexOf returns -1 and the
                // whole string is used.
                String path = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
                // The name is appended to BASE_PATH before getFolderPath builds the destination.
                filePath = FileUtils.getFolderPath(LinyingConfig.BASE_PATH + path);
                request = new Request(apkUrl, filePath);
                progresText.setText(R.string.dialog_downloading);
                File file = new File(filePath);
                // A file whose download Fetch still holds unfinished (not STATUS_DONE) is partial.
                RequestInfo held = fetch.get(request);
                // Installs at once only when a non-empty file exists and Fetch holds no request
                // for it, or holds one marked done. Otherwise the file is downloaded.
                if(file.isFile()&&file.exists()&&file.length()>0&&(held == null || held.getStatus() == Fetch.STATUS_DONE)){
                    installApk(file);
                }else {
                    // A known request is retried under its existing id instead of being enqueued a
                    // second time.
                    if (fetch.contains(request)) {
                        downloadId = fetch.get(request).getId();
                        fetch.retry(downloadId);
                    } else {
                        downloadId = fetch.enqueue(request);
                    }

                    // Events arrive for any Fetch download, which is why onUpdate compares ids.
                    fetch.addFetchListener(this);
                    // Fires only when a download begins, not when an existing file is installed
                    // directly.
                    onclickLisenter.onsure();
                }
                break;
            case R.id.prompt_cal:
                // The caller is told before the dialog closes.
                onclickLisenter.oncancle();
                dismiss();
                break;
        }
    }

    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Uri apkUri = FileProvider.getUriForFile(context, "com.obvefen.app.fileProvider", file);
            //赋予临时权限
            context.grantUriPermission(context.getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public interface OnclickLisenter {
        void oncancle();

        void onsure();
    }

    @Override
    public void onUpdate(long id, int status, int progress, long downloadedBytes, long fileSize, int error) {
        MGLog.i("id" + id);
        // Updates for other downloads are ignored. For this one, OK stays disabled so a second
        // click cannot restart it, and the text shows the downloading string followed by the
        // percentage, for example 45%.
        if (downloadId == id) {
            promptOk.setEnabled(false);
            progressBar.setProgress(progress);
            progresText.setText(context.getString(R.string.dialog_downloading) + progress + "%");

            if (status == Fetch.STATUS_DONE) {
                // Uses the request's own path, which is the file chosen in onClick.
                installApk(new File(request.getFilePath()));
            }
        }
    }

}
