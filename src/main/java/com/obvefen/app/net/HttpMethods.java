/*
 * Lazily builds one Retrofit GitHubService and hands out that same instance every time. Its OkHttp
 * client uses the configured timeout for both connect and read, and Gson converts the response
 * bodies into objects.
 */
package com.obvefen.app.net;

import android.os.Handler;
import android.os.Looper;

import com.obvefen.app.LinyingConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpMethods {
    private static GitHubService gitHubService;

    /**
     * synchronized so that two threads calling at first use cannot each build a separate client.
     */
    public static synchronized GitHubService getGitHubService() {
        if (gitHubService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(LinyingConfig.HTTPTIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(LinyingConfig.HTTPTIMEOUT, TimeUnit.SECONDS)
                    .build();
            gitHubService = new Retrofit.Builder()
                    .baseUrl(LinyingConfig.HTTPURL)
                    .client(client)
                    .callbackExecutor(new Executor() {//回调在主线程
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GitHubService.class);
        }
        return gitHubService;
    }
}
