/*
 * No-argument action whose kind byte selects what it builds from the same source: kind 0 builds
 * the player events API service, and any other kind builds the events endpoint URL.
 */
package unnamed;

public final class PlayerEventsFactory implements NoArgAction {
  public final byte kind;
  public final PlayerEventsSource source;

  public PlayerEventsFactory(PlayerEventsSource source, byte kind) {
      this.kind = kind;
      this.source = source;
  }

  @Override
  public final Object invoke() {
      switch (kind) {
        case 0: {
          // Resolve the API client factory from the global container and create the events API
          RemoteSourceLoader loader = source.loader;
          final String baseUrl = source.config.apiBaseUrl;
          LoaderContext ctx = BundleCodec.sharedRegistry;
          PlayerEventsApi repo = null;
          // The service is built only once the shared registry exists; the client factory is
          // fetched from its root scope by class, then given the API base URL and the loader.
          if (ctx != null) {
            ApiClientFactory factory = (ApiClientFactory) ((DependencyScope) ctx.container.rootScope).get(KotlinClassLookup.factory.classOf(ApiClientFactory.class), null, null);
            repo = (PlayerEventsApi) factory.build(baseUrl, loader).createService(PlayerEventsApi.class);
          } else {
            MultiAdapter.throwIllegalStateMessage("KoinApplication has not been started");
          }
          return repo;
        }
        default: {
          String baseUrl = source.config.eventsBaseUrl;
          // Prevents a doubled or missing slash, so "a/" and "a" both become "a/player_events/".
          if (IntParser.endsWith(baseUrl, "/", false)) {
            return baseUrl + "player_events/";
          }
          return baseUrl + "/player_events/";
        }
      }
    }
}
