/*
 * Builds and sends a QR-link request. The state string, a challenge derived from it, the library
 * version and the OS go into a query map; the state is saved to shared preferences, and then the
 * API call's result is returned. The cipher, API client and preferences are built lazily on first
 * use and kept for the life of the instance.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.KfpManager;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.IGidApi;

public final class QrLinkRequest extends ApiRequestBase {

    public final String state;
    public final SynchronizedLazy cipher$delegate;
    public final SynchronizedLazy api$delegate;
    public final SynchronizedLazy preferences$delegate;

    public QrLinkRequest(String state) {
        super();
        // Throws at construction if state is null.
        state.getClass();
        this.state = state;
        // Touches the locator so that the SDK services are set up.
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        ServiceFactory cipherFactory = ServiceFactory.GID_CIPHER_ALT;
        // Each SynchronizedLazy builds its service on its first getValue call, so nothing is
        // created until request runs.
        cipher$delegate = new SynchronizedLazy(cipherFactory);
        ApiType apiFactory = ApiType.GID_API;
        api$delegate = new SynchronizedLazy(apiFactory);
        DefaultDialogAction preferencesFactory = new DefaultDialogAction((byte) 17);
        preferences$delegate = new SynchronizedLazy(preferencesFactory);
    }

    @Override
    public final Object request(Map map) throws IOException, JSONException {
        EventParam[] params = new EventParam[4];
        SynchronizedLazy cipherLazy = this.cipher$delegate;
        GidCipher cipher = (GidCipher) cipherLazy.getValue();
        String state = this.state;
        cipher.encrypt(state);
        params[0] = new EventParam("state", state);
        // The challenge is taken from the same state string that is sent as the "state" parameter.
        String challenge = ((GidCipher) cipherLazy.getValue()).challenge(state);
        params[1] = new EventParam("code_challenge", challenge);
        String libraryVersion = KfpManager.INSTANCE.getLibraryVersion();
        params[2] = new EventParam("vn", libraryVersion);
        params[3] = new EventParam("os", "android");
        Map query = MapUtils2.mapOf(params);
        SharedPreferences.Editor editor = ((SharedPreferences) preferences$delegate.getValue()).edit();
        // The state is saved before the network call, so it is already stored even if
        // requestQRLink throws.
        editor.putString("state", state);
        editor.apply();
        // The caller's map is passed as the second argument, alongside the query built above.
        return ((IGidApi) api$delegate.getValue()).requestQRLink(query, map);
    }
}
