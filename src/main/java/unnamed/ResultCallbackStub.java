/*
 * Binder callback that completes a task holder from a remote reply. Kind 1 registers the app set
 * id callback descriptor, and any other kind registers the SMS retriever result descriptor.
 * onTransact then reads the reply parcel in the layout for its kind and sets either a result or an
 * exception on the holder. Kind 0 takes the SMS path, and every other kind takes the app set id
 * path.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

public final class ResultCallbackStub extends Binder implements IInterface {

    /**
     * Chooses both the interface descriptor and the reply format; the SMS request in Separator
     * creates kind 0.
     */
    public final byte kind;

    public final TaskCompletionHolder callback;

    public ResultCallbackStub(TaskCompletionHolder taskCompletionSource, byte kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1:
                this.callback = taskCompletionSource;
                attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
                break;
            default:
                this.callback = taskCompletionSource;
                attachInterface(this, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
                break;
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (this.kind) {
            case 0:
                return this;
            default:
                return this;
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.kind) {
            case 0:
                // Codes above this limit go to the base Binder handling first. Lower codes must
                // carry this stub's interface token, and enforceInterface rejects them otherwise.
                // Only code 1 carries a result.
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                if (code != 1) {
                    return false;
                }
                Parcelable.Creator<Status> creator = Status.CREATOR;
                int marker = PlaybackConstants.NONE;
                // A presence int comes before the parcelable: 0 means absent, so the Status is
                // read only when that int is non-zero.
                Status status = (Status) (data.readInt() == 0 ? null : creator.createFromParcel(data));
                // On success the holder gets a null result; otherwise it gets the exception built
                // from the status.
                if (status.isSuccess()) {
                    this.callback.setResult(null);
                } else {
                    this.callback.setException(ApiExceptionUtil.fromStatus(status));
                }
                return true;
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                if (code != 1) {
                    return false;
                }
                Parcelable.Creator<Status> creator2 = Status.CREATOR;
                int marker2 = AppSetConstants.NONE;
                // The reply order is fixed: the status comes first, then the zzc info, each behind
                // its own presence int. Reading them in a different order would misparse the
                // parcel.
                Status status2 = (Status) (data.readInt() == 0 ? null : creator2.createFromParcel(data));
                Parcelable.Creator<com.google.android.gms.appset.zzc> infoCreator = com.google.android.gms.appset.zzc.CREATOR;
                com.google.android.gms.appset.zzc info = (com.google.android.gms.appset.zzc) (data.readInt() == 0 ? null : infoCreator.createFromParcel(data));
                // With no info parcel the result is null, and a successful status then completes
                // the holder with null.
                com.google.android.gms.appset.AppSetIdInfo result = info != null ? new com.google.android.gms.appset.AppSetIdInfo(info.zzb(), info.zza()) : null;
                if (status2.isSuccess()) {
                    this.callback.setResult(result);
                } else {
                    this.callback.setException(ApiExceptionUtil.fromStatus(status2));
                }
                return true;
        }
    }
}
