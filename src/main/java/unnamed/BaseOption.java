package unnamed;

/**
 * Marker supertype of ConfigurableOption.
 */
public interface BaseOption {
}
