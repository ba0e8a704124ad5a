/*
 * Metric key whose key string is "ad_50". Every Ad50Type equals every other one and all share one
 * fixed hash, so a new instance still matches INSTANCE as a map key.
 */
package unnamed;

public final class Ad50Type extends AbstractMetricKey {
    public static final Ad50Type INSTANCE = new Ad50Type("ad_50");

    public Ad50Type(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Ad50Type) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1087952368;
    }

    @Override
    public final String toString() {
        return "Ad50";
    }
}
