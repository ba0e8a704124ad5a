/*
 * Immutable holder for one CancellationException, kept as given in a public final field.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationHolder {
    public final CancellationException exception;

    public CancellationHolder(CancellationException cancellationException) {
        this.exception = cancellationException;
    }
}
