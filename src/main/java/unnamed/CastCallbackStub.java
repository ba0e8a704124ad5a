/*
 * Receives incoming binder transactions for one of two cast callback interfaces and turns each
 * into a call on a typed hook method. The constructor's kind byte picks the interface descriptor
 * passed to BinderStub2. It also picks the branch handleTransactAlt dispatches through: kind 0
 * handles a single bundle callback, and any other kind handles the device-controller listener
 * codes 1 to 15. Each case reads its arguments from the Parcel in the sender's write order, calls
 * ParcelWriter3.finishReading, then invokes the hook. Subclasses implement the abstract hooks, and
 * four hooks have default bodies that do nothing or only log.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzac;

public abstract class CastCallbackStub extends BinderStub2 {
    /**
     * Set once in the constructor: 1 selects the listener descriptor, and every other value
     * selects the bundle-callback descriptor.
     */
    public final byte kind3;

    public CastCallbackStub(byte b) {
        super((byte) 1, b == 1 ? "com.google.android.gms.cast.internal.ICastDeviceControllerListener" : "com.google.android.gms.cast.internal.IBundleCallback");
        this.kind3 = b;
    }

    @Override
    public final boolean handleTransactAlt(int code, Parcel in, Parcel out) {
        boolean flag = false;
        switch (this.kind3) {
            case 0:
                // The bundle callback only knows code 1.
                if (code != 1) {
                    return false;
                }
                Bundle bundle = (Bundle) ParcelWriter3.readParcelable(in, Bundle.CREATOR);
                ParcelWriter3.finishReading(in);
                onBundleReceived(bundle);
                return true;
            default:
                // Listener codes: each case must read exactly the fields the sender wrote, in the
                // same order, or later reads pick up the wrong bytes.
                switch (code) {
                    case 1: {
                        int value = in.readInt();
                        ParcelWriter3.finishReading(in);
                        onDisconnected(value);
                        break;
                    }
                    case 2: {
                        ApplicationMetadata metadata = (ApplicationMetadata) ParcelWriter3.readParcelable(in, ApplicationMetadata.CREATOR);
                        String first = in.readString();
                        String second = in.readString();
                        // Any nonzero int is read as true.
                        if (in.readInt() != 0) {
                            flag = true;
                        }
                        ParcelWriter3.finishReading(in);
                        onApplicationConnected(metadata, first, second, flag);
                        break;
                    }
                    case 3: {
                        int value = in.readInt();
                        ParcelWriter3.finishReading(in);
                        onApplicationDisconnected(value);
                        break;
                    }
                    case 4: {
                        // The string, double and int are read only to consume them; the hook
                        // receives none of them.
                        in.readString();
                        in.readDouble();
                        int flags = ParcelWriter3.flags;
                        in.readInt();
                        ParcelWriter3.finishReading(in);
                        onStatusReceived();
                        break;
                    }
                    case 5: {
                        String first = in.readString();
                        String second = in.readString();
                        ParcelWriter3.finishReading(in);
                        onMessageReceived(first, second);
                        break;
                    }
                    case 6: {
                        String namespace = in.readString();
                        byte[] payload = in.createByteArray();
                        ParcelWriter3.finishReading(in);
                        onBinaryMessageReceived(namespace, payload);
                        break;
                    }
                    case 7: {
                        int value = in.readInt();
                        ParcelWriter3.finishReading(in);
                        onVolumeChanged(value);
                        break;
                    }
                    case 8: {
                        int value = in.readInt();
                        ParcelWriter3.finishReading(in);
                        onMuteChanged(value);
                        break;
                    }
                    case 9: {
                        int value = in.readInt();
                        ParcelWriter3.finishReading(in);
                        onStandbyChanged(value);
                        break;
                    }
                    case 10: {
                        // The leading string is discarded, and the hook takes the int first and
                        // the long id second, the reverse of the read order.
                        in.readString();
                        long id = in.readLong();
                        int value = in.readInt();
                        ParcelWriter3.finishReading(in);
                        onMessageSent(value, id);
                        break;
                    }
                    case 11: {
                        // The leading string is read and discarded before the request id.
                        in.readString();
                        long id = in.readLong();
                        ParcelWriter3.finishReading(in);
                        onRequestCompleted(id);
                        break;
                    }
                    case 12: {
                        com.google.android.gms.cast.internal.zza text = (com.google.android.gms.cast.internal.zza) ParcelWriter3.readParcelable(in, com.google.android.gms.cast.internal.zza.CREATOR);
                        ParcelWriter3.finishReading(in);
                        onTextTrackChanged(text);
                        break;
                    }
                    case 13: {
                        zzac metadataChange = (zzac) ParcelWriter3.readParcelable(in, zzac.CREATOR);
                        ParcelWriter3.finishReading(in);
                        onApplicationMetadataChanged(metadataChange);
                        break;
                    }
                    case 14: {
                        int value = in.readInt();
                        ParcelWriter3.finishReading(in);
                        onActiveInputStateChanged(value);
                        break;
                    }
                    case 15: {
                        int value = in.readInt();
                        ParcelWriter3.finishReading(in);
                        onStandbyStateChanged(value);
                        break;
                    }
                    // Unknown codes return false, since flag is still false at this point.
                    default:
                        return flag;
                }
                // Every recognised listener code breaks out to here.
                return true;
        }
    }

    /**
     * Optional hook with an empty default, so subclasses override it only when they need the
     * active-input state.
     */
    public void onActiveInputStateChanged(int activeInputState) {
    }

    public abstract void onApplicationConnected(ApplicationMetadata metadata, String first, String second, boolean flag);

    public abstract void onApplicationDisconnected(int statusCode);

    public abstract void onApplicationMetadataChanged(zzac metadata);

    /**
     * Binary payloads are not delivered by default: the namespace and byte count are logged and
     * the data is dropped.
     */
    public void onBinaryMessageReceived(String namespace, byte[] payload) {
        CastLog.LOGGER.log("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, Integer.valueOf(payload.length));
    }

    public abstract void onBundleReceived(Bundle bundle);

    public abstract void onDisconnected(int reason);

    public abstract void onMessageReceived(String first, String second);

    public abstract void onMessageSent(int value, long id);

    public abstract void onMuteChanged(int value);

    public abstract void onRequestCompleted(long id);

    public abstract void onStandbyChanged(int standbyState);

    /**
     * Empty by default and serves code 15, unlike the abstract onStandbyChanged, which handles
     * code 9.
     */
    public void onStandbyStateChanged(int standbyState) {
    }

    /**
     * Code 4 still consumes its arguments before this runs; by default this hook only logs that
     * the callback is deprecated.
     */
    public void onStatusReceived() {
        CastLog.LOGGER.log("Deprecated callback: \"onStatusReceived\"");
    }

    public abstract void onTextTrackChanged(com.google.android.gms.cast.internal.zza text);

    public abstract void onVolumeChanged(int value);
}
