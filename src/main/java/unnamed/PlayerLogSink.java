/*
 * Single-method receiver for player log entries made of a tag, a level, a throwable, raw bytes and
 * an extras map.
 */
package unnamed;

import java.util.Map;

public interface PlayerLogSink {
    void log(String tag, int level, Throwable t, byte[] data, Map extras);
}
