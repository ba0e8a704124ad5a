/*
 * Holds a shared DEFAULT instance of OptionalFlagBase built with value 3.
 */
package unnamed;

public final class Level3Shape extends OptionalFlagBase {
    public static final Level3Shape DEFAULT = new Level3Shape(3);

    public Level3Shape(int value) {
        super(value);
    }
}
