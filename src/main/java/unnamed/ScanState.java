/*
 * Mutable scan counters: count starts at 0, and inString and escaped start false.
 */
package unnamed;

public final class ScanState {
    public int count = 0;
    public boolean inString = false;
    public boolean escaped = false;
}
