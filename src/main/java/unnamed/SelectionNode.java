/*
 * Clickable node that tracks one pressed pointer change in pendingSelection. On the main pass, a
 * first down is consumed and stored and starts a press. While a change is stored, the press is
 * released and onClick invoked once every pointer is up, or the press is cancelled if any change
 * is consumed or leaves the bounds expanded to the minimum touch target. On the final pass, a
 * consumed change other than the stored one cancels it. resetState clears the stored change and
 * cancels the press.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public class SelectionNode extends ClickableNodeBase {

    public DownloadItem pendingSelection;

    public SelectionNode(ColorScheme colorScheme, PresenterFactory presenterFactory, boolean isSelected, boolean isEnabled, String selectionKey, InteractionSource interactionSource, NoArgAction noArgAction) {
        super(colorScheme, presenterFactory, isSelected, isEnabled, selectionKey, interactionSource, noArgAction);
    }

    @Override
    public final void resetState() {
        super.resetState();
        if (pendingSelection != null) {
            pendingSelection = null;
            // cancelPress runs only when a change was pending, so a reset with nothing pending
            // skips it.
            cancelPress(false);
        }
    }

    @Override
    public final void onPointerEvent(ListResult pointerEvent, PassMode pass, long bounds) {
        super.onPointerEvent(pointerEvent, pass, bounds);
        if (pass == PassMode.Main) {
            DownloadItem currentPending = pendingSelection;
            if (currentPending != null) {
                List changes = pointerEvent.changes;
                int size = ((Collection) changes).size();
                for (int i = 0; i < size; i++) {
                    // Looks for the first change that is not up; if every change is up, the loop
                    // finishes and the release path below runs.
                    if (!CompatHelpers.changedToUp((DownloadItem) changes.get(i))) {
                        // Not every pointer is up yet: cancel if any change is consumed or outside the expanded bounds
                        long pos = ((ViewConfigurationInfo) AnimationSpecs2.currentValueOf(this, CompositionLocals.viewConfiguration)).getMinimumTouchTargetSize();
                        long wrappedPos = BufferUtil.requireLayoutNode(this).density.toSize(pos);
                        float viewWidth = Float.intBitsToFloat((int) (wrappedPos >> 32));
                        // Per axis, the amount by which the minimum touch target exceeds the node
                        // bounds, floored at 0 and halved for each side. Example: target 48x48 and
                        // bounds 40x30 give padding 4 and 9.
                        float width = viewWidth - ((int) (bounds >> 32));

                        float height = Float.intBitsToFloat((int) (wrappedPos & 0xFFFFFFFFL)) - ((int) (bounds & 0xFFFFFFFFL));

                        float halfWidthExcess = Math.max(0.0f, width) / 2.0f;
                        float halfHeightExcess = Math.max(0.0f, height) / 2.0f;

                        // Float bits are repacked with width in the high word and height in the
                        // low word before they are passed to isOutOfBounds.
                        long expandedPaddedSize = ((long) Float.floatToRawIntBits(halfWidthExcess) << 32) | (Float.floatToRawIntBits(halfHeightExcess) & 0xFFFFFFFFL);

                        int innerSize = ((Collection) changes).size();
                        for (int j = 0; j < innerSize; j++) {
                            DownloadItem change = (DownloadItem) changes.get(j);
                            if (change.isConsumed() || CompatHelpers.isOutOfBounds(change, bounds, expandedPaddedSize)) {
                                pendingSelection = null;
                                cancelPress(false);
                                return;
                            }
                        }
                        // A pointer is still down and inside the bounds, so the node keeps waiting
                        // for more events.
                        return;
                    }
                }
                ((DownloadItem) changes.get(0)).consume();
                if (enabled) {
                    // When disabled, the down and up are still consumed, but no press is released
                    // and no click is sent.
                    releasePress(false, currentPending.getPosition());
                    onClick.invoke();
                }
                pendingSelection = null;
                return;
            } else if (AwaitPointerEvent.isChangedToDown(pointerEvent, true)) {
                DownloadItem change = (DownloadItem) pointerEvent.changes.get(0);
                change.consume();
                // The change is stored even when the node is disabled, so the matching release is
                // still consumed.
                pendingSelection = change;
                if (enabled) {
                    startPress(false, change.getPosition());
                    return;
                }
            }
        } else if (pass == PassMode.Final && pendingSelection != null) {
            List changes = pointerEvent.changes;
            int size = ((Collection) changes).size();
            for (int i = 0; i < size; i++) {
                DownloadItem change = (DownloadItem) changes.get(i);
                // A consumed stored change does not cancel the press, because this node consumed
                // it itself.
                if (change.isConsumed() && change != pendingSelection) {
                    pendingSelection = null;
                    cancelPress(false);
                    return;
                }
            }
        }
    }
}
