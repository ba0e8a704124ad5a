/*
 * Base class that keeps the MediaItem given to its constructor in a public final field.
 */
package unnamed;
import androidx.media3.common.MediaItem;

public abstract class StoreHolderBase {
    public final MediaItem store;

    public StoreHolderBase(MediaItem store) {
        this.store = store;
    }
}
