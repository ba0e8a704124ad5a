/*
 * Produces items solely through its single iterator() method.
 */
package unnamed;

import java.util.Iterator;

public interface EventSequence {
	Iterator iterator();
}
