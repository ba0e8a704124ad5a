package unnamed;

/** Marker supertype of the provider interfaces (ScreenProvider, FallbackProvider). */
public interface BaseProvider {
}
