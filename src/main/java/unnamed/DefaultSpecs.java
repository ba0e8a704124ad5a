/*
 * Holds one shared AttributeResolver, created with code 3 when the class loads.
 */
package unnamed;

public abstract class DefaultSpecs {
    public static final AttributeResolver defaultSpec = new AttributeResolver((byte) 3);
}
