/*
 * A StoreHolderBase subclass that only forwards a MediaItem to its superclass constructor.
 */
package unnamed;

public final class ApplicationWrapper extends StoreHolderBase {
    public ApplicationWrapper(androidx.media3.common.MediaItem variant) {
        super(variant);
    }
}
