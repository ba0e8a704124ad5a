/*
 * Shared NONE and PENDING markers, both built with byte 7 and differing only in name, plus a
 * helper that creates a MutableStateFlow holding any initial value.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class FlowStates {
       public static final StateMarker NONE = new StateMarker((byte) 7, "NONE");
       public static final StateMarker PENDING = new StateMarker((byte) 7, "PENDING");

       public static final MutableStateFlow wrapNullable(Object obj) {
              return StateFlowKt.MutableStateFlow(obj);
       }
}
