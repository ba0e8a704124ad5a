/*
 * Turns a drag gesture into a text selection on a Timeline state. onStart claims the SelectionEnd
 * handle. If the touch is on text, it starts a selection at the touch; otherwise it places a
 * collapsed cursor at the nearest offset. onDrag adds each delta to the drag total and extends the
 * selection from the start offset. onStop and onCancel both call finishSelection, which clears the
 * drag state, sets which handles are visible, and reports the selection only if isDragging is
 * still true. Calls are expected in the order onStart, any number of onDrag calls, then onStop or
 * onCancel; onDown and onUp do nothing.
 */
package unnamed;

public final class SelectionDragHandler implements DragObserver {
    public final Timeline state;
    /**
     * Set to true by each onStart that proceeds. It becomes false when the touch lands off text or
     * a drag yields a range that differs from the stored selectionRange.
     */
    public boolean isDragging;
    /**
     * The DragPosition adjustment used for selection updates; it is taken from onStart and reset
     * to the default in finishSelection.
     */
    public DragPosition dragStartFlag;
    /**
     * The last range computed during the gesture; finishSelection prefers it over the state
     * value's selection.
     */
    public TextSelectionRange lastCursorPosition;

    public SelectionDragHandler(Timeline state) {
        this.state = state;
        this.isDragging = true;
        this.dragStartFlag = IoKt.defaultAdjustment;
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onStart(long position, DragPosition dragPosition) {
        ComponentState2 parentState;
        int parent;
        Timeline state = this.state;
        // Only proceeds while the state is enabled and no handle is already being dragged, so an
        // onStart during a drag is ignored.
        if(state.isEnabled() && ((SelectionAnchor)((AnimatedValue)state.draggingHandle).getValue()) == null) {
            state.setDraggingHandle(SelectionAnchor.SelectionEnd);
            state.previousOffset = -1;
            this.isDragging = true;
            this.dragStartFlag = dragPosition;
            state.prepareSelection();
            TextLayoutHolder layoutResult = state.layoutState;
            TextLayout layoutResultProxy = layoutResult != null ? layoutResult.getLayoutResult() : null;
            if(layoutResultProxy != null && layoutResultProxy.isPositionOnText(position)) {
                // With empty text the method returns here, leaving the handle set to SelectionEnd
                // and the drag start unrecorded.
                if(state.getValue().text.content.length() == 0) {
                    return;
                }

                state.setEditable(false);
                // The selection is computed from a copy of the current value with its selection
                // replaced by ZERO, so it starts fresh at the touch. The returned offset becomes
                // both the state's selectionRange and lastCursorPosition.
                long offset = state.updateSelection(ComponentState2.copy(state.getValue(), null, TextSelectionRange.ZERO, 5), position, true, false, this.dragStartFlag, true);
                state.selectionRange = new TextSelectionRange(offset);
                this.lastCursorPosition = new TextSelectionRange(offset);
            }
            else {
                TextLayoutHolder layoutResult2 = state.layoutState;
                TextLayout layoutResultProxy2 = layoutResult2 == null ? null : layoutResult2.getLayoutResult();
                if(layoutResultProxy2 != null) {
                    // Off text, the nearest offset is mapped through offsetMapper, and a value
                    // with a collapsed range there is pushed through onValueChange.
                    int line = layoutResultProxy2.getOffsetForPosition(true, position);
                    parent = state.offsetMapper.toTransformed(line);
                    parentState = Timeline.createValue(state.getValue().text, CoreUtils.textRange(parent, parent));
                    state.setEditable(false);
                    HapticHandler manager = state.hapticFeedback;
                    // Haptic feedback is performed only when a handler is present.
                    if(manager != null) {
                        ((HapticPerformer)manager).perform(9);
                    }
                    state.onValueChange.invoke(parentState);
                    long newSelection = parentState.selection;
                    state.lastSelection = new TextSelectionRange(newSelection);
                }
                // Clearing this keeps finishSelection from reporting a selection after a
                // cursor-only placement.
                this.isDragging = false;
            }

            // The drag origin is recorded and the total reset to zero, so the positions onDrag
            // computes start from this point.
            state.setHandleState(HandleState.None);
            state.dragBeginPosition = position;
            state.setCurrentDragPosition(new PackedOffset(position));
            state.dragTotalDistance = 0L;
        }
    }

    @Override
    public final void onStop() {
        this.finishSelection();
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onDrag(long packedOffset) {
        Timeline state = this.state;
        if(state.isEnabled() && state.getValue().text.content.length() != 0) {
            // packedOffset is a delta; the pointer position is dragBeginPosition plus the
            // accumulated total.
            state.dragTotalDistance = PackedOffset.plus(state.dragTotalDistance, packedOffset);
            TextLayoutHolder layoutResult = state.layoutState;
            if(layoutResult != null) {
                TextLayout layoutResultProxy = layoutResult.getLayoutResult();
                if(layoutResultProxy != null) {
                    long current = PackedOffset.plus(state.dragBeginPosition, state.dragTotalDistance);
                    state.setCurrentDragPosition(new PackedOffset(current));
                    long range;
                    compute: {
                        // With no selection started and the pointer off text, the update uses an
                        // adjustment chosen by line instead of dragStartFlag.
                        if(state.selectionRange == null) {
                            PackedOffset dragPosition = state.getCurrentDragPosition();
                            dragPosition.getClass();
                            if(!layoutResultProxy.isPositionOnText(dragPosition.packedValue)) {
                                // Outside the text the adjustment depends on whether the drag stayed on its starting line.
                                int startLine = state.offsetMapper.toTransformed(layoutResultProxy.getOffsetForPosition(true, state.dragBeginPosition));
                                OffsetMapper mapper = state.offsetMapper;
                                PackedOffset endPosition = state.getCurrentDragPosition();
                                endPosition.getClass();
                                // If the drag start and the current pointer map to the same
                                // offset, the default adjustment is used; otherwise the line
                                // adjustment is used.
                                DragPosition adjustment = startLine == mapper.toTransformed(layoutResultProxy.getOffsetForPosition(true, endPosition.packedValue)) ? IoKt.defaultAdjustment : IoKt.lineAdjustment;
                                ComponentState2 value = state.getValue();
                                PackedOffset target = state.getCurrentDragPosition();
                                target.getClass();
                                range = state.updateSelection(value, target.packedValue, false, false, adjustment, true);
                                break compute;
                            }
                        }

                        TextSelectionRange selection = state.selectionRange;
                        // The start offset is the high 32 bits of the stored selectionRange, or
                        // the offset at the drag start when there is none. Example: packed
                        // 0x0000000500000009 gives start 5.
                        int start = selection != null ? ((int)(selection.packedValue >> 0x20)) : layoutResultProxy.getOffsetForPosition(false, state.dragBeginPosition);
                        PackedOffset endPosition = state.getCurrentDragPosition();
                        endPosition.getClass();
                        int end = layoutResultProxy.getOffsetForPosition(false, endPosition.packedValue);
                        // With no selection and start equal to end there is nothing to select; the
                        // method returns before the toolbar update.
                        if(state.selectionRange == null && start == end) {
                            return;
                        }

                        ComponentState2 value = state.getValue();
                        PackedOffset target = state.getCurrentDragPosition();
                        target.getClass();
                        range = state.updateSelection(value, target.packedValue, false, false, this.dragStartFlag, true);
                    }

                    this.lastCursorPosition = new TextSelectionRange(range);
                    // A result that differs from the stored selectionRange clears isDragging,
                    // which stops the final notification.
                    if(!TextSelectionRange.matches(range, state.selectionRange)) {
                        this.isDragging = false;
                    }
                }
            }
            // The toolbar is updated with false during a drag and with true in finishSelection.
            state.updateFloatingToolbar(false);
        }
    }

    public final void finishSelection() {
        Object visible;
        Timeline state = this.state;
        state.setDraggingHandle(null);
        state.setCurrentDragPosition(null);
        this.dragStartFlag = IoKt.defaultAdjustment;
        state.updateFloatingToolbar(true);
        TextSelectionRange lastCursor = this.lastCursorPosition;
        // A collapsed range shows the cursor handle; any other range shows the selection handles.
        long cursor = lastCursor != null ? lastCursor.packedValue : state.getValue().selection;
        boolean isCursor = TextSelectionRange.isCollapsed(cursor);
        state.setHandleState(isCursor ? HandleState.Cursor : HandleState.Selection);
        TextLayoutHolder layoutResult = state.layoutState;
        if(layoutResult != null) {
            // The start handle shows only for a non-collapsed range when isPointInHandle passes
            // with true; the end handle uses false.
            visible = Boolean.valueOf(!isCursor && ComposeHelpers.isPointInHandle(state, true));
            ((AnimatedValue)layoutResult.showStartHandle).setValue(visible);
        }

        layoutResult = state.layoutState;
        if(layoutResult != null) {
            visible = Boolean.valueOf(!isCursor && ComposeHelpers.isPointInHandle(state, false));
            ((AnimatedValue)layoutResult.showEndHandle).setValue(visible);
        }

        layoutResult = state.layoutState;
        if(layoutResult != null) {
            // The cursor handle shows only for a collapsed range when isPointInHandle passes with
            // true.
            visible = Boolean.valueOf(isCursor && ComposeHelpers.isPointInHandle(state, true));
            ((AnimatedValue)layoutResult.showCursorHandle).setValue(visible);
        }

        if(this.isDragging) {
            state.notifySelection(state.selectionRange);
        }

        // Clearing selectionRange makes the next gesture compute its start from the drag origin
        // again.
        state.selectionRange = null;
    }

    @Override
    public final void onCancel() {
        this.finishSelection();
    }
}
