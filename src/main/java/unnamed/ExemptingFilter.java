/*
 * LoadPolicy that lets a request through whenever its source is active. Otherwise the filter must
 * not be suspended, the request must be forced or allowAll set, and the parent policy must accept
 * it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExemptingFilter extends LoadPolicy {
    public boolean allowAll = true;
    public final AtomicBoolean suspended = new AtomicBoolean(false);

    public ExemptingFilter() {
        super(new BitBuffer((byte) 0), 15000, 15000, 15000, 15000, true);
    }

    @Override
    public final boolean accepts(LoadState urlReference) {
        return urlReference.source.isActive() || !this.suspended.get() && (urlReference.forced || this.allowAll) && super.accepts(urlReference);
    }
}
