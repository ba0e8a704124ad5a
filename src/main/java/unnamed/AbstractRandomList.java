/*
 * Abstract base calling super(false) and carrying the RandomAccess marker.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends HttpClient implements RandomAccess, SizedCollection {
   protected AbstractRandomList() {
      super(false);
   }
}
