/*
 * Fills the prefs field of an OneSignalInitService that has already been constructed, using a
 * value from the Prefs provider. The field stays unset until injectMembers runs.
 */
package ru.renritec.app.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.prefs.Prefs;

@SuppressWarnings("all")
public final class OneSignalInitService_MembersInjector implements MembersInjector<OneSignalInitService> {
  private final Provider<Prefs> prefsProvider;

  public OneSignalInitService_MembersInjector(Provider<Prefs> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<OneSignalInitService> create(Provider<Prefs> prefsProvider) {
    return new OneSignalInitService_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(OneSignalInitService instance) {
    // A null target is rejected before the provider is called, and the error message names the
    // cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }
}
