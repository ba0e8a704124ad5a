/*
 * One-argument callback bound to a CarouselController, its behaviour picked by the variant byte.
 * Variant 0 takes a segment index and moves the scrub position to the start of the next segment,
 * or to the stored duration when that index is the last segment, publishing a new ReadyState on
 * the controller's scrubState through its view-model scope. Any other variant takes a SeekRequest,
 * calls startPositionUpdates(false) on the controller and returns a SeekStateEmitter for that
 * request.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.List;

import ru.renritec.player.ui.timebar.common.api.Segment;
import kotlinx.coroutines.CoroutineScope;

public final class SegmentSeekAction implements OneArgFunction {
    public final byte variant;
    public final CarouselController owner;

    public SegmentSeekAction(CarouselController carouselController, byte b) {
        this.variant = b;
        this.owner = carouselController;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        byte b = this.variant;
        CarouselController owner = this.owner;
        switch (b) {
            case 0: {
                int intValue = (Integer) obj;
                MutableStateFlow mutableState = owner.scrubState;
                Object value = mutableState.getValue();
                // Nothing changes unless the current scrub state is a ReadyState.
                if (value instanceof ReadyState) {
                    NodeSource value2 = (NodeSource) mutableState.getValue();
                    if (value2 != null) {
                        StateNode stateNode = value2.resolveNode();
                        if (stateNode != null) {
                            List list = stateNode.segments;
                            // intValue is incremented before the test, so it points at the next
                            // segment: with 3 segments, index 1 seeks to segment 2, index 2
                            // reaches size 3 and uses the duration, and index 3 becomes 4 and does
                            // nothing.
                            if (list.size() >= ++intValue) {
                                // Past the last segment the position jumps to the end of the content
                                long j;
                                if (list.size() == intValue) {
                                    j = stateNode.duration;
                                } else {
                                    // fromPositionSec is multiplied by 1000, so a segment starting
                                    // at 12 s gives 12000.
                                    j = ((Segment) list.get(intValue)).fromPositionSec * 1000L;
                                }
                                CoroutineScope viewModelScope = ViewModelScopes.getViewModelScope(owner);
                                // Both position arguments of the copy take the same target value
                                // j.
                                StateNode copy$default = StateNode.copy$default(stateNode, j, j, 9);
                                CoroutineScopeFactory.launchUpdate(mutableState, viewModelScope, new ReadyState(copy$default));
                            }
                        }
                    }
                }
                // This branch returns zff.a whether or not a seek was published.
                return zff.a;
            }
            default: {
                SeekRequest seekRequest = (SeekRequest) obj;
                seekRequest.getClass();
                // Position updates are started with false before the emitter is created.
                owner.startPositionUpdates(false);
                return new SeekStateEmitter(seekRequest, owner);
            }
        }
    }
}
