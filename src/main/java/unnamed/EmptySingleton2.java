/*
 * Serializable singleton whose readResolve returns INSTANCE, so deserializing never yields a
 * second instance.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class EmptySingleton2 implements Serializable {
    public static final EmptySingleton2 INSTANCE = new EmptySingleton2();

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }
}
