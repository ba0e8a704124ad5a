/*
 * Completes an OAuth authorization-code login. execute checks that the stored state matches this
 * request's state, then posts a token form with a code verifier to one of three APIs chosen by
 * flowType. After that it clears the cached user info and the verifier for that state, reports the
 * login and stores the new account. Each dependency is fetched through a SynchronizedLazy holder.
 * execute needs params and apiProvider, which only the constructor taking AuthCodeParams sets.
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
import ru.ralveto.sdk.datalayer.GidAuthApi;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.GidConfigProvider;
import ru.ralveto.sdk.datalayer.IAccountStorage;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.datalayer.IGidAuthHandler;
import ru.ralveto.sdk.datalayer.KeycloakAuthApi;
import ru.ralveto.sdk.objects.GidAccount;
import ru.ralveto.sdk.objects.KeycloakConfig;
import ru.ralveto.sdk.objects.OpenAuthToken;

public final class TokenExchangeRequest extends AbstractRequest {
   public final SynchronizedLazy accountStorageProvider;
   public final SynchronizedLazy authHandlerProvider;
   public final SynchronizedLazy contextProvider;
   public final SynchronizedLazy cipherProvider;
   public final SynchronizedLazy statePrefsProvider;
   public final SynchronizedLazy userInfoPrefsProvider;
   public final SynchronizedLazy handlerProvider;
   /**
    * 0 selects the default auth API form, 1 the backend API, and any other value the form with
    * client_secret sent to the GidAuthApi.
    */
   public byte flowType;
   public SynchronizedLazy apiProvider;
   public AuthCodeParams params;
   public final String authCode;
   public final String state;

   @Override
   public Object execute() throws AuthenticatorException, OperationCanceledException, IOException, JSONException {
      String savedState = ((SharedPreferences)this.statePrefsProvider.getValue()).getString("state", null);
      String state = this.state;
      // A stored state that differs from this request's, such as one left by another login
      // attempt, stops the exchange before any network request.
      if(!Objects2.areEqual(savedState, state)) {
         String message = ((Context)this.contextProvider.getValue()).getString(2131952356);
         Object[] formatArgs = new Object[0];
         message = String.format(message, Arrays.copyOf(formatArgs, formatArgs.length));
         throw new IllegalStateException(message.toString());
      } else {
         byte flowType = this.flowType;
         OpenAuthToken token;
         if(flowType != 0) {
            if(flowType != 1) {
               String clientId = this.params.clientId;
               String redirectUri = this.params.redirectUri;
               // Only this branch sends client_secret. The client id and redirect URI from params
               // are used when set; null falls back to the config client id and the config
               // provider's login redirect URL.
               Map form = MapFactory.mapOf(new NamedValue[]{new NamedValue("code", this.authCode), new NamedValue("state", state), new NamedValue("code_verifier", ((GidCipher)this.cipherProvider.getValue()).verifier(state)), new NamedValue("client_id", clientId == null ? this.getConfig().getClientId() : clientId), new NamedValue("grant_type", this.params.grantType), new NamedValue("redirect_uri", redirectUri == null ? GidConfigProvider.INSTANCE.getLoginRedirectUrl() : redirectUri), new NamedValue("client_secret", this.getConfig().getClientSecret())});
               token = ((GidAuthApi)this.apiProvider.getValue()).authCode(form);
            } else {
               String clientId = this.params.clientId;
               String redirectUri = this.params.redirectUri;
               // This is the same form as the previous branch without client_secret, posted to the
               // backend API.
               Map form = MapFactory.mapOf(new NamedValue[]{new NamedValue("code", this.authCode), new NamedValue("state", state), new NamedValue("code_verifier", ((GidCipher)this.cipherProvider.getValue()).verifier(state)), new NamedValue("client_id", clientId == null ? this.getConfig().getClientId() : clientId), new NamedValue("grant_type", this.params.grantType), new NamedValue("redirect_uri", redirectUri == null ? GidConfigProvider.INSTANCE.getLoginRedirectUrl() : redirectUri)});
               token = ((IBackendApi)this.apiProvider.getValue()).authCode(form);
            }
         } else {
            String codeVerifier = ((GidCipher)this.cipherProvider.getValue()).verifier(state);
            String clientId = this.params.clientId;
            // The client id falls back first to the nested config's client id and then to an empty
            // string, so it is never null here. With no id in params and none in the config, the
            // form sends "".
            if(clientId == null) {
               KeycloakConfig keycloakConfig = this.getConfig().getKeycloakConfig();
               if(keycloakConfig != null) {
                  clientId = keycloakConfig.getClientId();
               }

               if(clientId == null) {
                  clientId = "";
               }
            }

            String redirectUri = this.params.redirectUri;
            Map form = MapFactory.mapOf(new NamedValue[]{new NamedValue("code", this.authCode), new NamedValue("state", state), new NamedValue("code_verifier", codeVerifier), new NamedValue("client_id", clientId), new NamedValue("grant_type", this.params.grantType), new NamedValue("redirect_uri", redirectUri == null ? GidConfigProvider.INSTANCE.getLoginRedirectUrl() : redirectUri)});
            token = ((KeycloakAuthApi)this.apiProvider.getValue()).authCode(form);
         }

         // Every flow marks the token with auth type "public".
         token.setAuthType("public");
         // The stored account and the login call use the config client id, not params.clientId,
         // which only affects the request form.
         String clientId = this.getConfig().getClientId();
         SharedPreferences userInfoPrefs = (SharedPreferences)this.userInfoPrefsProvider.getValue();
         // Cached user info from an earlier account is cleared with apply, which writes in the
         // background.
         userInfoPrefs.edit().putString("gid_user_info", null).apply();
         ((GidCipher)this.cipherProvider.getValue()).clear(state);
         ((IGidAuthHandler)this.authHandlerProvider.getValue()).login(clientId);
         // The new account pairs the config client id with the fresh token and is saved before
         // being returned.
         GidAccount account = new GidAccount(clientId, token);
         ((IAccountStorage)this.accountStorageProvider.getValue()).setAccount(account);
         return account;
      }
   }

   /**
    * Creates only the shared lazy holders; params and apiProvider stay null, so execute relies on
    * the other constructor.
    */
   public TokenExchangeRequest(String authCode, String state) {
      this.authCode = authCode;
      this.state = state;
      GidServiceLocator locator = GidServiceLocator.INSTANCE;
      this.accountStorageProvider = new SynchronizedLazy(AccountStorageProvider.ACCOUNT_STORAGE);
      this.cipherProvider = new SynchronizedLazy(AccountStorageProvider.CIPHER);
      this.handlerProvider = new SynchronizedLazy(AccountStorageProvider.HANDLER);
      new SynchronizedLazy(new LazyRequestValue(this, (byte)0));
      new SynchronizedLazy(new LazyRequestValue(this, (byte)1));
      this.authHandlerProvider = new SynchronizedLazy(AccountStorageProvider.AUTH_HANDLER);
      this.contextProvider = new SynchronizedLazy(AccountStorageProvider.CONTEXT);
      // Two separate preference providers hold the saved login state and the cached user info.
      this.statePrefsProvider = new SynchronizedLazy(new PreferencesProvider((byte)11));
      this.userInfoPrefsProvider = new SynchronizedLazy(new PreferencesProvider((byte)12));
   }

   /**
    * Reads code and state from params, then picks the API holder: 1 is the backend API, 2 is GID
    * auth, and any other value is the default auth API, matching execute's branches for 1, other
    * values and 0.
    */
   public TokenExchangeRequest(AuthCodeParams params, byte flowType) {
      this(params.code, params.state);
      this.params = params;
      this.flowType = flowType;
      GidServiceLocator locator = GidServiceLocator.INSTANCE;
      switch(flowType) {
      case 1:
         this.apiProvider = new SynchronizedLazy(ApiType.BACKEND_API);
         break;
      case 2:
         this.apiProvider = new SynchronizedLazy(ApiType.GID_AUTH_API);
         break;
      default:
         this.apiProvider = new SynchronizedLazy(ServiceFactory.KEYCLOAK_AUTH_API);
      }

   }
}
