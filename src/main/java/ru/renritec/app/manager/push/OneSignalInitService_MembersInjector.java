/*
 * Fills the prefs field of an already constructed OneSignalInitService with a value from the Prefs
 * provider. This is the field-injection step a Dagger component runs after creation; create and
 * the constructor only store the provider.
 */
package ru.renritec.app.manager.push;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.prefs.Prefs;

public final class OneSignalInitService_MembersInjector implements MembersInjector<OneSignalInitService> {
  private final Provider<Prefs> prefsProvider;

  public OneSignalInitService_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<OneSignalInitService> create(Provider<Prefs> prefsProvider) {
    return new OneSignalInitService_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(OneSignalInitService instance) {
    // A null target fails fast with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }
}
