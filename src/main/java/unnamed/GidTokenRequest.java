/*
 * Builds the parameter map that exchanges an authorization code for an OpenAuthToken and sends it
 * through one of two APIs chosen by mode. The constructor fixes which API holder is kept,
 * buildRequestParams assembles the fields for the mode, and createToken hands the map to that
 * holder's API. Mode 0 pairs with IBackendApi and sends scope but no client secret; the other mode
 * pairs with GidAuthApi and sends client_secret instead of scope.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.datalayer.GidAuthApi;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.GidConfigProvider;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.objects.OpenAuthToken;

public final class GidTokenRequest extends GidAuthRequest {
    /**
     * mode should be 0 or 1: createToken casts the holder to IBackendApi for 0 and to GidAuthApi
     * for any other value, while the constructor builds the GidAuthApi holder only for 1.
     */
    public final byte mode;
    public final GidAuthParams params;
    public final SynchronizedLazy apiHolder;

    public GidTokenRequest(GidAuthParams params, byte mode) {
        super(params.code, params.state, params.options);
        this.mode = mode;
        this.params = params;
        // Both branches store a SynchronizedLazy over a provider key and differ only in that key:
        // GID_AUTH_API_14 for mode 1, BACKEND_API_1 otherwise.
        if (mode == 1) {
            GidServiceLocator locator = GidServiceLocator.INSTANCE;
            GidDependencyProvider nativeProvider = GidDependencyProvider.GID_AUTH_API_14;
            SynchronizedLazy gidAuthApi = new SynchronizedLazy(nativeProvider);
            this.apiHolder = gidAuthApi;
        } else {
            GidServiceLocator locator = GidServiceLocator.INSTANCE;
            GidDependencyProvider accountServiceType = GidDependencyProvider.BACKEND_API_1;
            SynchronizedLazy iBackendApi = new SynchronizedLazy(accountServiceType);
            this.apiHolder = iBackendApi;
        }
    }

    @Override
    public final Map buildRequestParams() {
        GidAuthParams params = this.params;
        // gidCipher, authCode and expectedState are inherited from GidAuthRequest; these local
        // copies feed both branches.
        SynchronizedLazy gidCipher = this.gidCipher;
        String authCode = this.authCode;
        String state = this.expectedState;
        // Mode 0 sends scope from the config and derives code_verifier from params.state; no
        // client_secret is sent.
        if (this.mode == 0) {
            EventParam authCodeParam = new EventParam("code", authCode);
            EventParam stateParam = new EventParam("state", state);
            String scope = getConfig().getScope();
            EventParam scopeParam = new EventParam("scope", scope);
            String codeVerifier = ((GidCipher) gidCipher.getValue()).verifier(params.state);
            EventParam codeVerifierParam = new EventParam("code_verifier", codeVerifier);
            String clientId = params.clientId;
            // A null clientId or redirectUri in params falls back to the configured client id or
            // to the login redirect URL; grant_type is passed through unchanged.
            String clientId2 = clientId == null ? getConfig().getClientId() : clientId;
            EventParam clientIdParam = new EventParam("client_id", clientId2);
            String redirectUri = params.redirectUri;
            String redirectUri2 = redirectUri == null ? GidConfigProvider.INSTANCE.getLoginRedirectUrl() : redirectUri;
            EventParam redirectUriParam = new EventParam("redirect_uri", redirectUri2);
            String grantType = params.grantType;
            EventParam grantTypeParam = new EventParam("grant_type", grantType);
            return MapUtils2.mapOf(new EventParam[] {authCodeParam, stateParam, scopeParam, codeVerifierParam,
                    clientIdParam, redirectUriParam, grantTypeParam});
        }
        // Any other mode derives code_verifier from expectedState instead, leaves out scope and
        // adds the configured client secret.
        EventParam authCodeParam = new EventParam("code", authCode);
        EventParam stateParam = new EventParam("state", state);
        String codeVerifier2 = ((GidCipher) gidCipher.getValue()).verifier(state);
        EventParam codeVerifierParam = new EventParam("code_verifier", codeVerifier2);
        String clientId4 = params.clientId;
        String clientId5 = clientId4 == null ? getConfig().getClientId() : clientId4;
        EventParam clientIdParam = new EventParam("client_id", clientId5);
        String redirectUri3 = params.redirectUri;
        String redirectUri4 = redirectUri3 == null ? GidConfigProvider.INSTANCE.getLoginRedirectUrl() : redirectUri3;
        EventParam redirectUriParam = new EventParam("redirect_uri", redirectUri4);
        String grantType = params.grantType;
        EventParam grantTypeParam = new EventParam("grant_type", grantType);
        String clientSecret2 = getConfig().getClientSecret();
        EventParam clientSecretParam = new EventParam("client_secret", clientSecret2);
        return MapUtils2.mapOf(new EventParam[] {authCodeParam, stateParam, codeVerifierParam, clientIdParam,
                redirectUriParam, grantTypeParam, clientSecretParam});
    }

    @Override
    public final OpenAuthToken createToken(Map params) throws IOException, JSONException {
        OpenAuthToken token;
        // Throws NullPointerException when params is null, before any API is resolved.
        params.getClass();
        SynchronizedLazy holder;
        if (this.mode == 0) {
            holder = this.apiHolder;
            token = ((IBackendApi) holder.getValue()).authCode(params);
        } else {
            holder = this.apiHolder;
            token = ((GidAuthApi) holder.getValue()).authCode(params);
        }
        return token;
    }
}
