/*
 * Runs a 7-Zip extract command through P7ZipApi on an RxJava io thread. The callback receives a
 * Boolean on the Android main thread: true when the command's exit code is 0, false for any other
 * code.
 */
package com.obvefen.app.utils;

import com.hzy.libp7zip.P7ZipApi;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZipUtils {

    /**
     * 后台解压 archivePath 到 outDir,在主线程回调是否成功
     */
    public static void exactFiles(final String archivePath, final String outDir, Action1<Boolean> onDone) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A single value followed by completion, so onDone is called once for each command
                // that returns.
                subscriber.onNext(P7ZipApi.executeCommand(Command.getExtractCmd(archivePath, outDir)) == 0);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onDone);
    }
}
