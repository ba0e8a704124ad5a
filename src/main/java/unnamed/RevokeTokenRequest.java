/*
 * Revokes a token against one of three auth APIs and then clears the local session. apiKind, fixed
 * by the byte constructor, picks both the lazily resolved API in api$delegate and the form fields
 * sent, while the int constructor sets the fields common to all kinds. execute builds the
 * parameter map, calls revoke, then wipes stored user info, removes the account and logs out,
 * returning TRUE.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.businesslayer.AbstractRequest;
import ru.ralveto.sdk.datalayer.GidAuthApi;
import ru.ralveto.sdk.datalayer.IAccountStorage;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.datalayer.IGidAuthHandler;
import ru.ralveto.sdk.datalayer.KeycloakAuthApi;
import ru.ralveto.sdk.objects.KeycloakConfig;

public final class RevokeTokenRequest extends AbstractRequest {
    // 0: Keycloak API, 1: backend API, otherwise: GID auth API
    public byte apiKind;
    /**
     * Lazily resolves the API client chosen from apiKind; nothing is created until execute calls
     * getValue.
     */
    public Lazy api$delegate;
    public final String accountId;
    public final String token;
    public final Lazy accountStorage$delegate;
    public final Lazy authHandler$delegate;
    public final Lazy preferences$delegate;

    /**
     * Runs the int constructor first for the shared fields, then stores apiKind and assigns
     * api$delegate: 1 takes the backend API, 2 the GID auth API, and any other value, 0 included,
     * the Keycloak API.
     */
    public RevokeTokenRequest(String accountId, String token, byte apiKind) {
        this(accountId, token, 0);
        this.apiKind = apiKind;
        switch (apiKind) {
            case 1:
                {
                    GidServiceLocator locator = GidServiceLocator.INSTANCE;
                    this.api$delegate = LazyKt.lazy(GidDependencyProvider.BACKEND_API_1);
                    return;
                }
            case 2:
                {
                    GidServiceLocator locator = GidServiceLocator.INSTANCE;
                    this.api$delegate = LazyKt.lazy(GidDependencyProvider.GID_AUTH_API_14);
                    return;
                }
            default:
                {
                    GidServiceLocator locator = GidServiceLocator.INSTANCE;
                    this.api$delegate = LazyKt.lazy(KeycloakApiFactories.KEYCLOAK_API);
                    return;
                }
        }
    }

    /**
     * Sets only the account, the token and the lazy storage, auth handler and preferences lookups;
     * api$delegate and apiKind are set by the byte constructor that calls this one.
     */
    public RevokeTokenRequest(String accountId, String token, int marker) {
        this.accountId = accountId;
        this.token = token;
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        this.accountStorage$delegate = LazyKt.lazy(GidDependencyProvider.ACCOUNT_STORAGE_3);
        this.authHandler$delegate = LazyKt.lazy(GidDependencyProvider.AUTH_HANDLER_8);
        this.preferences$delegate = LazyKt.lazy(new IndexedFactory((byte) 9));
    }

    @Override
    public final Object execute() throws IOException, JSONException {
        String str = this.token;
        byte kind = this.apiKind;
        Map map;
        // Kind 0 sends client_id, token and a token_type_hint of access_token, kind 1 sends
        // client_id and token, and any other kind adds client_secret to those two.
        switch (kind) {
            case 0:
                {
                    KeycloakConfig keycloakConfig = getConfig().getKeycloakConfig();
                    String clientId;
                    // A missing Keycloak config or client id sends an empty client_id rather than
                    // failing.
                    if (keycloakConfig == null || (clientId = keycloakConfig.getClientId()) == null) {
                        clientId = "";
                    }
                    map = MapUtils2.mapOf(new EventParam("client_id", clientId), new EventParam("token", str),
                            new EventParam("token_type_hint", "access_token"));
                    break;
                }
            case 1:
                {
                    EventParam[] params = new EventParam[2];
                    String clientId = getConfig().getClientId();
                    params[0] = new EventParam("client_id", clientId);
                    params[1] = new EventParam("token", str);
                    map = MapUtils2.mapOf(params);
                    break;
                }
            default:
                {
                    EventParam[] params = new EventParam[3];
                    String clientId = getConfig().getClientId();
                    params[0] = new EventParam("client_id", clientId);
                    params[1] = new EventParam("token", str);
                    String clientSecret = getConfig().getClientSecret();
                    params[2] = new EventParam("client_secret", clientSecret);
                    map = MapUtils2.mapOf(params);
                    break;
                }
        }
        Lazy api = this.api$delegate;
        // Switches on the same kind as the map, so each API receives the fields built for it.
        switch (kind) {
            case 0:
                {
                    ((KeycloakAuthApi) api.getValue()).revoke(map);
                    break;
                }
            case 1:
                {
                    ((IBackendApi) api.getValue()).revoke(map);
                    break;
                }
            default:
                {
                    ((GidAuthApi) api.getValue()).revoke(map);
                    break;
                }
        }
        // Runs only after revoke returns; if revoke throws, no local state is cleared. Writing
        // null for gid_user_info removes that key, and apply commits the change asynchronously.
        SharedPreferences.Editor edit = ((SharedPreferences) this.preferences$delegate.getValue()).edit();
        edit.putString("gid_user_info", null);
        edit.apply();
        ((IAccountStorage) this.accountStorage$delegate.getValue()).removeAccount(this.accountId);
        ((IGidAuthHandler) this.authHandler$delegate.getValue()).logout();
        // The result is always TRUE; failures reach the caller as exceptions.
        return Boolean.TRUE;
    }
}
