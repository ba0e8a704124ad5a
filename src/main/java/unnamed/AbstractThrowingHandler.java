/*
 * Base measure policy that still leaves the measure step to subclasses, since it is abstract and
 * does not implement it. Its four final intrinsic-size queries all throw an IllegalStateException
 * with the stored message, so a parent asking a layout that uses this policy for a min or max
 * intrinsic width or height gets that exception instead of a size.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;
import java.util.List;

public abstract class AbstractThrowingHandler implements MeasurePolicy {
    /**
     * Text of every exception thrown here; a null message makes each query throw a
     * NullPointerException from toString() instead.
     */
    public final String message;

    public AbstractThrowingHandler(String message) {
        this.message = message;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope frameContext, List<? extends IntrinsicMeasurable> list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope frameContext, List<? extends IntrinsicMeasurable> list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope frameContext, List<? extends IntrinsicMeasurable> list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope frameContext, List<? extends IntrinsicMeasurable> list, int i) {
        throw new IllegalStateException(this.message.toString());
    }
}
