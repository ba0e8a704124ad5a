/*
 * Immutable record tying a ContentItem to a start and an end time in milliseconds, stored exactly
 * as passed.
 */
package unnamed;

public final class TimedItem {
    public final ContentItem item;
    public final long startMs;
    public final long endMs;

    public TimedItem(ContentItem item, long startMs, long endMs) {
        this.item = item;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
