/*
 * Pairs a MediaItem, which is handed to the StoreHolderBase constructor, with a timestamp and two
 * boolean flags, all fixed at construction.
 */
package unnamed;
import androidx.media3.common.MediaItem;

public final class TimedFlags extends StoreHolderBase {

    public final long timestamp;
    public final boolean flagOne;
    public final boolean flagTwo;

    public TimedFlags(long timestamp, MediaItem storeData, boolean flagOne, boolean flagTwo) {
        super(storeData);
        this.timestamp = timestamp;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

}
