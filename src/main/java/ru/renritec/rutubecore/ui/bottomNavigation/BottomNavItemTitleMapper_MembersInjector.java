/*
 * Injects a Context into a BottomNavItemTitleMapper on demand. The injector holds a Provider from
 * construction or from create, and each injectMembers call takes a Context from it and passes it
 * to injectContext, which assigns the mapper's context field.
 */
package ru.renritec.rutubecore.ui.bottomNavigation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class BottomNavItemTitleMapper_MembersInjector implements MembersInjector<BottomNavItemTitleMapper> {
  private final Provider<Context> contextProvider;

  public BottomNavItemTitleMapper_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BottomNavItemTitleMapper> create(Provider<Context> contextProvider) {
    return new BottomNavItemTitleMapper_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(BottomNavItemTitleMapper instance) {
    // The Provider is asked anew on every call, so whether several mappers get the same Context
    // depends on how the Provider is bound.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(BottomNavItemTitleMapper instance, Context context) {
    instance.context = context;
  }
}
