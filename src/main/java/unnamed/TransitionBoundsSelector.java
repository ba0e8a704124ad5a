/*
 * Picks an animation spec for the current transition. For a PreEnter to Visible change it uses the
 * spec held by owner.s, and for a Visible to PostExit change the spec held by owner.t. Any other
 * state, or a missing spec, yields wf4.c.
 */
package unnamed;

public final class TransitionBoundsSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final fg4 owner;
    public TransitionBoundsSelector(fg4 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object state) {
        lte transition = (lte) state;
        ef4 Visible = ef4.Visible;
        ef4 PreEnter = ef4.PreEnter;
        if (transition.c(PreEnter, Visible)) {
            hg4 hg4 = (hg4) owner.s;
            a8d sl4 = hg4.b.b;
            qx4 animationSpec = null;
            // Falls back to wf4.c when either the holder or its spec is null.
            if (sl4 != null && (animationSpec = sl4.b) != null) return animationSpec;
            return wf4.c;
        } else {
            Visible = ef4.Visible;
            ef4 PostExit = ef4.PostExit;
            if (transition.c(Visible, PostExit)) {
                nl4 nl4 = (nl4) owner.t;
                a8d sl4 = nl4.c.b;
                qx4 animationSpec = null;
                if (sl4 != null && (animationSpec = sl4.b) != null) return animationSpec;
                return wf4.c;
            } else {
                return wf4.c;
            }
        }
    }
}
