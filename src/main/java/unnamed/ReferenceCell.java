package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceCell {
    /**
     * The atomic slot starts empty and is paired with the holder from as8.a().
     */
    public final AtomicReference reference = new AtomicReference<>(null);
    public final zr8 subscriptions = as8.a();
}
