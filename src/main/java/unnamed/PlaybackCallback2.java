/*
 * Binder interface for playback callbacks; as an IInterface, each call may throw RemoteException.
 * Most methods carry a sequence number with Bundle payloads. onSizeChanged passes a width and
 * height, and onState and onStop take no sequence.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface PlaybackCallback2 extends IInterface {
    void onBuffering(int sequence, Bundle data) throws RemoteException;

    void onError(int sequence, Bundle data) throws RemoteException;

    void onMetadata(int sequence, Bundle data, Bundle extras) throws RemoteException;

    void onProgress(int sequence, Bundle data) throws RemoteException;

    void onReady(int sequence, Bundle data) throws RemoteException;

    void onSeek(int sequence, Bundle data) throws RemoteException;

    void onSessionEvent(int sequence, Bundle data, Bundle extras) throws RemoteException;

    void onSizeChanged(int sequence, int width, int height) throws RemoteException;

    void onState(int state) throws RemoteException;

    void onStop() throws RemoteException;

    void onTrackChanged(int sequence, Bundle data, boolean flag) throws RemoteException;
}
