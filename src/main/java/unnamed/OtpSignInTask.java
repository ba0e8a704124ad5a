/*
 * Exchanges a phone number, an OTP code and an OTP session id for a token, stores it as an account
 * and logs that account in. The char constructor wires lazy providers for storage, cipher, auth
 * handler, account name and preferences, so each service is resolved only when execute first reads
 * it. The byte constructor runs it first, then records mode and chooses the auth API lookup.
 * execute builds the request map, adds fields that depend on the SDK API version, calls authOtp,
 * then saves the account and token, clears cached user info and the cipher state, and notifies the
 * auth handler.
 */
package unnamed;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.ApiVersion;
import ru.ralveto.sdk.GidDictionary;
import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.KfpManager;
import ru.ralveto.sdk.datalayer.GidAuthApi;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.GidClientConfigProvider;
import ru.ralveto.sdk.datalayer.GidStorage;
import ru.ralveto.sdk.datalayer.IAccountStorage;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.datalayer.IGidAuthHandler;
import ru.ralveto.sdk.datalayer.LiteRequestsHelper;
import ru.ralveto.sdk.objects.GidAccount;
import ru.ralveto.sdk.objects.OpenAuthToken;

public final class OtpSignInTask extends ApiRequestBase {
   /**
    * Zero adds client_secret and calls the API as GidAuthApi. Non-zero omits the secret and casts
    * to IBackendApi. Only the byte constructor sets it, so otherwise it stays 0.
    */
   public byte mode;
   /**
    * Assigned only by the byte constructor. The char constructor leaves it null.
    */
   public SynchronizedLazy authApiProvider;
   public final String phone;
   public final String otp;
   public final String otpSid;
   public final SynchronizedLazy accountStorageProvider;
   public final SynchronizedLazy cipherProvider;
   public final SynchronizedLazy authHandlerProvider;
   public final SynchronizedLazy accountNameProvider;
   public final SynchronizedLazy prefsProvider;

   /**
    * The char parameter only selects this overload and is never read.
    */
   public OtpSignInTask(String phone, String otp, String otpSid, char overloadTag) {
      this.phone = phone;
      this.otp = otp;
      this.otpSid = otpSid;
      GidServiceLocator locator = GidServiceLocator.INSTANCE;
      this.accountStorageProvider = new SynchronizedLazy(ServiceLookups.accountStorage);
      this.cipherProvider = new SynchronizedLazy(ServiceLookups.cipher);
      this.authHandlerProvider = new SynchronizedLazy(ServiceLookups.authHandler);
      // The account-name provider receives this task so it can read task state when resolved.
      this.accountNameProvider = new SynchronizedLazy(new AccountNameProvider(this, (byte) 22));
      this.prefsProvider = new SynchronizedLazy(new PreferencesProvider((byte) 4));
   }

   @Override
   public Object execute(Map params) throws AuthenticatorException, OperationCanceledException, IOException,
         JSONException {
      // Clears info saved for this phone before the request is built.
      LiteRequestsHelper.INSTANCE.clearSavedInfo(this.phone);
      SynchronizedLazy storage = this.storageProvider;
      SynchronizedLazy cipher = this.cipherProvider;
      // Mode 0 also sends the client secret
      EventParam[] entries = new EventParam[this.mode == 0 ? 11 : 10];
      entries[0] = new EventParam("phone", this.phone);
      entries[1] = new EventParam("otp", this.otp);
      entries[2] = new EventParam("otp_sid", this.otpSid);
      entries[3] = new EventParam("scope", this.getConfig().getScope());
      entries[4] = new EventParam("grant_type", "sdk_otp");
      // The cipher derives the code verifier from the client config state. The same state is
      // cleared after the login succeeds.
      entries[5] = new EventParam("code_verifier", ((GidCipher)cipher.getValue()).verifier(GidClientConfigProvider.INSTANCE.getClientConfig().getState()));
      entries[6] = new EventParam("app_id", ((GidStorage)storage.getValue()).appId());
      entries[7] = new EventParam("device_id", ((GidStorage)storage.getValue()).deviceId());
      entries[8] = new EventParam("client_id", this.getConfig().getClientId());
      entries[9] = new EventParam("v", GidDictionary.INSTANCE.getApiVersion());
      if (this.mode == 0) {
         entries[10] = new EventParam("client_secret", this.getConfig().getClientSecret());
      }
      // A mutable map, so the version-specific fields below can be added.
      Map requestParams = MapUtils2.mutableMapOf(entries);
      // Any SDK API version other than API_1 adds only cid. API_1 instead adds device_tag, a fixed
      // bn of 10 and the client state. Both branches take the value from the same device tag.
      if (GidSdk.INSTANCE.getApiVersion() != ApiVersion.API_1) {
         ((GidStorage)storage.getValue()).getClass();
         requestParams.put("cid", KfpManager.INSTANCE.getDeviceTag());
      } else {
         ((GidStorage)storage.getValue()).getClass();
         requestParams.putAll(
            MapUtils2.mapOf(
               new EventParam[]{
                  new EventParam("device_tag", KfpManager.INSTANCE.getDeviceTag()),
                  new EventParam("bn", 10),
                  new EventParam("state", GidClientConfigProvider.INSTANCE.getClientConfig().getState())
               }
            )
         );
      }

      SynchronizedLazy accountName = this.accountNameProvider;
      OpenAuthToken token;
      if (this.mode == 0) {
         token = ((GidAuthApi)this.authApiProvider.getValue()).authOtp(requestParams, params);
      } else {
         token = ((IBackendApi)this.authApiProvider.getValue()).authOtp(requestParams, params);
      }
      // The token is marked as auth type "lite" before it is wrapped in the account.
      token.setAuthType("lite");
      GidAccount account = new GidAccount((String)accountName.getValue(), token);
      IAccountStorage accountStorage = (IAccountStorage)this.accountStorageProvider.getValue();
      // The account is registered under its name before its token is set.
      accountStorage.addAccount((String)accountName.getValue());
      accountStorage.setToken((String)accountName.getValue(), account.getToken());
      SharedPreferences.Editor editor = ((SharedPreferences)this.prefsProvider.getValue()).edit();
      // Storing null under gid_user_info removes that key. apply commits the edit to disk
      // asynchronously.
      editor.putString("gid_user_info", null);
      editor.apply();
      ((GidCipher)this.cipherProvider.getValue()).clear(GidClientConfigProvider.INSTANCE.getClientConfig().getState());
      ((IGidAuthHandler)this.authHandlerProvider.getValue()).login((String)accountName.getValue());
      // The handler is notified only after storage and cleanup are done, and the new account is
      // then returned.
      return account;
   }

   public OtpSignInTask(String phone, String otp, String otpSid, byte mode) {
      // Runs the char constructor first so the shared providers exist before mode and the API
      // provider are set.
      this(phone, otp, otpSid, '\0');
      this.mode = mode;
      GidServiceLocator locator = GidServiceLocator.INSTANCE;
      // Mode 1 uses the backend API lookup, and every other mode uses the auth API lookup.
      if (mode == 1) {
         this.authApiProvider = new SynchronizedLazy(ServiceLookups.backendApi);
      } else {
         this.authApiProvider = new SynchronizedLazy(AuthServiceLookups.authApi);
      }
   }
}
