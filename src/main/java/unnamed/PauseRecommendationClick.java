/*
 * Metric key singleton whose INSTANCE passes a fixed key string to AbstractMetricKey. equals
 * checks only the runtime type, so every instance equals every other, which matches the constant
 * hashCode.
 */
package unnamed;

public final class PauseRecommendationClick extends AbstractMetricKey {
    public static final PauseRecommendationClick INSTANCE = new PauseRecommendationClick("pause_recomendation_click");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PauseRecommendationClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 876010123;
    }

    @Override
    public final String toString() {
        return "PauseRecommendationClick";
    }

    public PauseRecommendationClick(String key) {
        super(key);
    }
}
