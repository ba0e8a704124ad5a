/*
 * Supplies a duration for a given text selector and index.
 */
package unnamed;

public interface DurationProvider2 {


    public abstract long getDurationUs(TextSelector selector, int index);
}
