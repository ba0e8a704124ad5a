package unnamed;

/**
 * Base of sharing options such as SharedDefault.
 */
public abstract class SharingOption {
}
