/*
 * Abstract random-access float list backed by a public float array; subclasses supply add and
 * removeAt.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class PrimitiveFloatList extends FloatListBase implements RandomAccess {
    public float[] data;

    public abstract void add(float value);

    public abstract void removeAt(int index);
}
