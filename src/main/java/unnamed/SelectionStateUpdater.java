/*
 * Runs when a text field's region is reported. It stores the region on the holder and as the
 * layout's start handle. In selection mode it also updates the selection and handle visibility
 * according to the holder's mode, then recomputes the selection. When the field is focused and its
 * start handle is visible with an end handle present, it sends the handle geometry through the
 * holder's dispatcher.
 */
package unnamed;

public final class SelectionStateUpdater implements OneArgFunction {
    public final TextLayoutHolder state;
    public final boolean selectionMode;
    public final SelectionHolder selectionHolder;
    public final Timeline controller;
    public final LayoutCoordinates value;
    public final TextLayoutResult textLayout;

    public SelectionStateUpdater(TextLayoutHolder state, boolean selectionMode, SelectionHolder selectionHolder, Timeline controller, LayoutCoordinates value, TextLayoutResult textLayout) {
        this.state = state;
        this.selectionMode = selectionMode;
        this.selectionHolder = selectionHolder;
        this.controller = controller;
        this.value = value;
        this.textLayout = textLayout;
    }

    @Override
    public final Object invoke(Object scope) {
        TextLayoutHolder holder = this.state;
        FocusState handleState = holder.handleVisible;
        Region region = (Region) scope;
        holder.layoutRegion = region;
        TextLayout layout = holder.getLayout();
        if (layout != null) {
            layout.startHandle = region;
        }
        // When selectionMode is false, only the region is recorded.
        if (this.selectionMode) {
            if (holder.getMode() == SelectionMode.Selection) {
                // Selects all only when both the holder's flag and the selection holder's flag are
                // true; otherwise the selection is cleared.
                if (((Boolean) ((MutableStateImpl) holder.selectionEnabled).getValue()).booleanValue() && ((Boolean) ((MutableStateImpl) ((SelectionHolderImpl) this.selectionHolder).selectionFlag).getValue()).booleanValue()) {
                    this.controller.selectAll();
                } else {
                    this.controller.clearSelection();
                }
                ((MutableStateImpl) holder.startHandleVisible).setValue(Boolean.valueOf(ComposeHelpers.isPointInHandle(this.controller, true)));
                ((MutableStateImpl) holder.endHandleVisible).setValue(Boolean.valueOf(ComposeHelpers.isPointInHandle(this.controller, false)));
                ((MutableStateImpl) handleState).setValue(HandleUtils.isHandleVisible(this.value.position));
            } else if (holder.getMode() == SelectionMode.Cursor) {
                ((MutableStateImpl) handleState).setValue(ComposeHelpers.isPointInHandle(this.controller, true));
            }
            TextLayoutResult textLayout = this.textLayout;
            LayoutCoordinates layoutCoordinates = this.value;
            // Runs after the visibility flags are set, so the update sees the new handle state.
            SelectionUpdater.updateSelection(holder, layoutCoordinates, textLayout);
            TextLayout currentLayout = holder.getLayout();
            if (currentLayout != null) {
                ConditionalDispatcher dispatcher = holder.dispatcher;
                if (dispatcher != null && holder.isFocused()) {
                    Region startHandle = currentLayout.startHandle;
                    if (startHandle != null && startHandle.isVisible()) {
                        Region endHandle = currentLayout.endHandle;
                        if (endHandle != null) {
                            TextHolder textHolder = currentLayout.handle;
                            MultiCaseFunction handleFunction = new MultiCaseFunction(startHandle, (byte) 18);
                            Rect startRect = RenritecUtils.transformRect(startHandle);
                            Rect combinedRect = startHandle.combine(endHandle, false);
                            // Dispatches only if this dispatcher is still the one held in its
                            // holder's sink reference, so a replaced dispatcher sends nothing.
                            if (Intrinsics.areEqual((ConditionalDispatcher) dispatcher.holder.sink.get(), dispatcher)) {
                                dispatcher.sink.dispatch(layoutCoordinates, textLayout, textHolder, handleFunction, startRect, combinedRect);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
