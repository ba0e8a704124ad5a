package unnamed;

public final class MeasurerInvoker extends LambdaBase implements OneArgFunction {
    final LayoutMeasurer measurer;

    public MeasurerInvoker(LayoutMeasurer measurer) {
        super(1);
        this.measurer = measurer;
    }
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ContentBuilder, or the cast throws ClassCastException.
        ContentBuilder div = (ContentBuilder) obj;
        LayoutMeasurer measurer = this.measurer;
        SemanticsPropertyKey key = MeasurerSemantics.measurerKey;
        ActivityDelegate activityDelegate = MeasurerSemantics.properties[0];
        // Throws NullPointerException here if the static key is null, before the set.
        key.getClass();
        div.set(key, measurer);
        return Unit.INSTANCE;
    }
}
