/*
 * Exposes the module's custom user-agent String to the Dagger graph, with no dependencies, and
 * fails fast if the module returns null.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCustomUserAgentFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideCustomUserAgentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCustomUserAgent(module);
  }

  public static AppModule_ProvideCustomUserAgentFactory create(AppModule module) {
    return new AppModule_ProvideCustomUserAgentFactory(module);
  }

  public static String provideCustomUserAgent(AppModule instance) {
    // A null string throws a NullPointerException here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomUserAgent());
  }
}
