/*
 * A stateless shared provider whose value is always 0.
 */
package unnamed;

public final class ZeroValue extends ValueProvider {

    public static final ZeroValue INSTANCE = new ZeroValue();

    @Override
    public final int getValue() {
        return 0;
    }
}
