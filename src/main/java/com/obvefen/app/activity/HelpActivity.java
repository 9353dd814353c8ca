/*
 * Shows a help page in a WebView and saves files the page offers for download. onCreate prepares
 * the notification manager and channel, then initView configures the WebView through initData and
 * SetWebView before loading the start URL. Downloads go through the inner listener, which fetches
 * the file on an RxJava IO thread, reports start and outcome through showNoti, and toasts the
 * final message on the main thread. The back button walks the WebView history and closes the
 * activity once none is left.
 */
package com.obvefen.app.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.utils.BaseTypeUtils;
import com.briravo.utils.ToastUtil;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.commons.io.FileUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.cdsSelect_bt)
    Button cdsSelectBt;
    @BindView(R.id.nemu_back)
    Button nemuBack;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.layout_bottom_right)
    LinearLayout layoutBottomRight;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;


    /**
     * Notification id shared by showNoti and hideNoti; every download message reuses it, so each
     * new message replaces the previous one instead of stacking.
     */
    public static final int TYPE_Progress = 2;

    private NotificationManager manger;

    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        LinyingApplication.getInstance().addActivity(this);
        manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification posted to a channel id that was never created is not shown,
        // so the channel used by showNoti is registered here before any download can start;
        // creating an existing channel id again leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (manger != null) {
                manger.createNotificationChannel(mChannel);
            }
        }

        initView();

    }

    @Override
    public void initView() {
        hidePrevNextBt();
        hideHelp();
        initData();
        // The "url" extra and LinyingConfig.HELPURL are both handed to BaseTypeUtils.convertToStr,
        // and whatever it returns is loaded; this runs after initData so the client, download
        // listener and settings are in place before the first request.
        webView.loadUrl(BaseTypeUtils.convertToStr(getIntent().getStringExtra("url"), LinyingConfig.HELPURL));
    }

    @Override
    public void initData() {
        //需要对webview进行相关设置
        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL in this same view and returning true keeps link navigation inside
            // the activity instead of handing it to an external browser, which also lets the back
            // button step through these pages.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书校验失败时拒绝加载
            }

        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        SetWebView();
    }

    public void SetWebView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //加载http和https都支持
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setAllowFileAccess(true);//设置可以访问文件
        webView.getSettings().setSupportZoom(false);//设置不支持缩放
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//设置硬件加速
        webView.getSettings().setBlockNetworkImage(false);
    }

    //WebView 文件下载
    private class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * Called by the WebView when the page starts a download; on the calling thread it only
         * derives the file name and target path, and the network copy is left to an IO-thread
         * Observable.
         */
        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {//对url资源进行截取处理
            // The name is the URL-decoded text after the last slash, so a link ending in
            // /docs/user%20guide.pdf saves as "user guide.pdf"; decoding can also produce segments
            // such as ../, which the folder check below catches.
            final String fileName = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1));
            final String fileToute = LinyingConfig.DOWNLOADFOLDER + File.separator + fileName;
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // This runs on the IO thread because of subscribeOn below; the notification
                    // goes up before the blocking copy so the user sees that the download has
                    // begun.
                    showNoti(getString(R.string.act_help_download) + fileName + getString(R.string.act_help_midd));
                    try {
                        File f = new File(fileToute);
                        // A target whose canonical path falls outside the download folder is
                        // rejected, and is reported through the catch block like any other failed
                        // download.
                        if (!isInsideFolder(new File(String.valueOf(LinyingConfig.DOWNLOADFOLDER)), f)) {
                            throw new IOException("Invalid file name: " + fileName);
                        }
                        FileUtils.copyURLToFile(new URL(url), f);// 将地址链接中的文件copy到下载目录
                        String msg = getString(R.string.act_help_download) + fileName + getString(R.string.act_help_suss);
                        // Exactly one message is emitted on either path, success or failure, and
                        // the subscriber below toasts it on the main thread; onCompleted is never
                        // called.
                        subscriber.onNext(msg);
                        showNoti(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                        String failMsg = getString(R.string.act_help_download) + fileName + getString(R.string.act_help_faild);
                        showNoti(failMsg);
                        subscriber.onNext(failMsg);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            ToastUtil.show(s);
                        }
                    });
        }


    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links, and appends a
     * separator to the base so that a sibling such as /data/dl2/x is not taken as inside /data/dl;
     * the base folder itself also yields false, since its path lacks the trailing separator.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Builds a minimal notification on the channel registered in onCreate and posts it under
     * TYPE_Progress; manger must already be set by onCreate, and this is called from the download
     * worker thread as well.
     */
    public void showNoti(String title) {
        NotificationCompat.Builder builer = new NotificationCompat.Builder(this, PUSH_CHANNEL_ID);
        builer.setSmallIcon(R.mipmap.app_logo);
        builer.setShowWhen(true);
        builer.setContentTitle(title);
        Notification notification = builer.build();
        manger.notify(TYPE_Progress, notification);
    }

    public void hideNoti() {
        manger.cancel(TYPE_Progress);
    }


    /**
     * Only the back id has a branch: it steps back in the WebView history while there is one and
     * finishes the activity otherwise.
     */
    @OnClick({R.id.back, R.id.help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
