/*
 * Value object pairing a Strategy with optional start and end positions in milliseconds, with
 * field-wise equality, hashing and text.
 */
package unnamed;

import ru.renritec.multiplatform.shared.skipintroandtitles.Strategy;

public final class ShowPosition {

    public final Strategy strategy;

    public final Integer startPositionMs;

    public final Integer endPositionMs;

    public ShowPosition(Strategy strategy, Integer startPositionMs, Integer endPositionMs) {
        this.strategy = strategy;
        this.startPositionMs = startPositionMs;
        this.endPositionMs = endPositionMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowPosition)) {
            return false;
        }
        ShowPosition that = (ShowPosition) other;
        // Strategy is compared by identity, while the positions use null-aware equality, so two
        // null positions match.
        if (strategy != that.strategy) {
            return false;
        }
        if (!Checks.areEqual(startPositionMs, that.startPositionMs)) {
            return false;
        }
        if (!Checks.areEqual(endPositionMs, that.endPositionMs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Strategy strategy = this.strategy;
        // Combines the fields in order, multiplying by 31 and using 0 for null. For example, a
        // null strategy, start 5 and end null give (0 + 5) * 31 + 0 = 155.
        int hashCode = (strategy == null ? 0 : strategy.hashCode()) * 31;
        Integer start = startPositionMs;
        int i = (hashCode + (start == null ? 0 : start.hashCode())) * 31;
        Integer end = endPositionMs;
        return i + (end != null ? end.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text form is labelled Show, not ShowPosition.
        return "Show(strategy=" + strategy + ", startPositionMs=" + startPositionMs + ", endPositionMs=" + endPositionMs + ")";
    }
}
