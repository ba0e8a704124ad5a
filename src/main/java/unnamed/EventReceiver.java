/*
 * Declares the calls one side of a binder link makes to the other. Each method takes the caller's
 * PlaybackCallback2 and, with one exception, an int sequence number. The call-specific arguments
 * are primitives, Bundles, IBinders or Surfaces. As an IInterface, an implementation exposes its
 * binder through asBinder, and any call may throw RemoteException when the remote process is gone.
 * CommandDispatch is one caller here, and it picks between onSetPlayerState and onPlayWithExtras.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

public interface EventReceiver extends IInterface {
    void onPlay(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSkipTo(PlaybackCallback2 cb, int seq, int i1) throws RemoteException;
    void onSetCaptioning(PlaybackCallback2 cb, int seq, int val) throws RemoteException;
    /**
     * The IBinder argument crosses the link as a live binder reference, so the receiver can call
     * into the object it names.
     */
    void onConnectWithToken(PlaybackCallback2 cb, int seq, android.os.IBinder token, boolean b) throws RemoteException;
    void onSetVolume(PlaybackCallback2 cb, int seq, int level, int flags) throws RemoteException;
    void onFastForward(PlaybackCallback2 cb, int seq, int delta) throws RemoteException;
    void onPrepareFromUri(PlaybackCallback2 cb, int seq, int i1, int i2, android.os.IBinder binder) throws RemoteException;
    void onRewind(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSeekTo(PlaybackCallback2 cb, int seq, int i1, long posMs) throws RemoteException;
    void onSetShuffleMode(PlaybackCallback2 cb, int seq, int i1, int i2) throws RemoteException;
    /**
     * The binder argument is passed as a reference, the same way as in the other IBinder-carrying
     * calls.
     */
    void onSetCallbackBinder(PlaybackCallback2 cb, int seq, android.os.IBinder binder) throws RemoteException;
    void onStop(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetRepeat(PlaybackCallback2 cb, int seq, int repeat, android.os.IBinder binder) throws RemoteException;
    void onSkipToNext(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetPlaybackSpeed(PlaybackCallback2 cb, int seq, long speedRate) throws RemoteException;
    void onFlush(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetItemIndex(PlaybackCallback2 cb, int seq, int itemIndex) throws RemoteException;
    void onPrepare(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetMuted(PlaybackCallback2 cb, int seq, boolean muted) throws RemoteException;
    void onSendCustomAction(PlaybackCallback2 cb, int seq, android.os.Bundle args) throws RemoteException;
    void onSkipToPrevious(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetFlags(PlaybackCallback2 cb, int seq, android.os.Bundle bundle, boolean b) throws RemoteException;
    /**
     * This is the only method without a sequence number; it takes just the callback.
     */
    void onDisconnect(PlaybackCallback2 cb) throws RemoteException;
    /**
     * Surface is Parcelable, which is what lets it travel as an argument over the binder link.
     */
    void onSetSurface(PlaybackCallback2 cb, int seq, android.view.Surface surface) throws RemoteException;
    void onPlayFromMedia(PlaybackCallback2 cb, int seq, android.os.Bundle args) throws RemoteException;
    void onPlayFromSearch(PlaybackCallback2 cb, int seq, android.os.Bundle args) throws RemoteException;
    void onSetSpeedCount(PlaybackCallback2 cb, int seq, int count) throws RemoteException;
    void onAttach(PlaybackCallback2 cb, int seq) throws RemoteException;
    /**
     * For command type 0, CommandDispatch passes the SessionCommand converted with toBundle() as
     * token and its stored extras Bundle as config.
     */
    void onSetPlayerState(PlaybackCallback2 cb, int seq, android.os.Bundle token, android.os.Bundle config) throws RemoteException;
    void onPause(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetOptions(PlaybackCallback2 cb, int seq, boolean b, int i) throws RemoteException;
    void onCustomEvent(PlaybackCallback2 cb, int seq, android.os.Bundle args) throws RemoteException;
    void onReleaseSession(PlaybackCallback2 cb, int seq) throws RemoteException;
    /**
     * Takes the same Surface argument as onSetSurface plus two ints.
     */
    void onSetVideoSurface(PlaybackCallback2 cb, int seq, android.view.Surface surface, int i1, int i2) throws RemoteException;
    void onMoveQueueItem(PlaybackCallback2 cb, int seq, int index) throws RemoteException;
    void onSetBoolean(PlaybackCallback2 cb, int seq, boolean b) throws RemoteException;
    void onNext(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetSize(PlaybackCallback2 cb, int seq, int w, int h, int flags) throws RemoteException;
    void onSetDisplayMode(PlaybackCallback2 cb, int seq, int mode, int value) throws RemoteException;
    void onSetChannel(PlaybackCallback2 cb, int seq, int channel, android.os.Bundle args) throws RemoteException;
    void onSetEnabled(PlaybackCallback2 cb, int seq, boolean b) throws RemoteException;
    void onPlayFromUri(PlaybackCallback2 cb, int seq, android.os.Bundle args) throws RemoteException;
    void onSetAudioAttrs(PlaybackCallback2 cb, int seq, android.os.Bundle bundle, boolean b) throws RemoteException;
    /**
     * The rating travels as a Bundle, with its long timestamp as a separate argument.
     */
    void onSetRatingWithTimestamp(PlaybackCallback2 cb, int seq, android.os.Bundle rating, long ts) throws RemoteException;
    void onDetach(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onStopPlayback(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onResume(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetDisplaySize(PlaybackCallback2 cb, int seq, int w, int h) throws RemoteException;
    /**
     * CommandDispatch calls this for every command type other than 0, with the command's Bundle
     * first, its extras second and b set to false.
     */
    void onPlayWithExtras(PlaybackCallback2 cb, int seq, android.os.Bundle extras, android.os.Bundle args, boolean b) throws RemoteException;
    void onSetVolumeFloat(PlaybackCallback2 cb, int seq, float volume) throws RemoteException;
    /**
     * Takes a binder reference together with an int and a long in one call.
     */
    void onSetBinderWithInt(PlaybackCallback2 cb, int seq, android.os.IBinder binder, int i, long l) throws RemoteException;
    void onRelease(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onRewindPosition(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetBundle(PlaybackCallback2 cb, int seq, android.os.Bundle bundle) throws RemoteException;
    void onSetFloat(PlaybackCallback2 cb, int seq, float value) throws RemoteException;
    void onBinderAttach(PlaybackCallback2 cb, int seq) throws RemoteException;
    void onSetOptionsBundle(PlaybackCallback2 cb, int seq, int i, android.os.Bundle args) throws RemoteException;
    void onSetMetadata(PlaybackCallback2 cb, int seq, android.os.Bundle metadata) throws RemoteException;
}
