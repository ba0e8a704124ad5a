/*
 * Metric key marker whose instances all equal each other, share one hash code and print the same
 * text.
 */
package unnamed;

public final class ShowcaseLoadMarker extends AbstractMetricKey {
    public static final ShowcaseLoadMarker INSTANCE = new ShowcaseLoadMarker("OnlyLoadMainShowcaseTv");

    public ShowcaseLoadMarker(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ShowcaseLoadMarker) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -649224166;
    }

    @Override
    public final String toString() {
        // The text is fixed, whatever name was passed to the constructor.
        return "OnlyLoadMainShowcaseTv";
    }
}
