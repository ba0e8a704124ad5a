/*
 * Chooses the animation spec for a transition segment. Moving from PreEnter to Visible uses the
 * spec reached through the owner's s, and moving from Visible to PostExit uses the one reached
 * through t. Any other segment gets wf4.d, as does a missing entry or spec.
 */
package unnamed;

public final class TransitionSpecLambda extends LambdaBase implements OneArgFunction {
    final fg4 this$0;

    public TransitionSpecLambda(fg4 owner) {
        super(1);
        this.this$0 = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        lte segment = (lte) obj;
        ef4 preEnter = ef4.PreEnter;
        ef4 visible = ef4.Visible;
        boolean entering = segment.c(preEnter, visible);
        qx4 spec = null;
        if (entering) {
            cw1 entry = ((hg4) this.this$0.s).b.c;
            if (entry != null) {
                spec = entry.c;
            }
        } else if (segment.c(visible, ef4.PostExit)) {
            cw1 entry2 = ((nl4) this.this$0.t).c.c;
            if (entry2 != null) {
                spec = entry2.c;
            }
        } else {
            spec = wf4.d;
        }
        if (spec == null) {
            return wf4.d;
        }
        return spec;
    }
}
