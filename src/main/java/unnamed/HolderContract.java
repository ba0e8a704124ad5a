package unnamed;

/**
 * Marker type of holders such as ServiceHolder2.
 */
public interface HolderContract {
}
