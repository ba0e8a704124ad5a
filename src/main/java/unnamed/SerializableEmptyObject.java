/*
 * Serializable singleton whose readResolve makes deserialization return EmptyValue.EMPTY rather
 * than a new instance.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableEmptyObject implements Serializable {
    private static final long serialVersionUID = 0L;
    public static final SerializableEmptyObject INSTANCE = new SerializableEmptyObject();

    private final Object readResolve() {
        return EmptyValue.EMPTY;
    }
}
