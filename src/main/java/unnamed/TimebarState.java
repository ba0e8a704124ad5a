/*
 * Immutable snapshot of a player time bar's size, position, progress, thumb data and segment
 * lists. The constructor also derives three pixel values: half of the low packed size value, the
 * progress position along the high packed value, and the thumb position while dragging. equals and
 * hashCode cover every constructor argument but not the derived values, which follow from those
 * arguments. toString labels the output TimebarStateInfo.
 */
package unnamed;

import java.util.Objects;

public final class TimebarState {
    /** Полный размер таймбара. */
    public final long timebarSize;

    /** Толщина таймбара в пикселях. */
    public final float timebarThicknessPx;

    /** Позиция таймбара в root(вью на которой таймбар). */
    public final long positionInRoot;

    /** Максимальное значение прогресса в мс. */
    public final float maxProgressMs;

    /** Текущий прогресс в мс. */
    public final long currentProgressMs;

    /** Текущий буферизованный прогресс в мс. */
    public final long bufferedProgressMs;

    /** Перетаскивается ли thumb. */
    public final boolean isDragging;

    /** Позиция thumb в px. */
    public final long thumbPosition;

    /** Радиус круга thumb в px. */
    public final float thumbRadiusPx;

    /** Позиция, куда перетаскивается thumb. */
    public final float thumbDraggingPosition;

    /** Сегменты на таймбаре. */
    public final ReadOnlyList segments;

    /** Веса сегментов. */
    public final ReadOnlyList segmentsWeights;

    /** Пространство между сегментами в px. */
    public final float spaceBetweenSegmentsPx;

    /** Половина высоты таймбара в px. */
    public final float halfThumbSize;

    /** Прогресс таймбара в px. */
    public final float progressPx;

    /** Позиция перетаскиваемого thumb в px, без перетаскивания равна progressPx. */
    public final float draggingPx;

    public TimebarState(
            long timebarSize,
            float timebarThicknessPx,
            long positionInRoot,
            float maxProgressMs,
            long currentProgressMs,
            long bufferedProgressMs,
            boolean isDragging,
            long thumbPosition,
            float thumbRadiusPx,
            float thumbDraggingPosition,
            ReadOnlyList segments,
            ReadOnlyList segmentsWeights,
            float spaceBetweenSegmentsPx
    ) {
        // Both lists must be non-null, but empty lists are accepted.
        Objects.requireNonNull(segments);
        Objects.requireNonNull(segmentsWeights);
        this.timebarSize = timebarSize;
        this.timebarThicknessPx = timebarThicknessPx;
        this.positionInRoot = positionInRoot;
        this.maxProgressMs = maxProgressMs;
        this.currentProgressMs = currentProgressMs;
        this.bufferedProgressMs = bufferedProgressMs;
        this.isDragging = isDragging;
        this.thumbPosition = thumbPosition;
        this.thumbRadiusPx = thumbRadiusPx;
        this.thumbDraggingPosition = thumbDraggingPosition;
        this.segments = segments;
        this.segmentsWeights = segmentsWeights;
        this.spaceBetweenSegmentsPx = spaceBetweenSegmentsPx;
        // timebarSize packs two floats: the high 32 bits and the low 32 bits
        this.halfThumbSize = Float.intBitsToFloat((int) (0xffffffffL & timebarSize)) / 2.0F;
        // The high half is the length that the progress fractions below are scaled by.
        float timebarLengthPx = Float.intBitsToFloat((int) (timebarSize >> 32));
        // Progress is clamped to the range 0 to 1 before scaling, so values past the maximum stay
        // at the bar's end. Example: 30000 of 60000 ms on a 400 px length gives 200 px, and 90000
        // ms gives 400 px.
        this.progressPx = Objects2.clamp((float) currentProgressMs / maxProgressMs, 0.0F, 1.0F) * timebarLengthPx;
        // While dragging, the drag position is scaled by the same length but without clamping.
        // Example: 45000 of 60000 on 400 px gives 300 px. When not dragging, the value equals
        // progressPx.
        this.draggingPx = isDragging
                ? thumbDraggingPosition / maxProgressMs * Float.intBitsToFloat((int) (timebarSize >> 32)) : this.progressPx;
    }

    /**
     * Packed size and offset are compared through their helpers. Floats use Float.compare, so NaN
     * equals NaN and 0.0 differs from -0.0.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimebarState)) return false;
        TimebarState that = (TimebarState) other;
        return Size3.equalsPacked(this.timebarSize, that.timebarSize) &&
                Float.compare(this.timebarThicknessPx, that.timebarThicknessPx) == 0 &&
                PackedOffset.equalsImpl(this.positionInRoot, that.positionInRoot) &&
                Float.compare(this.maxProgressMs, that.maxProgressMs) == 0 &&
                this.currentProgressMs == that.currentProgressMs &&
                this.bufferedProgressMs == that.bufferedProgressMs &&
                this.isDragging == that.isDragging &&
                this.thumbPosition == that.thumbPosition &&
                Float.compare(this.thumbRadiusPx, that.thumbRadiusPx) == 0 &&
                Float.compare(this.thumbDraggingPosition, that.thumbDraggingPosition) == 0 &&
                Objects2.areEqual(this.segments, that.segments) &&
                Objects2.areEqual(this.segmentsWeights, that.segmentsWeights) &&
                Float.compare(this.spaceBetweenSegmentsPx, that.spaceBetweenSegmentsPx) == 0;
    }

    /**
     * Fields are folded in the same order as equals, each step with multiplier 31.
     * spaceBetweenSegmentsPx is added last without a multiply.
     */
    public final int hashCode() {
        int result = Long.hashCode(this.timebarSize) * 31;
        result = FloatHasher.combineFloat(this.timebarThicknessPx, result, 31);
        result = HashUtils.hashWithLong(result, 31, this.positionInRoot);
        result = FloatHasher.combineFloat(this.maxProgressMs, result, 31);
        result = HashUtils.hashWithLong(result, 31, this.currentProgressMs);
        result = HashUtils.hashWithLong(result, 31, this.bufferedProgressMs);
        result = HashUtils.hashWithBoolean(result, 31, this.isDragging);
        result = HashUtils.hashWithLong(result, 31, this.thumbPosition);
        result = FloatHasher.combineFloat(this.thumbRadiusPx, result, 31);
        result = FloatHasher.combineFloat(this.thumbDraggingPosition, result, 31);
        result = FloatHasher.hashWith(this.segments, result, 31);
        result = FloatHasher.hashWith(this.segmentsWeights, result, 31);
        return Float.hashCode(this.spaceBetweenSegmentsPx) + result;
    }

    /**
     * Packed size and position are formatted by their helpers rather than printed as raw longs.
     */
    public final String toString() {
        String size = Size3.formatSize(this.timebarSize);
        String position = PackedOffset.describe(this.positionInRoot);
        return "TimebarStateInfo(timebarSize=" + size +
                ", timebarThicknessPx=" + this.timebarThicknessPx +
                ", positionInRoot=" + position +
                ", maxProgressMs=" + this.maxProgressMs +
                ", currentProgressMs=" + this.currentProgressMs +
                ", bufferedProgressMs=" + this.bufferedProgressMs +
                ", isDragging=" + this.isDragging +
                ", thumbPosition=" + this.thumbPosition +
                ", thumbRadiusPx=" + this.thumbRadiusPx +
                ", thumbDraggingPosition=" + this.thumbDraggingPosition +
                ", segments=" + this.segments +
                ", segmentsWeights=" + this.segmentsWeights +
                ", spaceBetweenSegmentsPx=" + this.spaceBetweenSegmentsPx + ")";
    }
}
