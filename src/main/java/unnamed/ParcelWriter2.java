/*
 * Sends the stored string array to a Play services stub in a single one-way binder transaction. A
 * BundleDispatcher built from the task holder is written as the callback, and the metadata comes
 * from fixed ComplianceOptions.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public final class ParcelWriter2 implements ObjectBiConsumer {
    public final String[] stringValues;

    public ParcelWriter2(ClientConfig config, String[] strArr) {
        // The config argument is not stored.
        this.stringValues = strArr;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        BaseClient client = (ClientHolder) obj;
        TaskCompletionHolder taskCompletionHolder = (TaskCompletionHolder) obj2;
        BundleDispatcher callback = new BundleDispatcher(taskCompletionHolder, (byte) 2);
        Context context = client.context;
        ComplianceOptions options = new ComplianceOptions(true, -1, -1, 0);
        RemoteServiceStub service = (ClientContext) client.getService();
        ApiMetadata metadata = ApiMetadata.a(options);
        // The parcel is filled in a fixed order, callback, then strings, then metadata, because a
        // Parcel is read back sequentially; a different order would misalign the receiving side.
        Parcel parcel = service.obtainParcelWithToken();
        ParcelWriter3.writeCallback(parcel, callback);
        parcel.writeStringArray(this.stringValues);
        ParcelWriter3.writeMetadata(parcel, metadata);
        service.transactOnewayWithCode(parcel, 7);
    }

    public ParcelWriter2(String[] strArr) {
        this.stringValues = strArr;
    }
}
