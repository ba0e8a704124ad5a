/*
 * One process-wide, insertion-ordered set of observers, shared through a static field with no
 * locking.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ObserverRegistry {

    public static final LinkedHashSet observers = new LinkedHashSet<>();

}
