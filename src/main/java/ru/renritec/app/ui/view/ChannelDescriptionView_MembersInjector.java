/*
 * Assigns the router field of an existing ChannelDescriptionView. injectMembers asks the provider
 * kept at construction for a Router and passes the value to the static injectRouter. That setter
 * can also be called directly with a Router the caller already has.
 */
package ru.renritec.app.ui.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;

@DaggerGenerated
public final class ChannelDescriptionView_MembersInjector implements MembersInjector<ChannelDescriptionView> {
  private final Provider<Router> routerProvider;

  public ChannelDescriptionView_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<ChannelDescriptionView> create(
      Provider<Router> routerProvider) {
    return new ChannelDescriptionView_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(ChannelDescriptionView instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(ChannelDescriptionView instance, Router router) {
    instance.router = router;
  }
}
