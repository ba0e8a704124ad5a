/*
 * Refresh-token request whose kind byte picks both the form fields and the API: kind 0 pairs with
 * KeycloakAuthApi, kind 1 with IBackendApi and kind 2 with GidAuthApi. The constructor wraps the
 * matching provider in a SynchronizedLazy, which parseToken reads through getValue. parseToken
 * sends the map it is given to that API's refresh and returns the OpenAuthToken it yields.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.datalayer.GidAuthApi;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.datalayer.KeycloakAuthApi;
import ru.ralveto.sdk.objects.KeycloakConfig;
import ru.ralveto.sdk.objects.OpenAuthToken;

public final class RefreshTokenAuth extends TokenRefreshRequest {

    public final byte kind;

    /**
     * Built once per instance in the constructor; parseToken casts its value to the API type that
     * matches kind.
     */
    public final SynchronizedLazy api;

    public RefreshTokenAuth(byte kind) {
        this.kind = kind;
        // Kind 2 uses the GID auth provider, kind 1 the backend provider, and kind 0 or any other
        // value the Keycloak one.
        switch (kind) {
            default: {
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                SynchronizedLazy local_api = new SynchronizedLazy(KeycloakAuthApiProvider.KEYCLOAK_AUTH_API_ALT2);
                api = local_api;
                return;
            }
            case 1: {
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                SynchronizedLazy local_api = new SynchronizedLazy(GidDependencyProvider.BACKEND_API_20);
                api = local_api;
                return;
            }
            case 2: {
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                SynchronizedLazy local_api = new SynchronizedLazy(GidDependencyProvider.GID_AUTH_API_14);
                api = local_api;
            }
        }

    }

    @Override
    public final Map serializeToken(OpenAuthToken token) {
        // All kinds send grant_type refresh_token and the token's refresh token; they differ in
        // where client_id comes from and whether client_secret is sent.
        switch (kind) {
            case 0: {
                EventParam grantType = new EventParam("grant_type", "refresh_token");
                EventParam refreshToken = new EventParam("refresh_token", token.getRefreshToken());
                KeycloakConfig keycloakConfig = getConfig().getKeycloakConfig();
                String clientId;
                // Kind 0 takes client_id from the Keycloak config and sends an empty string when
                // the config or its id is null.
                if (keycloakConfig == null || (clientId = keycloakConfig.getClientId()) == null) {
                    clientId = "";
                }
                return MapUtils2.mapOf(
                        new EventParam[]{
                                grantType,
                                refreshToken,
                                new EventParam("client_id", clientId),
                                new EventParam("client_secret", getConfig().getClientSecret())
                        }
                );
            }
            // Kind 1 sends no client_secret.
            case 1: {
                return MapUtils2.mapOf(
                        new EventParam[]{
                                new EventParam("grant_type", "refresh_token"),
                                new EventParam("refresh_token", token.getRefreshToken()),
                                new EventParam("client_id", getConfig().getClientId())
                        }
                );
            }
            default: {
                return MapUtils2.mapOf(
                        new EventParam[]{
                                new EventParam("grant_type", "refresh_token"),
                                new EventParam("refresh_token", token.getRefreshToken()),
                                new EventParam("client_id", getConfig().getClientId()),
                                new EventParam("client_secret", getConfig().getClientSecret())
                        }
                );
            }
        }

    }

    @Override
    public final OpenAuthToken parseToken(Map token) throws IOException, JSONException {

        SynchronizedLazy local_api = this.api;
        // Default covers kind 2; each cast must agree with the provider chosen in the constructor.
        switch (kind) {
            default: {
                return ((GidAuthApi) local_api.getValue()).refresh(token);
            }
            case 1: {
                return ((IBackendApi) local_api.getValue()).refresh(token);
            }
            case 0: {
                return ((KeycloakAuthApi) local_api.getValue()).refresh(token);
            }
        }
    }
}
