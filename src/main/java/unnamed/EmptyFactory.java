/*
 * A BaseFactory with no members of its own, shared through one INSTANCE.
 */
package unnamed;

public final class EmptyFactory extends BaseFactory {

    public static final EmptyFactory INSTANCE = new EmptyFactory();

}
