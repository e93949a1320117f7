/*
 * Builds the Retrofit client for the WebServices interface once and hands that same instance to
 * every later caller of getApiService. The endpoint is a fixed URL passed through serverUrl, and
 * all three OkHttp timeouts share one value.
 */
package com.dranolix.quickchat.Webservice;

import com.dranolix.quickchat.util.ExtentionsKtKt;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class ApiHandler {

    private static final String BASE_URL = ExtentionsKtKt.serverUrl("https://chatapi.example/qc/app_api");
    private static WebServices apiService;

    /**
     * 60 seconds expressed as 60000 milliseconds, matching the TimeUnit.MILLISECONDS unit passed
     * to each setter below.
     */
    private static final long HTTP_TIMEOUT = TimeUnit.SECONDS.toMillis(60);


    public ApiHandler() {
        // Do nothing.
    }

    public static WebServices getApiService() {

        // Built lazily: the first call creates the client, adapter and proxy, and later calls
        // return the cached field.
        if(apiService == null) {

            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS);
            okHttpClient.setWriteTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS);
            okHttpClient.setReadTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS);

            // Request parameters carry passwords in the query string, so nothing is logged
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(BASE_URL)
                    .setClient(new OkClient(okHttpClient))
                    .setConverter(new GsonConverter(new Gson()))
                    .build();

            // The proxy turns each annotated WebServices method into an HTTP request against
            // BASE_URL.
            apiService = restAdapter.create(WebServices.class);
            return apiService;
        }
        else {
            return apiService;
        }
    }


}
