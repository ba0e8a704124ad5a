/*
 * Modifier node whose string form is always "<Head>".
 */
package unnamed;

public final class HeadElement extends androidx.compose.ui.Modifier.Node {
    public final String toString() {
        return "<Head>";
    }
}
