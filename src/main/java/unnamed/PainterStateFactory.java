/*
 * No-argument factory that wraps the same DrawablePainter in a new PainterState on each invoke.
 */
package unnamed;

import com.google.accompanist.drawablepainter.DrawablePainter;

public final class PainterStateFactory extends LambdaBase implements NoArgAction {
    final DrawablePainter painter;

    public PainterStateFactory(DrawablePainter painter) {
        super(0);
        this.painter = painter;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        return new PainterState(this.painter);
    }
}
