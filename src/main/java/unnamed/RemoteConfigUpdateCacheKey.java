/*
 * Metric key whose equality depends on class alone. equals accepts any RemoteConfigUpdateCacheKey,
 * hashCode is constant and toString is fixed, so every instance behaves the same whatever name it
 * was given.
 */
package unnamed;

public final class RemoteConfigUpdateCacheKey extends AbstractMetricKey {

    public static final RemoteConfigUpdateCacheKey INSTANCE = new RemoteConfigUpdateCacheKey("RemoteConfigUpdateCache");

    public RemoteConfigUpdateCacheKey(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof RemoteConfigUpdateCacheKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -320623247;
    }

    @Override
    public final String toString() {
        return "RemoteConfigUpdateCache";
    }
}
