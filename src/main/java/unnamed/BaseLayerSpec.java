/*
 * Abstract Compose modifier node base that carries one shared default ModeHandler built from the
 * byte 10.
 */
package unnamed;

public abstract class BaseLayerSpec extends androidx.compose.ui.Modifier.Node implements LayerNodeMarker {

    public static final ModeHandler DEFAULT_FORMAT = new ModeHandler((byte) 10);
}
