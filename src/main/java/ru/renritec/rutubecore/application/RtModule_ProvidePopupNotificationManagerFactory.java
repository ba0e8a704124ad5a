/*
 * Produces PopupNotificationManager on demand. get() resolves the multiplatform ResourcesProvider
 * and passes it through the static providePopupNotificationManager to RtModule.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager;
import ru.renritec.multiplatform.core.resources.ResourcesProvider;

/**
 * Builds PopupNotificationManager from the multiplatform ResourcesProvider. That type is not
 * ru.renritec.core.ResourcesProvider from RtModule_ProvideResourcesProviderFactory, so neither
 * binding can stand in for the other.
 */
@DaggerGenerated
public final class RtModule_ProvidePopupNotificationManagerFactory implements Factory<PopupNotificationManager> {
  private final RtModule module;

  /**
   * Must be bound to the multiplatform ResourcesProvider type imported above. A binding of the
   * other ResourcesProvider does not satisfy this field.
   */
  private final Provider<ResourcesProvider> resourcesProvider;

  public RtModule_ProvidePopupNotificationManagerFactory(RtModule module,
      Provider<ResourcesProvider> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PopupNotificationManager get() {
    // The resources provider is fetched at each call, so every get() reaches the module again.
    return providePopupNotificationManager(module, resourcesProvider.get());
  }

  public static RtModule_ProvidePopupNotificationManagerFactory create(RtModule module,
      Provider<ResourcesProvider> resourcesProvider) {
    return new RtModule_ProvidePopupNotificationManagerFactory(module, resourcesProvider);
  }

  public static PopupNotificationManager providePopupNotificationManager(RtModule instance,
      ResourcesProvider resourcesProvider) {
    // Throws NullPointerException if the module returns null for the manager.
    return Preconditions.checkNotNullFromProvides(instance.providePopupNotificationManager(resourcesProvider));
  }
}
