/*
 * Holder subclass built from a String through Holder's no-argument constructor.
 */
package unnamed;

public final class NonNullHolder extends Holder {

    public NonNullHolder(String value) {
        super();
    }
}
