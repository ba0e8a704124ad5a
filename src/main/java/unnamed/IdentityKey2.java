/*
 * Wraps a key together with cancel and notify flags and a listener list. Equality and hash use
 * only the key, so wrappers of equal keys match in hash collections whatever their flags or
 * listeners.
 */
package unnamed;

public final class IdentityKey2 {
    public boolean cancelled;
    /**
     * Must be non-null, because equals and hashCode call methods on it directly.
     */
    public final Object key;
    public boolean notified;
    public ListenerList listeners;

    public IdentityKey2(Object obj) {
        this.key = obj;
        this.listeners = new ListenerList();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (IdentityKey2.class.equals(cls)) {
                return this.key.equals(((IdentityKey2) obj).key);
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }
}
