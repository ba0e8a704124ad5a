/*
 * A time source that also reports a duration and a size and maps a long through adjust.
 */
package unnamed;


import kotlin.time.TimeSource;
public interface Timeline2 extends TimeSource {
    long adjust(long j);

    long getDuration();

    int getSize();
}
