/*
 * Sets the router field of a TvSearchResultsFragment from a stored Provider. create or the
 * constructor only keeps the provider. injectMembers calls get() on it and passes the result to
 * the static injectRouter, which does the plain field assignment.
 */
package ru.renritec.app.ui.fragment.search.results;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;

@DaggerGenerated
public final class TvSearchResultsFragment_MembersInjector implements MembersInjector<TvSearchResultsFragment> {
  private final Provider<Router> routerProvider;

  public TvSearchResultsFragment_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<TvSearchResultsFragment> create(
      Provider<Router> routerProvider) {
    return new TvSearchResultsFragment_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(TvSearchResultsFragment instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(TvSearchResultsFragment instance, Router router) {
    // Direct assignment, so the fragment's router field must be visible to this package.
    instance.router = router;
  }
}
