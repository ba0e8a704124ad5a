/*
 * Callback for a playback callback, a player state and a play-when-ready flag. The interface also
 * holds five shared handler constants built with fixed kind values.
 */
package unnamed;

public interface StateHandler {
    ByteKindHandler byteKindHandler2 = new ByteKindHandler((byte) 2);
    MultiKindAdapter adapterKind2 = new MultiKindAdapter((byte) 2);
    IntKindHandler intKindHandler0 = new IntKindHandler(0);
    ByteKindHandler byteKindHandler3 = new ByteKindHandler((byte) 3);
    MultiKindAdapter adapterKind3 = new MultiKindAdapter((byte) 3);

    void handle(PlaybackCallback callback, PlayerState state, boolean playWhenReady);
}
