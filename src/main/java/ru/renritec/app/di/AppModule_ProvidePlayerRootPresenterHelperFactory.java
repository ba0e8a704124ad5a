/*
 * Supplies PlayerRootPresenterHelper by passing the application CoroutineScope to AppModule's
 * provider method. The scope is fetched from its Provider on each get(), and the factory keeps no
 * instance. Each call therefore asks the module again, and any single-instance behaviour must come
 * from how the component uses this factory.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.rutubecore.ui.activity.player.PlayerRootPresenterHelper;

@DaggerGenerated
public final class AppModule_ProvidePlayerRootPresenterHelperFactory implements Factory<PlayerRootPresenterHelper> {
  private final AppModule module;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public AppModule_ProvidePlayerRootPresenterHelperFactory(AppModule module,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public PlayerRootPresenterHelper get() {
    return providePlayerRootPresenterHelper(module, applicationScopeProvider.get());
  }

  public static AppModule_ProvidePlayerRootPresenterHelperFactory create(AppModule module,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new AppModule_ProvidePlayerRootPresenterHelperFactory(module, applicationScopeProvider);
  }

  public static PlayerRootPresenterHelper providePlayerRootPresenterHelper(AppModule instance,
      CoroutineScope applicationScope) {
    // If the module returns null, this throws NullPointerException instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerRootPresenterHelper(applicationScope));
  }
}
