package unnamed;

public abstract class IntrinsicSizeModifier extends androidx.compose.ui.Modifier.Node implements MeasureModifier {
    @Override
    public final int maxIntrinsicHeight(MeasureContext context, MeasurableNode measurable, int size) {
        return measurable.maxIntrinsicHeight(size);
    }

    @Override
    public final int maxIntrinsicWidth(MeasureContext context, MeasurableNode measurable, int size) {
        return measurable.maxIntrinsicWidth(size);
    }

    @Override
    public final int minIntrinsicHeight(MeasureContext context, MeasurableNode measurable, int size) {
        return measurable.minIntrinsicHeight(size);
    }

    @Override
    public final int minIntrinsicWidth(MeasureContext context, MeasurableNode measurable, int size) {
        return measurable.minIntrinsicWidth(size);
    }
}
