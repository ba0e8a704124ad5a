/*
 * Content-draw node that draws the scope's content unchanged, with nothing drawn before or after
 * it.
 */
package unnamed;

public final class ContentDrawer implements ContentDrawNode {
    public final void drawContent(LayoutDrawScope drawScope) {
        drawScope.drawContent();
    }
}
