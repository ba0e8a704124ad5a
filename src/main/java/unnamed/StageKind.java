/*
 * Interceptor pipeline whose phases are given as an array of StateMarkers. The static markers form
 * four labelled groups: three step markers, five stage markers, five phase markers and five node
 * markers. isDebugEnabled reports true whatever kind holds.
 */
package unnamed;

public final class StageKind extends InterceptorPipeline {
    /**
     * Markers with the same label, such as the three "Before" ones, are separate objects built
     * from the same arguments. Code that compares them by identity tells them apart.
     */
    public static final StateMarker BEFORE_STEP = new StateMarker((byte) 4, "Before");
    public static final StateMarker STATE_STEP = new StateMarker((byte) 4, "State");
    public static final StateMarker AFTER_STEP = new StateMarker((byte) 4, "After");
    public static final StateMarker BEFORE_STAGE = new StateMarker((byte) 4, "Before");
    public static final StateMarker STATE_STAGE = new StateMarker((byte) 4, "State");
    public static final StateMarker TRANSFORM_STAGE = new StateMarker((byte) 4, "Transform");
    public static final StateMarker RENDER_STAGE = new StateMarker((byte) 4, "Render");
    public static final StateMarker SEND_STAGE = new StateMarker((byte) 4, "Send");
    public static final StateMarker RECEIVE_PHASE = new StateMarker((byte) 4, "Receive");
    public static final StateMarker PARSE_PHASE = new StateMarker((byte) 4, "Parse");
    public static final StateMarker TRANSFORM_PHASE = new StateMarker((byte) 4, "Transform");
    public static final StateMarker STATE_PHASE = new StateMarker((byte) 4, "State");
    public static final StateMarker AFTER_PHASE = new StateMarker((byte) 4, "After");
    public static final StateMarker BEFORE_NODE = new StateMarker((byte) 4, "Before");
    public static final StateMarker STATE_NODE = new StateMarker((byte) 4, "State");
    public static final StateMarker MONITORING_NODE = new StateMarker((byte) 4, "Monitoring");
    public static final StateMarker ENGINE_NODE = new StateMarker((byte) 4, "Engine");
    public static final StateMarker RECEIVE_NODE = new StateMarker((byte) 4, "Receive");
    /**
     * Code given to the constructor. In this class it is read only by isDebugEnabled.
     */
    public final byte kind;

    public StageKind(StateMarker[] stateMarkerArr, byte b) {
        // The marker array is passed to the superclass as given.
        super(stateMarkerArr);
        this.kind = b;
    }

    @Override // unnamed.InterceptorPipeline
    public final boolean isDebugEnabled() {
        // Every branch, default included, returns true, so the value of kind never changes the
        // answer.
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return true;
        }
    }
}
