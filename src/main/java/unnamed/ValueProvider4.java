/*
 * Supplies one Serializable value when asked.
 */
package unnamed;

import java.io.Serializable;

public interface ValueProvider4
{
    Serializable getValue();
}
