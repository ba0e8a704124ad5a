/*
 * Subclass of MessageBuilder that adds nothing and passes its gdh prototype to the superclass
 * constructor.
 */
package unnamed;

public final class DelegatingNode2 extends MessageBuilder {

    public DelegatingNode2(gdh prototype) {
        super(prototype);
    }
}
