/*
 * Drives a Timeline while the user drags one selection handle, the start or the end one depending
 * on isStartHandle. onStart records the handle's position in root coordinates and resets the
 * accumulated drag. onDrag adds each delta and updates the selection from the new position. onStop
 * and onEnd both clear the active handle and the drag position and show the handles again.
 */
package unnamed;

public final class SelectionHandleDragObserver implements DragObserver {
    public final Timeline timeline;
    public final boolean isStartHandle;

    public SelectionHandleDragObserver(Timeline timeline, boolean isStartHandle) {
        this.timeline = timeline;
        this.isStartHandle = isStartHandle;
    }

    @Override
    public final void onStart() {
        boolean isStart = isStartHandle;
        SelectionAnchor anchor = isStart ? SelectionAnchor.SelectionStart : SelectionAnchor.SelectionEnd;
        Timeline currentTimeline = timeline;
        currentTimeline.setActiveHandle(anchor);
        long anchorPosition = TextRange.collapsed(currentTimeline.getAnchorOffset(isStart));
        LayoutHolder layoutHolder = currentTimeline.layoutHolder;
        // If there is no layout holder or position mapper, only the active handle is set, and
        // startOffset keeps its earlier value.
        if (layoutHolder != null) {
            PositionMapper mapper = layoutHolder.getPositionMapper();
            if (mapper != null) {
                long startOffset = currentTimeline.startOffset = mapper.toRoot(anchorPosition);
                currentTimeline.setDragPosition(new PackedOffset(startOffset));
                // Resetting here keeps deltas from an earlier drag out of this one.
                currentTimeline.dragOffset = 0L;
                currentTimeline.anchorIndex = -1;
                LayoutHolder currentHolder = currentTimeline.layoutHolder;
                if (currentHolder != null) {
                    ((AnimatedValue) currentHolder.handleState).setValue(Boolean.TRUE);
                }
                currentTimeline.setHandlesVisible(false);
            }
        }
    }

    @Override
    public final void onDown(long offset, DragPosition dragPosition) {}

    @Override
    public final void onStop() {
        timeline.setActiveHandle(null);
        timeline.setDragPosition(null);
        timeline.setHandlesVisible(true);
    }

    @Override
    public final void onEnd() {
        timeline.setActiveHandle(null);
        timeline.setDragPosition(null);
        timeline.setHandlesVisible(true);
    }

    @Override
    public final void onDrag(long delta) {
        Timeline currentTimeline = timeline;
        currentTimeline.dragOffset = PackedOffset.plus(currentTimeline.dragOffset, delta);
        // The position is always startOffset plus the running sum of deltas, so deltas of (3,0)
        // then (2,1) place the handle at startOffset plus (5,1).
        long longOffset = PackedOffset.plus(currentTimeline.startOffset, currentTimeline.dragOffset);
        currentTimeline.setDragPosition(new PackedOffset(longOffset));
        currentTimeline.updateSelection(currentTimeline.getCoordinates(),
                currentTimeline.getDragPosition().packedValue, false, isStartHandle, IoKt.IO, true);
        currentTimeline.setHandlesVisible(false);
    }

    @Override
    public final void onCancel() {}
}
