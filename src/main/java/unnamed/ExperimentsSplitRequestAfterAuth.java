/*
 * Metric key whose equality depends on type alone. Every instance equals every other, all share
 * the fixed hash -1564808423, and toString returns the class name. INSTANCE is the shared
 * instance, built with that same name.
 */
package unnamed;

public final class ExperimentsSplitRequestAfterAuth extends AbstractMetricKey {
    public static final ExperimentsSplitRequestAfterAuth INSTANCE = new ExperimentsSplitRequestAfterAuth("ExperimentsSplitRequestAfterAuth");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ExperimentsSplitRequestAfterAuth;
    }

    @Override
    public final int hashCode() {
        return -1564808423;
    }

    @Override
    public final String toString() {
        return "ExperimentsSplitRequestAfterAuth";
    }

    public ExperimentsSplitRequestAfterAuth(String name) {
        super(name);
    }
}
