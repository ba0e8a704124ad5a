package unnamed;

/**
 * Base of config components such as EmptyComponent.
 */
public abstract class ConfigFactory {
}
