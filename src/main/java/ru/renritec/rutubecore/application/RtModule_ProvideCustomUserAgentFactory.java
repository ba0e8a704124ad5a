/*
 * Supplies a String from RtModule's provideCustomUserAgent method each time get() is called. The
 * factory takes no other inputs, and checkNotNullFromProvides turns a null return into a
 * NullPointerException.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RtModule_ProvideCustomUserAgentFactory implements Factory<String> {
  private final RtModule module;

  public RtModule_ProvideCustomUserAgentFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCustomUserAgent(module);
  }

  public static RtModule_ProvideCustomUserAgentFactory create(RtModule module) {
    return new RtModule_ProvideCustomUserAgentFactory(module);
  }

  public static String provideCustomUserAgent(RtModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomUserAgent());
  }
}
