/*
 * Supplies the current moment as a kotlinx.datetime Instant through an interface.
 */
package unnamed;

import kotlinx.datetime.Instant;

public interface Clock {
    Instant now();
}
