package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

public interface SizeCalculator {
    long computeSize(ce6 bounds, long size, LayoutDirection layoutDirection, long contentSize);
}
