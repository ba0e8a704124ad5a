/*
 * Declares an Android injector for MainActivity, with a nested factory type that creates it.
 */
package ru.renritec.app.di;

import dagger.android.AndroidInjector;

import ru.renritec.app.MainActivity;

public interface ActivitiesModule_BindRootActivity$MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  interface Factory extends AndroidInjector.Factory<MainActivity> {
  }
}
