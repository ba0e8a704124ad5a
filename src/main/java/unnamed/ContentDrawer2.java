/*
 * Draws, at draw time, the content of the ComposeStateHolder read from this node's
 * StyleLocals.current local.
 */
package unnamed;

public final class ContentDrawer2 extends ModifierNode implements DrawingNode, LocalConsumerNode {

    @Override
    public final void drawContent(DrawCanvas canvas) {
        Object value = AnimationSpecs.readLocal(this, StyleLocals.current);
        canvas.draw(((ComposeStateHolder) value).content);
    }
}
