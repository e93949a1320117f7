/*
 * Builds one shared NetworkApiService lazily on first access to instance. It uses Gson for JSON
 * and an OkHttp client whose interceptor logs headers and full bodies of every request and
 * response.
 */
package com.dranolix.quickchat.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.dranolix.quickchat.util.serverUrl

object RetrofitClient {
    private const val BASE_URL = "https://maps.googleapis.com/maps/api/place/"

    // Create an instance of Retrofit API service
    val instance: NetworkApiService by lazy {
        // Retrofit needs a base URL ending in a slash, because every relative endpoint path in
        // NetworkApiService is resolved against whatever serverUrl returns here.
        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)).build())
            .build()

        // The default synchronized mode of lazy builds this once, even when first accessed from
        // several threads.
        retrofit.create(NetworkApiService::class.java)
    }
}
