/*
 * Sets the pushManager field of an existing OneSignalPushHandler from a PushManager provider. The
 * constructor and create only keep the provider, and each injectMembers call does the actual
 * lookup.
 */
package ru.renritec.app.manager.push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneSignalPushHandler_MembersInjector implements MembersInjector<OneSignalPushHandler> {
  private final Provider<PushManager> pushManagerProvider;

  public OneSignalPushHandler_MembersInjector(Provider<PushManager> pushManagerProvider) {
    this.pushManagerProvider = pushManagerProvider;
  }

  public static MembersInjector<OneSignalPushHandler> create(Provider<PushManager> pushManagerProvider) {
    return new OneSignalPushHandler_MembersInjector(pushManagerProvider);
  }

  @Override
  public void injectMembers(OneSignalPushHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether handlers share one PushManager depends
    // on how that provider is scoped.
    instance.pushManager = pushManagerProvider.get();
  }
}
