/*
 * Binder stub that runs its upload task on transaction code 2 and returns false for every other
 * code. The descriptor string is passed to the base class.
 */
package unnamed;

import android.os.Parcel;

public final class UploadBatchesCallbackStub extends BinderStub implements UploadBatchesCallback {
    public final BatchUploadTask task;

    public UploadBatchesCallbackStub(SetBundleCommand setBundleCommand, BatchUploadTask batchUploadTask) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.task = batchUploadTask;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 2) {
            onBatchesUploaded();
            return true;
        }
        return false;
    }

    @Override
    public final void onBatchesUploaded() {
        this.task.run();
    }
}
