/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;
import java.util.List;

public class MediaQueue {
    private final List<MediaQueueItem> items;

    MediaQueue(List<MediaQueueItem> items) { this.items = items; }

    public int getItemCount() { return items.size(); }

    public MediaQueueItem getItemAtIndex(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
