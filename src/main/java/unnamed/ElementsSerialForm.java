/*
 * Serialization proxy that stores a list's elements as an array. On deserialization readResolve
 * replaces it with an ImmutableList copy, which throws NullPointerException if any element is
 * null.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.io.Serializable;

public final class ElementsSerialForm implements Serializable {
    private static final long serialVersionUID = 0;
    final Object[] elements;

    public ElementsSerialForm(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        return ImmutableList.copyOf(this.elements);
    }
}
