/*
 * Singleton marker state. getReference returns the interface default, any NotAvailableState equals
 * any other, and hashCode and toString return fixed constants.
 */
package unnamed;

public final class NotAvailableState implements ReferenceProvider {

    public static final NotAvailableState INSTANCE = new NotAvailableState();

    @Override
    public final PlayerControls2 getReference() {
        // The casts route the default result through Void, so only a null result can pass without
        // a ClassCastException.
        return (PlayerControls2) (Object) (Void) (Object) ReferenceProvider.super.getReference();
    }

    @Override
    public final String toString() {
        return "InitializingNotAvailable";
    }

    @Override
    public final int hashCode() {
        return -974843207;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotAvailableState)) {
            return false;
        }
        return true;
    }
}
