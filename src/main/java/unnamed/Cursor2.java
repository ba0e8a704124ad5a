/*
 * Declares a time-indexed source: an item and a vector looked up by a long time, a total duration,
 * readiness, and an end check that counts the duration itself as past the end.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
public interface Cursor2 {
    Object getCurrent();

    long getDuration();

    ValueConverter getState();

    default boolean isAfter(long j2) {
        return j2 >= getDuration();
    }

    boolean isReady();

    Object getItem(long j2);

    AnimationVector positionAt(long j2);
}
