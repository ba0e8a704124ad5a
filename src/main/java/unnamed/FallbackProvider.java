/*
 * Interface adding a default getFallback that returns Bias.DEFAULT unless an implementer overrides
 * it.
 */
package unnamed;

public interface FallbackProvider extends BaseProvider{
    public default Bias getFallback() {
        return Bias.DEFAULT;
    }
}
