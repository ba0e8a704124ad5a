/*
 * Sends a string pair to a cast device controller as a one-way binder call, with the variant byte
 * choosing the call. Both paths first require the device's connectionState to be 3. Both build
 * ApiMetadata from identical compliance options and write name then payload into a parcel obtained
 * from the stub. Variant 0 sends transaction 14 and keeps a single pending callback under
 * device.lock. Every other variant takes a fresh request id, registers the holder in
 * pendingRequests under that id, and sends transaction 9. If sending throws, it removes the entry
 * again.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public final class ConnectionCallback implements ObjectBiConsumer {
    public final byte variant;
    public final CastDeviceClient device;
    public final String name;
    public final String payload;

    public ConnectionCallback(CastDeviceClient device, String name, String payload, byte variant) {
        this.variant = variant;
        this.device = device;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final void accept(Object serviceNode, Object taskCompletionHolder) {
        switch (this.variant) {
            case 0:
                CastDeviceClient device = this.device;
                String identifier = this.name;
                String value = this.payload;
                ClientBase driver = (ActivityHost) serviceNode;
                TaskCompletionHolder holder = (TaskCompletionHolder) taskCompletionHolder;
                Logger logger = CastDeviceClient.LOGGER;
                // The check throws IllegalStateException with "Not connected to device" before any
                // parcel is built, so nothing is sent while disconnected.
                com.google.android.gms.common.internal.Preconditions.checkState(device.connectionState == 3, "Not connected to device");
                Context context = driver.context;
                ComplianceOptions options = ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build();
                RemoteProxy stub = (CastDeviceControllerProxy) driver.getClient();
                ApiMetadata apiMetadata = ApiMetadata.fromComplianceOptions(options);
                Parcel parcelAndWriteInterface = stub.obtainParcelWithToken();
                parcelAndWriteInterface.writeString(identifier);
                parcelAndWriteInterface.writeString(value);
                int i = ParcelHelper.DEFAULT_FLAGS;
                // The receiver reads fields in write order: two strings, this int, then the
                // metadata. Inserting or reordering writes shifts every later field.
                parcelAndWriteInterface.writeInt(0);
                ParcelHelper.writeMetadata(parcelAndWriteInterface, apiMetadata);
                // A one-way call returns no reply here; the holder stored below is what later
                // completes the caller's task.
                stub.transactOnewayWithCode(parcelAndWriteInterface, 14);
                // There is only one pending-callback slot. When an earlier holder is still
                // waiting, reportError(2477) is called for it before the new holder overwrites the
                // slot.
                synchronized (device.lock) {
                    if (device.pendingCallback != null) {
                        device.reportError(2477);
                    }
                    device.pendingCallback = holder;
                }
                return;
            default:
                CastDeviceClient device2 = this.device;
                String identifier2 = this.name;
                String value2 = this.payload;
                ClientBase driver2 = (ActivityHost) serviceNode;
                TaskCompletionHolder holder2 = (TaskCompletionHolder) taskCompletionHolder;
                // The id is taken before the connection check, so a failed check still consumes an
                // id; ids stay unique but can have gaps.
                long id = device2.requestIds.incrementAndGet();
                com.google.android.gms.common.internal.Preconditions.checkState(device2.connectionState == 3, "Not connected to device");
                try {
                    // The holder goes into the map before the transaction, so it is already
                    // findable under this id once the call has been sent.
                    device2.pendingRequests.put(id, holder2);
                    Context context2 = driver2.context;
                    ApiMetadata apiMetadata2 = ApiMetadata.fromComplianceOptions(ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build());
                    RemoteProxy stub2 = (CastDeviceControllerProxy) driver2.getClient();
                    Parcel parcelAndWriteInterface2 = stub2.obtainParcelWithToken();
                    parcelAndWriteInterface2.writeString(identifier2);
                    parcelAndWriteInterface2.writeString(value2);
                    // Here the request id takes the slot that the other variant fills with a plain
                    // 0, and it links the eventual reply to the holder in pendingRequests.
                    parcelAndWriteInterface2.writeLong(id);
                    ParcelHelper.writeMetadata(parcelAndWriteInterface2, apiMetadata2);
                    stub2.transactOnewayWithCode(parcelAndWriteInterface2, 9);
                    return;
                } catch (RemoteException e) {
                    // Failure cleanup: the entry is dropped so the map does not keep a holder that
                    // no reply will complete, and the task fails with the RemoteException.
                    device2.pendingRequests.remove(Long.valueOf(id));
                    holder2.setException(e);
                    return;
                }
        }
    }
}
