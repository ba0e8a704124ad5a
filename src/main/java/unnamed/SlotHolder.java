package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SlotHolder {
    public final PlaybackHandler source;
    public final AtomicReference pending;

    public SlotHolder(PlaybackHandler source) {
        this.source = source;
        // pending starts empty. AtomicReference lets it be swapped between threads.
        this.pending = new AtomicReference<>(null);
    }
}
