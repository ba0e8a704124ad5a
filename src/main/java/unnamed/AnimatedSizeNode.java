/*
 * Measures its single child and reports the child's own size to layout. On normal passes, and on
 * the first lookahead pass, it also asks targetCalculator for a target and a value from the
 * child's packed size and the constraints, then pushes them into animatable. After a lookahead
 * pass, hasMeasured stays true until resetMeasurement clears it.
 */
package unnamed;

public final class AnimatedSizeNode extends androidx.compose.ui.Modifier.Node implements MeasureModifier {
    public AnchoredAnimation animatable;
    public BinaryFunction targetCalculator;
    public boolean hasMeasured;
    public AxisOrientation lookaheadMeasure;

    @Override
    public final void resetMeasurement() {
        this.hasMeasured = false;
    }

    @Override
    public final SizedSurface measure(LayoutScope scope, MeasurableItem measurable, long j) {
        PlacedItem placeableMeasure = measurable.measure(j);
        // Lookahead passes after the first are skipped, so during lookahead the target is computed
        // only once until the flag is reset.
        if (!scope.isLookingAhead() || !this.hasMeasured) {
            int i = placeableMeasure.centerX;
            // centerX goes into the high 32 bits and centerY into the low 32. The mask stops a
            // negative centerY from sign-extending over the high half; for example, 100 and 40
            // pack to (100 << 32) | 40.
            long packedValue = placeableMeasure.centerY & 4294967295L;
            AnalyticsParam di = (AnalyticsParam) this.targetCalculator.invoke(new PackedValue(packedValue | ((long) i << 32)), new ConstraintsHolder(j));
            AnchoredAnimation animatable = this.animatable;
            TargetValue target = (TargetValue) di.first();
            Object value = di.second();
            if (!ObjectChecks.areEqual(animatable.getTargetValue(), target)) {
                ((MutableValue) animatable.targetState).setValue(target);
                SimpleLock lock = animatable.lockHolder.lock;
                // If the lock is free, the offset and current value are updated now; otherwise the
                // value is kept as a pending target.
                boolean locked = lock.tryLock();
                if (locked) {
                    try {
                        OffsetState offset = animatable.offset;
                        float position = animatable.getTargetValue().positionOf(value);
                        // A NaN position leaves the offset and the pending target as they were.
                        if (!Float.isNaN(position)) {
                            OffsetState.set(offset, position);
                            animatable.updateTarget(null);
                        }
                        animatable.updateCurrent(value);
                    } finally {
                        lock.unlock(null);
                    }
                }
                if (!locked) {
                    animatable.updateTarget(value);
                }
            }
        }
        this.hasMeasured = scope.isLookingAhead() || this.hasMeasured;
        return scope.layout(placeableMeasure.centerX, placeableMeasure.centerY, ConfigKeys.DEFAULT, new LaunchChromeTabCallback(scope, this, placeableMeasure, (byte) 7));
    }
}
