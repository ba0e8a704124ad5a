package unnamed;

import java.io.Serializable;

/**
 * The fixed serialVersionUID of 1 keeps this class's serialized descriptor stable across changes.
 */
public abstract class AbstractSerializable implements Serializable {

    /** The serialVersionUID for this class. */
    private static final long serialVersionUID = 1;

}
