/*
 * Receives playback lifecycle and state callbacks; by default, onEvent forwards its state to
 * onComplete.
 */
package unnamed;

public interface PlaybackCallback {

    void onStart();

    void onStop();

    void onPlay(PlaybackStateInfo stateType);

    void onPause(PlaybackStateInfo stateType);

    void onComplete(PlaybackStateInfo stateType);

    default void onEvent(PlaybackStateInfo playbackState) {
        onComplete(playbackState);
    }
}
