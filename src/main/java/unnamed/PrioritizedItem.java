/*
 * Item entry with a priority and an enabled flag, sorted by ascending priority.
 */
package unnamed;

public final class PrioritizedItem implements Comparable {
    public final ItemEntry item;
    public final short priority;
    public final boolean enabled;

    public PrioritizedItem(int priority, ItemEntry item, boolean enabled) {
        // Narrowed to short, so values outside -32768..32767 wrap; for example 40000 becomes
        // -25536.
        this.priority = (short) priority;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final int compareTo(Object other) {
        return this.priority - ((PrioritizedItem) other).priority;
    }
}
