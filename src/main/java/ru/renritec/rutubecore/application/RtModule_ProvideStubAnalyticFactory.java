/*
 * Supplies the StubAnalytic built by RtModule.provideStubAnalytic, which takes no inputs. get()
 * delegates to the static method.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.rutubecore.analytics.stub.StubAnalytic;

@DaggerGenerated
public final class RtModule_ProvideStubAnalyticFactory implements Factory<StubAnalytic> {
  private final RtModule module;

  public RtModule_ProvideStubAnalyticFactory(RtModule module) {
    this.module = module;
  }

  @Override
  public StubAnalytic get() {
    return provideStubAnalytic(module);
  }

  public static RtModule_ProvideStubAnalyticFactory create(RtModule module) {
    return new RtModule_ProvideStubAnalyticFactory(module);
  }

  public static StubAnalytic provideStubAnalytic(RtModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStubAnalytic());
  }
}
