package unnamed;

/**
 * Marker feature type of AbstractHandler.
 */
public interface HandlerFeature {
}
