// The feed's cell-style configuration type (bound in Koin to ActiveFilterRegistry.INSTANCE); written from its callers, which only pass it on and cast it.
package unnamed;

public interface FeedConfig {
}
