package unnamed;

public abstract class BaseLayerSpec extends ModifierNode implements LayerNodeMarker {

    /**
     * Shared default handler, created once when the class loads.
     */
    public static final ModeHandler DEFAULT_FORMAT = new ModeHandler((byte) 10);
}
