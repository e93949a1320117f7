/*
 * Gives Hilt's app-wide singleton component one shared NetworkAPI instance, built from the String
 * qualified as baseURL and the application context, so every injection point receives the same
 * one.
 */
package com.dranolix.quickchat.network.di

import android.content.Context
import com.dranolix.quickchat.network.NetworkAPI
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideNetworkAPI(@Named("baseURL") baseUrl: String, @ApplicationContext context: Context) = NetworkAPI(baseUrl, context)
}
