/*
 * Sends an account name and compliance metadata to a remote service in a parcel transaction, then
 * completes a task with a null result. accept takes the service client and the completion holder,
 * checks that the connection state is not 1, and writes the account name followed by the metadata
 * into a parcel. The type field is fixed by which constructor ran and selects the steps. Type 0
 * sends transaction 12 only when a callback is present. Type 1 always sends 12 and then also sends
 * 11 when a callback is present.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public final class ConnectionRequestCallback
    implements ObjectBiConsumer
{

    /**
     * Branch selector read by accept. The two constructors differ only in argument order, and that
     * order alone decides whether it is 0 or 1.
     */
    public final byte type;
    public final ConnectionClient client;
    public final ResultListener callback;
    public final String accountName;

    public ConnectionRequestCallback(ConnectionClient client, ResultListener callback, String accountName)
    {
        type = 0;
        this.client = client;
        this.callback = callback;
        this.accountName = accountName;
    }

    @Override
    public final void accept(Object target, Object completion)
    {

        switch(type) {
            case 0:
            {
                ServiceClient serviceClient = (CastServiceClient)target;
                TaskCompletionHolder taskcompletionholder = (TaskCompletionHolder)completion;
                // Runs before any parcel is built, so a connection in state 1 fails the check
                // without sending anything or completing the task.
                com.google.android.gms.common.internal.Preconditions.checkState(client.connectionState != 1, "Not active connection");
                // With no callback, type 0 sends nothing but still completes the task below.
                if(callback != null)
                {
                    Context context = serviceClient.context;
                    ComplianceOptions options = new ComplianceOptions(true, -1, -1, 0);
                    BaseProxy proxy = (CastDeviceControllerProxy)serviceClient.getService();
                    ApiMetadata apimetadata = ApiMetadata.a(options);
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(accountName);
                    ParcelWriter.writeParcelable(parcel, apimetadata);
                    proxy.transact(parcel, 12);
                }
                taskcompletionholder.setResult(null);
                return;
            }
            default:
            {
                ServiceClient serviceClient = (CastServiceClient)target;
                TaskCompletionHolder taskcompletionholder = (TaskCompletionHolder)completion;
                com.google.android.gms.common.internal.Preconditions.checkState(client.connectionState != 1, "Not active connection");
                Context context = serviceClient.context;
                ApiMetadata apimetadata = ApiMetadata.a(new ComplianceOptions(true, -1, -1, 0));
                BaseProxy proxy = (CastDeviceControllerProxy)serviceClient.getService();
                Parcel parcel = proxy.obtainParcel();
                parcel.writeString(accountName);
                ParcelWriter.writeParcelable(parcel, apimetadata);
                proxy.transact(parcel, 12);
                // The same metadata object goes into a second, fresh parcel, sent only after
                // transaction 12.
                if(callback != null)
                {
                    BaseProxy secondProxy = (CastDeviceControllerProxy)serviceClient.getService();
                    Parcel secondParcel = secondProxy.obtainParcel();
                    secondParcel.writeString(accountName);
                    ParcelWriter.writeParcelable(secondParcel, apimetadata);
                    secondProxy.transact(secondParcel, 11);
                }
                taskcompletionholder.setResult(null);
                return;
            }
        }
    }

    public ConnectionRequestCallback(ConnectionClient client, String accountName, ResultListener callback)
    {
        type = 1;
        this.client = client;
        this.accountName = accountName;
        this.callback = callback;
    }
}
