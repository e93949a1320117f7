/*
 * Supplies SessionManager to the dependency graph by calling AppModule's provideSessionManager
 * with a Context taken from a Provider. Each get asks the provider for a Context and calls the
 * module again; any reuse of instances depends on the module and graph.
 */
package com.dranolix.quickchat.di;

import android.content.Context;
import com.dranolix.quickchat.util.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Obtains SessionManager through AppModule rather than calling the constructor directly.
 */
public final class AppModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSessionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    // The Context is fetched on each call, never cached in the factory.
    return provideSessionManager(contextProvider.get());
  }

  public static AppModule_ProvideSessionManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSessionManagerFactory(contextProvider);
  }

  public static SessionManager provideSessionManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionManager(context));
  }
}
