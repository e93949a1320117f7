/*
 * Supplies the base URL string from AppModule's single instance, failing through
 * checkNotNullFromProvides if it is null. create returns one shared factory, built lazily the
 * first time InstanceHolder is touched.
 */
package com.dranolix.quickchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_BaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return baseUrl();
  }

  public static AppModule_BaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String baseUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.baseUrl());
  }

  private static final class InstanceHolder {
    private static final AppModule_BaseUrlFactory INSTANCE = new AppModule_BaseUrlFactory();
  }
}
