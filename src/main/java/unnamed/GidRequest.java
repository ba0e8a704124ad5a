/*
 * Builds one of two backend requests, chosen by kind when execute runs. Kind 0 sends the client
 * id, fixed version and os strings, the stored device id and value as "gid" to a backend score
 * call and returns its result. Kind 1 requires a non-empty value, sends it as "state" to request
 * branding, publishes the branding in BrandingProvider and returns it. The constructor pairs each
 * kind with a lazy API and a lazy dependency, which are resolved only when execute first reads
 * them.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.businesslayer.AbstractRequest;
import ru.ralveto.sdk.datalayer.BrandingProvider;
import ru.ralveto.sdk.datalayer.GidStorage;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.datalayer.IGidApi;
import ru.ralveto.sdk.objects.Branding;
import kotlin.collections.MapsKt;

public final class GidRequest extends AbstractRequest {
    // 0 requests the score, 1 requests the branding.
    public final byte kind;
    public final String value;
    /**
     * Resolved on first use: an IGidApi for kind 1 and an IBackendApi for every other kind.
     */
    public final SynchronizedLazy api;
    /**
     * For kind 1, a Context used only to build the error message; for other kinds, a GidStorage
     * that supplies the device id.
     */
    public final SynchronizedLazy dependency;

    public GidRequest(byte kind, String value) {
        super();
        this.kind = kind;
        switch(kind) {
            case 1: {
                this.value = value;
                GidServiceLocator gidServiceLocator = GidServiceLocator.INSTANCE;
                this.api = new SynchronizedLazy(GidDependencyProvider.GID_API_0);
                this.dependency = new SynchronizedLazy(GidDependencyProvider.CONTEXT_2);
                return;
            }
            default: {
                this.value = value;
                GidServiceLocator gidServiceLocator = GidServiceLocator.INSTANCE;
                this.api = new SynchronizedLazy(GidDependencyProvider.BACKEND_API_1);
                this.dependency = new SynchronizedLazy(GidDependencyProvider.STORAGE_15);
                return;
            }
        }
    }

    @Override
    public final Object execute() throws IOException, JSONException {
        switch(this.kind) {
            case 0: {
                EventParam[] eventParams = new EventParam[5];
                String clientId = this.getConfig().getClientId();
                eventParams[0] = new EventParam("client_id", clientId);
                eventParams[1] = new EventParam("vn", "5.8.1");
                eventParams[2] = new EventParam("os", "android");
                eventParams[3] = new EventParam("device", ((GidStorage)this.dependency.getValue()).deviceId());
                eventParams[4] = new EventParam("gid", this.value);
                // Collects the five key and value pairs into the body of the score call.
                Map map = MapUtils2.mapOf(eventParams);
                return ((IBackendApi)this.api.getValue()).score(map);
            }
            default: {
                // An empty state fails before any network call. The message comes from a string
                // resource formatted with no arguments.
                if(this.value.length() <= 0) {
                    String template = ((Context)this.dependency.getValue()).getString(2131952332);
                    String message = String.format(template, Arrays.copyOf(new Object[0], 0));
                    throw new IllegalStateException(message.toString());
                }
                Map map = MapUtils2.mapOf(new EventParam("state", this.value));
                Branding branding = ((IGidApi)this.api.getValue()).requestBranding(map);
                // Stored globally before returning, so later readers of BrandingProvider see the
                // newest branding.
                BrandingProvider.INSTANCE.setBranding(branding);
                return branding;
            }
        }
    }
}
