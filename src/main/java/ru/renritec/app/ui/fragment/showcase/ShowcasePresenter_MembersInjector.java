/*
 * Fills four fields of an existing ShowcasePresenter from providers stored at construction:
 * endpoint, static data source, favourites manager and router. injectMembers calls each provider's
 * get() once and passes the value to the matching static setter. The setters are plain assignments
 * and can be used on their own when the caller already holds a value. Nothing is resolved when the
 * injector is built, only when injectMembers runs.
 */
package ru.renritec.app.ui.fragment.showcase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import ru.renritec.app.model.datasource.StaticDataSource;
import ru.renritec.app.ui.Router;
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;

@DaggerGenerated
public final class ShowcasePresenter_MembersInjector implements MembersInjector<ShowcasePresenter> {
  private final Provider<Endpoint> endpointProvider;

  private final Provider<StaticDataSource> staticDataSourceProvider;

  private final Provider<FavouritesManager> favouritesManagerProvider;

  private final Provider<Router> routerProvider;

  public ShowcasePresenter_MembersInjector(Provider<Endpoint> endpointProvider,
      Provider<StaticDataSource> staticDataSourceProvider,
      Provider<FavouritesManager> favouritesManagerProvider, Provider<Router> routerProvider) {
    this.endpointProvider = endpointProvider;
    this.staticDataSourceProvider = staticDataSourceProvider;
    this.favouritesManagerProvider = favouritesManagerProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<ShowcasePresenter> create(Provider<Endpoint> endpointProvider,
      Provider<StaticDataSource> staticDataSourceProvider,
      Provider<FavouritesManager> favouritesManagerProvider, Provider<Router> routerProvider) {
    return new ShowcasePresenter_MembersInjector(endpointProvider, staticDataSourceProvider, favouritesManagerProvider, routerProvider);
  }

  @Override
  public void injectMembers(ShowcasePresenter instance) {
    // Fields are set in declaration order. If any get() throws, the fields after it keep whatever
    // they held before, so a failed injection can leave the presenter only partly filled.
    injectEndpoint(instance, endpointProvider.get());
    injectStaticDataSource(instance, staticDataSourceProvider.get());
    injectFavouritesManager(instance, favouritesManagerProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectEndpoint(ShowcasePresenter instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectStaticDataSource(ShowcasePresenter instance,
      StaticDataSource staticDataSource) {
    // The setters do not check for null, so whatever value is passed is stored as is.
    instance.staticDataSource = staticDataSource;
  }

  public static void injectFavouritesManager(ShowcasePresenter instance,
      FavouritesManager favouritesManager) {
    instance.favouritesManager = favouritesManager;
  }

  public static void injectRouter(ShowcasePresenter instance, Router router) {
    instance.router = router;
  }
}
