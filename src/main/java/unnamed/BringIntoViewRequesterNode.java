/*
 * Answers bring-into-view requests by running a BoundsSyncCoroutine over the given coordinator and
 * child bounds. It also computes a target rectangle shifted into this node's coordinates.
 * onCoordinatesChanged sets hasCoordinates, which computeTargetRect requires along with
 * attachment, so no rectangle is produced before the first layout callback.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BringIntoViewRequesterNode extends ModifierNode implements BringIntoViewModifier,
        LayoutAwareNode {
    public boolean hasCoordinates;
    public BringIntoViewSpec bringIntoViewSpec;

    @Override
    public final Object bringIntoView(NodeCoordinator coordinator, final BringIntoViewScope childBounds,
                                      Continuation2 continuation) {
        // The same coordinator and bounds go both to this provider and to the coroutine, so both
        // work from one request.
        final TaggedThunk boundsProvider = new TaggedThunk(this, coordinator, childBounds,
                (byte) 2);
        final BoundsSyncCoroutine coroutine = new BoundsSyncCoroutine(this, coordinator,
                childBounds, boundsProvider, null);

        // coroutineScope returns the COROUTINE_SUSPENDED marker when it suspends, and that marker
        // must be handed up unchanged. Any other result is reported as Unit.
        Object u = CoroutineScopeKt.coroutineScope(coroutine, continuation);
        if (u == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return u;
        } else {
            return Unit.INSTANCE;
        }
    }

    public static FloatRect computeTargetRect(BringIntoViewRequesterNode node,
                                              CoordinatesSnapshot coordinatesSnapshot,
                                              NoArgAction rectGetter) {
        // Returns null when the node is detached, has had no coordinates callback yet, holds an
        // invalid snapshot, or the getter yields no rectangle.
        if (node.attached && node.hasCoordinates) {
            NodeCoordinator coordinator = BufferUtil.requireCoordinator(node);
            CoordinatesSnapshot coordinates = coordinatesSnapshot.isValid()
                    ? coordinatesSnapshot : null;

            if (coordinates != null) {
                FloatRect rect = (FloatRect) rectGetter.invoke();
                if (rect != null) {
                    // Add the current local offset of the requester.
                    long rectOffset = coordinator.w
                            (coordinates, false).d();
                    return rect.offset(rectOffset);
                }
            }
        }
        return null;
    }

    @Override
    public final boolean isMeasureRequired() {
        return false;
    }

    @Override
    public final void onCoordinatesChanged(CoordinatesSnapshot coordinatesSnapshot) {
        // Once set, this flag is never reset here, so later calls rely only on attachment and
        // snapshot validity.
        hasCoordinates = true;
    }
}
