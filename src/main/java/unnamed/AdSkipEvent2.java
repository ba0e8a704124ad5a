/*
 * Singleton metric key for an ad skip: equality depends only on the class, never on the name, with
 * a fixed hash and fixed display text.
 */
package unnamed;

public final class AdSkipEvent2 extends AbstractMetricKey {
    public static final AdSkipEvent2 AD_SKIP = new AdSkipEvent2("ad_skip");

    public AdSkipEvent2(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class equals any other, whatever name it was built with.
        if (!(other instanceof AdSkipEvent2)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1844218924;
    }

    @Override
    public final String toString() {
        return "AdSkip";
    }
}
