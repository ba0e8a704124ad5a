/*
 * A placement step for a lookahead holder. It picks a placement scope, then places the
 * coordinator's lookahead layer at the holder's packed position and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.node.NodeCoordinator;

public final class PlacementAction2 extends BaseLambda implements Callback {
    final LookaheadHolder this$0;

    public PlacementAction2(LookaheadHolder lookaheadHolder) {
        super(0);
        this.this$0 = lookaheadHolder;
    }

    @Override
    public final Object invoke() {
        boolean attached = ObjectChecks.isAttached(this$0.layoutPassState.owner);
        PlaceScope placementScope = null;
        LayoutPassState state;
        // When the owner check is false and no lookahead is pending, the scope comes from the
        // coordinator's lookahead delegate; otherwise it comes from the coordinator itself.
        if (!attached && !(state = this$0.layoutPassState).lookaheadPending) {
            NodeCoordinator nodeCoordinator = state.getCoordinator().coordinator;
            if (nodeCoordinator != null) {
                ScopedPlaceable lookaheadDelegate = nodeCoordinator.getLookaheadDelegate();
                if (lookaheadDelegate != null) {
                    placementScope = lookaheadDelegate.placementScope;
                }
            }
        } else {
            ScopedPlaceable coordinator = this$0.layoutPassState.getCoordinator().coordinator;
            if (coordinator != null) {
                placementScope = coordinator.placementScope;
            }
        }
        // Fall back to the owner's scope when no coordinator provides one.
        PlaceScope requirePlacementScope = placementScope == null ? LayoutNodeOwners.requireOwner(this$0.layoutPassState.owner).getPlacementScope() : placementScope;
        LookaheadHolder lookaheadHolder = this$0;
        LookaheadLayer lookaheadLayer = lookaheadHolder.layoutPassState.getCoordinator().getLookaheadDelegate();
        // Throws NullPointerException if the coordinator has no lookahead delegate, before
        // anything is placed.
        lookaheadLayer.getClass();
        // position goes in as one packed value and is not split into x and y here.
        PlaceScope.placeAtPacked(requirePlacementScope, lookaheadLayer, lookaheadHolder.position);
        return Unit.INSTANCE;
    }
}
