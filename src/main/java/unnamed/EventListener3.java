/*
 * Receives one box as a ParsableByteArray together with its time in microseconds.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public interface EventListener3 {

    void onEvent(
            long timeUs,
            ParsableByteArray box
    );
}
