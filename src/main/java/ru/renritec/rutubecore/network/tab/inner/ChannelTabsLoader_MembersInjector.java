/*
 * Sets the coreFeatureProvider field on an existing ChannelTabsLoader from a Provider kept since
 * construction. The static setter can also be called on its own with a ready value.
 */
package ru.renritec.rutubecore.network.tab.inner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider;

public final class ChannelTabsLoader_MembersInjector implements MembersInjector<ChannelTabsLoader> {
  private final Provider<CoreFeatureProvider> coreFeatureProvider;

  public ChannelTabsLoader_MembersInjector(Provider<CoreFeatureProvider> coreFeatureProvider) {
    this.coreFeatureProvider = coreFeatureProvider;
  }

  @Override
  public void injectMembers(ChannelTabsLoader instance) {
    // Provider.get runs on every call, so whether injected instances share one value depends on
    // the binding's scope.
    injectCoreFeatureProvider(instance, coreFeatureProvider.get());
  }

  public static void injectCoreFeatureProvider(ChannelTabsLoader instance,
      CoreFeatureProvider coreFeatureProvider) {
    instance.coreFeatureProvider = coreFeatureProvider;
  }
}
