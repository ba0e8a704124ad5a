package unnamed;

import java.io.Serializable;

/**
 * A mutable int holder whose toString prints only the number, e.g. "5".
 */
public final class IntBox implements Serializable {
    public int element;

    public final String toString() {
        return String.valueOf(this.element);
    }
}
