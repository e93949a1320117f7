/*
 * Hilt registers this object in the application-wide singleton component, where it supplies one
 * shared SessionManager and the base URL string that other bindings can ask for under the name
 * "baseURL".
 */
package com.dranolix.quickchat.di

import android.content.Context
import com.dranolix.quickchat.util.SessionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import com.dranolix.quickchat.util.serverUrl

/**
 * Dependency-injection module providing the session manager and the API base URL.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Scoped as a singleton, so all injection sites share one SessionManager instance.
     */
    @Provides
    @Singleton
    fun provideSessionManager(@ApplicationContext context: Context): SessionManager =
        SessionManager(context)

    /**
     * No scope is set, so the URL is recomputed on each injection.
     */
    @Provides
    @Named("baseURL")
    fun baseUrl(): String = serverUrl("https://api-host.example/quickchat_v2/app_api/")
}
