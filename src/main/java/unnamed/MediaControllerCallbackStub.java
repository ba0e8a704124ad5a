/*
 * Binder receiver for legacy media controller callbacks. onTransact decodes transaction codes 3,
 * 9, 11, 12 and 13 into calls on this object cast to MediaControllerCallbackImpl. It answers the
 * descriptor request by writing the interface name and passes unknown codes to Binder. Subclasses
 * must therefore be MediaControllerCallbackImpl instances.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.media3.session.legacy.PlaybackStateCompat;

public abstract class MediaControllerCallbackStub extends Binder implements MediaControllerCallbackInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 3) {
            // enforceInterface checks the descriptor written by the sender and throws
            // SecurityException on a mismatch, so it must come before any read.
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
            // A leading int flags whether a PlaybackStateCompat follows; zero yields a null state.
            PlaybackStateCompat state = data.readInt() != 0 ? PlaybackStateCompat.CREATOR.createFromParcel(data) : null;
            ((MediaControllerCallbackImpl) this).onPlaybackStateChanged(state);
            // Nothing is written to reply for the handled codes.
            return true;
        } else if (code == 9) {
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
            ((MediaControllerCallbackImpl) this).onRepeatModeChanged(data.readInt());
            return true;
        } else if (code != 1598968902) {
            switch (code) {
                case 11: {
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    // Booleans arrive as ints; any nonzero value means true.
                    boolean z = data.readInt() != 0;
                    ((MediaControllerCallbackImpl) this).onCaptioningEnabledChanged(z);
                    return true;
                }
                case 12:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    ((MediaControllerCallbackImpl) this).onShuffleModeChanged(data.readInt());
                    return true;
                case 13:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    ((MediaControllerCallbackImpl) this).onSessionDestroyed();
                    return true;
                default:
                    // Unrecognized codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        } else {
            // interface descriptor request
            reply.getClass();
            reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        }
    }
}
