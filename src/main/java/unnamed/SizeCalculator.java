/*
 * Computes a packed size from bounds, a size, a layout direction and a content size.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

public interface SizeCalculator {
    long computeSize(androidx.compose.ui.unit.IntRect bounds, long size, LayoutDirection layoutDirection, long contentSize);
}
