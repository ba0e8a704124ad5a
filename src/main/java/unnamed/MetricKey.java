/*
 * Metric key with one defined instance, IMAGE_REQUEST_NETWORK_PERCENT, whose equality, hash and
 * text ignore the name passed in.
 */
package unnamed;

public final class MetricKey extends AbstractMetricKey {

    public static final MetricKey IMAGE_REQUEST_NETWORK_PERCENT = new MetricKey("ImageRequestNetworkPercent");

    public MetricKey(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two MetricKey instances are equal whatever name they hold, consistent with the
        // constant hashCode.
        return other instanceof MetricKey;
    }

    @Override
    public int hashCode() {
        return 1461168779;
    }

    @Override
    public String toString() {
        return "ImageRequestNetworkPercent";
    }
}
