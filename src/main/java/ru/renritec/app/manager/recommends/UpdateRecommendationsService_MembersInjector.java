/*
 * Fills the appContext and endpoint fields of an UpdateRecommendationsService that already exists,
 * so the object does not have to build them itself. injectMembers resolves both providers and
 * writes the fields directly. The service must not use either field before this has run. The
 * fields are assigned by direct access, so they cannot be private.
 */
package ru.renritec.app.manager.recommends;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.endpoint.Endpoint;

public final class UpdateRecommendationsService_MembersInjector implements MembersInjector<UpdateRecommendationsService> {
  private final Provider<Context> appContextProvider;

  private final Provider<Endpoint> endpointProvider;

  public UpdateRecommendationsService_MembersInjector(Provider<Context> appContextProvider,
      Provider<Endpoint> endpointProvider) {
    this.appContextProvider = appContextProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public void injectMembers(UpdateRecommendationsService instance) {
    // The context is set before the endpoint, and each provider is asked once per injectMembers
    // call.
    injectAppContext(instance, appContextProvider.get());
    injectEndpoint(instance, endpointProvider.get());
  }

  /**
   * Static setters let other injection code set a single field with a value it already holds.
   */
  public static void injectAppContext(UpdateRecommendationsService instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectEndpoint(UpdateRecommendationsService instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }
}
