/*
 * A one-argument function whose behavior is chosen by a variant byte fixed at construction; every
 * variant reuses the same two object slots and two long slots. The argument passed to invoke must
 * match the variant, or the casts throw ClassCastException.
 */
package unnamed;

public final class DeferredAction3 implements OneArgFunction {
    public final byte variant;
    public final Object action;
    public final Object callback;
    public final long periodMs;
    public final long startTimeMs;

    /**
     * This constructor always produces variant 1.
     */
    public DeferredAction3(NoArgAction action, ValueProvider5 callback, long periodMs, long startTimeMs) {
        this.variant = 1;
        this.action = action;
        this.callback = callback;
        this.periodMs = periodMs;
        this.startTimeMs = startTimeMs;
    }

    public DeferredAction3(Object action, long periodMs, long startTimeMs, Object callback, byte variant) {
        this.variant = variant;
        this.action = action;
        this.periodMs = periodMs;
        this.startTimeMs = startTimeMs;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.variant;
        Object second = this.callback;
        Object first = this.action;
        switch (kind) {
            case 0:
                BrushSource brush = (BrushSource) first;
                VectorPaint paint = (VectorPaint) second;
                DrawScopeTarget target = (DrawScopeTarget) obj;
                target.getCenter();
                // The two long fields are passed straight through, with 0.0f and 104 as fixed
                // arguments.
                BrushDrawing.drawBoxWithDefaults(target, brush, this.periodMs, this.startTimeMs, 0.0f, paint, 104);
                return zff.a;
            case 1:
                NoArgAction function0 = (NoArgAction) first;
                ValueProvider5 state = (ValueProvider5) second;
                DefaultNodeState node = (DefaultNodeState) obj;
                node.getClass();
                // Both floats are read fresh on every invoke. The state's value is placed before
                // the action's value in DrawRequest.
                float floatValue = ((Number) function0.invoke()).floatValue();
                float floatValue2 = ((Number) state.getValue()).floatValue();
                return node.consume(new DrawRequest(this.periodMs, floatValue2, floatValue, this.startTimeMs));
            default:
                // Any variant other than 0 or 1 lands here and treats both object slots as
                // strings.
                String str = (String) first;
                String str2 = (String) second;
                TokenRequest request = (TokenRequest) obj;
                return com.misavel.prevention.PacketCache.create(str, this.periodMs, this.startTimeMs, str2, request);
        }
    }
}
