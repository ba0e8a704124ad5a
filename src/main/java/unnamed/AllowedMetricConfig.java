/*
 * Immutable value pairing a metric name with a list of allowed URLs, equal and hashed by both
 * fields together.
 */
package unnamed;

import java.util.List;

public final class AllowedMetricConfig {
    public final List allowedUrls;
    public final String metricName;

    public AllowedMetricConfig(String metricName, List allowedUrls) {
        // The getClass() calls throw NullPointerException on a null argument, so neither field is
        // ever null and hashCode needs no null checks.
        metricName.getClass();
        allowedUrls.getClass();
        this.metricName = metricName;
        this.allowedUrls = allowedUrls;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllowedMetricConfig)) {
            return false;
        }
        AllowedMetricConfig allowedMetricConfig = (AllowedMetricConfig) obj;
        return Objects2.areEqual(this.metricName, allowedMetricConfig.metricName) && Objects2.areEqual(this.allowedUrls, allowedMetricConfig.allowedUrls);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the name hash plus the list hash, which matches equals comparing
        // the same two fields.
        return this.allowedUrls.hashCode() + (this.metricName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AllowedMetricConfig(metricName=" + this.metricName + ", allowedUrls=" + this.allowedUrls + ")";
    }
}
