/*
 * Holder of an enabled flag and two lists, pending and listeners, both created empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerRegistry {
    public boolean enabled;
    public final ArrayList pending = new ArrayList();
    public final ArrayList listeners = new ArrayList();
}
