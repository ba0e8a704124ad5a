package unnamed;

/**
 * Supplies a density for the host's view. It reads it from the view when Millis.areEqual(0L, 0L)
 * holds, and otherwise builds a density scale from the view's context.
 */
public final class ContextDependentLambda extends LambdaBase implements NoArgAction {
    final ComposeHost outer;

    public ContextDependentLambda(final ComposeHost $receiver) {
        super(0);
        this.outer = $receiver;
    }

    @Override
    public final Object invoke() {
        Object o;
        if (Millis.areEqual(0L, 0L)) {
            o = DensityFactory.fromView(this.outer.view);
        } else {
            o = ComposeUtils.wrapDensity(ComposeUtils2.createDensityScale(this.outer.view.getContext()));
        }
        return o;
    }
}
