/*
 * Sets the Prefs field of a SecondsChoiceFragment from a single provider, which is asked again on
 * every injectMembers call after create or the constructor has built the injector.
 */
package ru.renritec.app.ui.fragment.choosetime;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.prefs.Prefs;

public final class SecondsChoiceFragment_MembersInjector implements MembersInjector<SecondsChoiceFragment> {
  private final Provider<Prefs> prefsProvider;

  public SecondsChoiceFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SecondsChoiceFragment> create(Provider<Prefs> prefsProvider) {
    return new SecondsChoiceFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(SecondsChoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must remain non-private because this class assigns it directly.
    instance.prefs = prefsProvider.get();
  }
}
