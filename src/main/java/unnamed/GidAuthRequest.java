/*
 * Finishes an authorization exchange. It checks that the state saved in preferences matches the
 * expected one, has a subclass turn request parameters into a token, then records the login and
 * stores the resulting account. Its dependencies sit in SynchronizedLazy holders built in the
 * constructor, so none is obtained until execute first reads it. Subclasses supply
 * buildRequestParams and createToken, which execute calls in that order, and only after the state
 * check passes.
 */
package unnamed;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.businesslayer.AbstractRequest;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.IAccountStorage;
import ru.ralveto.sdk.datalayer.IGidAuthHandler;
import ru.ralveto.sdk.objects.GidAccount;
import ru.ralveto.sdk.objects.OpenAuthToken;

public abstract class GidAuthRequest extends AbstractRequest {

    /**
     * Chooses the preference key for the state check and is set on the created token.
     */
    public final String authType;
    public final SynchronizedLazy accountStorage$delegate;
    public final SynchronizedLazy gidCipher$delegate;
    public final SynchronizedLazy appContext$delegate;
    public final SynchronizedLazy dataStorage$delegate;
    public final SynchronizedLazy sharedPreferences$delegate;
    public final SynchronizedLazy infoPreferences$delegate;
    public final SynchronizedLazy authHandler$delegate;
    public final String clientSecret;
    /**
     * Compared with the saved state, and used as the key when the cipher entry is cleared.
     */
    public final String expectedState;

    public GidAuthRequest(String clientSecret, String expectedState, String authType) {
        this.clientSecret = clientSecret;
        this.expectedState = expectedState;
        this.authType = authType;
        GidServiceLocator gidSdkLocator = GidServiceLocator.INSTANCE;
        {
        	GidDependencyProvider initializer = GidDependencyProvider.ACCOUNT_STORAGE_12;
        	this.accountStorage$delegate = new SynchronizedLazy(initializer);
        	GidDependencyProvider initializer2 = GidDependencyProvider.AUTH_HANDLER_16;
        	this.authHandler$delegate = new SynchronizedLazy(initializer2);
        	GidDependencyProvider initializer3 = GidDependencyProvider.CONTEXT_18;
        	this.appContext$delegate = new SynchronizedLazy(initializer3);
        	PreferencesProvider initializer4 = new PreferencesProvider((byte) 6);
        	this.sharedPreferences$delegate = new SynchronizedLazy(initializer4);
        	PreferencesProvider initializer5 = new PreferencesProvider((byte) 7);
        	this.infoPreferences$delegate = new SynchronizedLazy(initializer5);
        	GidDependencyProvider initializer6 = GidDependencyProvider.CIPHER_21;
        	this.gidCipher$delegate = new SynchronizedLazy(initializer6);
        	GidDependencyProvider initializer7 = GidDependencyProvider.STORAGE_23;
        	this.dataStorage$delegate = new SynchronizedLazy(initializer7);
        } 
    }

    /**
     * Receives the map returned by buildRequestParams; execute sets authType on the returned token
     * before storing it.
     */
    public abstract OpenAuthToken createToken(Map map) throws IOException, JSONException;

    @Override
    public final Object execute() throws AuthenticatorException, OperationCanceledException, IOException, JSONException {
        String stateKey;
        // The anchor-to-anchor flow reads its saved state from a different key than every other
        // auth type.
        if (Objects2.areEqual(this.authType, "anchor-to-anchor")) {
            stateKey = "state_anchor";
        } else {
            stateKey = "state";
        }
        String stateValue = ((SharedPreferences) this.sharedPreferences$delegate.getValue()).getString(stateKey, null);
        // Stops before any token request when the saved state differs from expectedState; the
        // message is an app string resource formatted with no arguments.
        if (!Objects2.areEqual(stateValue, this.expectedState)) {
            String message = ((Context) this.appContext$delegate.getValue()).getString(2131952356);
            throw new IllegalStateException(String.format(message, Arrays.copyOf(new Object[0], 0)).toString());
        }
        // Read before the token request; the same client id is used for login and for the stored
        // account.
        String clientId = getConfig().getClientId();
        OpenAuthToken authToken = createToken(buildRequestParams());
        authToken.setAuthType(this.authType);
        {
            // The steps below run only after a token was created: the saved user info is cleared,
            // the cipher entry for expectedState is cleared, login is recorded, and then the new
            // account is stored and returned.
            SharedPreferences.Editor sharedValue = ((SharedPreferences) this.infoPreferences$delegate.getValue()).edit();
            sharedValue.putString("gid_user_info", null);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            sharedValue.apply();
            ((GidCipher) this.gidCipher$delegate.getValue()).clear(this.expectedState);
            ((IGidAuthHandler) this.authHandler$delegate.getValue()).login(clientId);
            GidAccount accountData = new GidAccount(clientId, authToken);
            ((IAccountStorage) this.accountStorage$delegate.getValue()).setAccount(accountData);
            return accountData;
        }
    }

    /**
     * Its result goes straight to createToken, so an exception thrown here ends execute before any
     * stored data changes.
     */
    public abstract Map buildRequestParams() throws IOException, JSONException;
}
