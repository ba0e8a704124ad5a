/*
 * Declares a single conversion from a ConversionInput to a kotlinx Flow.
 */
package unnamed;

public interface Converter {
    kotlinx.coroutines.flow.Flow convert(ConversionInput input);
}
