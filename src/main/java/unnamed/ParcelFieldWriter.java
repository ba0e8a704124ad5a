/*
 * Deferred action bound to a player snapshot: invoked with a listener, it fires the one callback
 * selected by kind with values read from the snapshot at the moment of invocation.
 */
package unnamed;

public final class ParcelFieldWriter implements Action2 {
    /**
     * 0 to 8 select a specific callback; any other value falls to the tracks callback.
     */
    public final byte kind;
    public final PlayerSnapshot source;
    public ParcelFieldWriter(PlayerSnapshot source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // unnamed.Action2
    public final void invoke(Object target) {
        PlayerSnapshot info = this.source;
        // The target must be a PlayerEventListener, or the cast throws ClassCastException.
        PlayerEventListener listener = (PlayerEventListener)target;
        switch (this.kind) {
            case 0:
                // Kind 0 fires two loading callbacks with the same value, one after the other.
                listener.onLoadingChanged(info.isLoading);
                listener.onIsLoadingChanged(info.isLoading);
                break;
            case 1: {
                boolean playWhenReady = info.playWhenReady;
                listener.onPlayerStateChanged(info.playbackState, playWhenReady);
                break;
            }
            case 2:
                listener.onPlaybackStateChanged(info.playbackState);
                break;
            case 3: {
                boolean playWhenReady = info.playWhenReady;
                listener.onPlayWhenReadyChanged(info.playWhenReadyChangeReason, playWhenReady);
                break;
            }
            case 4:
                listener.onPlaybackSuppressionReasonChanged(info.suppressionReason);
                break;
            case 5:
                // isPlaying() is derived by the snapshot at call time, not read from a stored
                // field.
                listener.onIsPlayingChanged(info.isPlaying());
                break;
            case 6:
                listener.onPlaybackParametersChanged(info.playbackParameters);
                break;
            case 7:
                // Kinds 7 and 8 both pass playerError, through two different callbacks.
                listener.onPlayerErrorChanged(info.playerError);
                break;
            case 8:
                listener.onPlayerError(info.playerError);
                break;
            default:
                // Any kind outside 0 to 8 lands here; a tracks value that is not a TrackGroupList
                // throws ClassCastException.
                listener.onTracksChanged((TrackGroupList)info.trackSelectorResult.tracks);
                break;
        }
    }
}
