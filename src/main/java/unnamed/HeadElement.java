package unnamed;

/**
 * Modifier node whose only own behaviour is its "<Head>" text.
 */
public final class HeadElement extends ModifierNode {
    public final String toString() {
        return "<Head>";
    }
}
