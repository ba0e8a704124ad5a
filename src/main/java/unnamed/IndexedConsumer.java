/*
 * Callback that tells the PlayerListener passed to it about a media item transition, using the
 * index and MediaItem fixed at construction.
 */
package unnamed;

public final class IndexedConsumer implements Action2 {
    public final androidx.media3.common.MediaItem target;
    public final int index;

    public IndexedConsumer(int index, androidx.media3.common.MediaItem target) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object value) {
        int index = this.index;
        ((PlayerListener) value).onMediaItemTransition(index, this.target);
    }
}
