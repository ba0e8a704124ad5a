/*
 * Lookup between microsecond times, indices and the items present at a time.
 */
package unnamed;

import java.util.List;

public interface TimeIndex {
    int indexForTimeUs(long timeUs);

    List items(long timeUs);

    long timeUs(int index);

    int size();
}
