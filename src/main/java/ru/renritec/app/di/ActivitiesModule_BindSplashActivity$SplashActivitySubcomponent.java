/*
 * Declares an Android injector for SplashActivity, with a nested factory type that creates
 * instances of it.
 */
package ru.renritec.app.di;

import dagger.android.AndroidInjector;

import ru.renritec.app.ui.activity.splash.SplashActivity;

public interface ActivitiesModule_BindSplashActivity$SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
  interface Factory extends AndroidInjector.Factory<SplashActivity> {
  }
}
