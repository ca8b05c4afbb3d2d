package com.eltevio.net;

import com.eltevio.c.SignInterceptor;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.util.settings.AppSettings;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds both API interfaces on Retrofit over OkHttp, signed by SignInterceptor, for the base URL in settings. */
public class ApiFactory {
    private static String baseUrl;
    private static OkHttpClient client;
    private static ApiService api;
    private static com.eltevio.c.ApiService postApi;

    public static synchronized ApiService getApi() {
        build();
        return api;
    }

    public static synchronized com.eltevio.c.ApiService getPostApi() {
        build();
        return postApi;
    }

    public static synchronized OkHttpClient getClient() {
        build();
        return client;
    }

    /** Builds again whenever the base URL setting has changed. */
    private static void build() {
        String url = AppSettings.getInstance().getApiBaseUrl();
        if (url.equals(baseUrl) && client != null) {
            return;
        }
        File cacheDir = new File(MainApplication.getAppContext().getCacheDir(), "http");
        client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .cache(new Cache(cacheDir, 10 * 1024 * 1024))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        api = retrofit.create(ApiService.class);
        postApi = retrofit.create(com.eltevio.c.ApiService.class);
        baseUrl = url;
    }
}
