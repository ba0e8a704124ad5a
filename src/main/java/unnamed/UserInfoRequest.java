/*
 * Returns the signed-in user's info, served from a SharedPreferences cache or fetched from the API
 * and then cached. It needs a current account with a non-blank, unexpired access token and an ID
 * token that parses to a non-blank id; otherwise it returns null. Collaborators sit behind
 * SynchronizedLazy holders, so none is created until execute first asks for it. Any exception
 * while reading, fetching or storing is logged and gives a null result.
 */
package unnamed;

import android.content.SharedPreferences;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.businesslayer.AbstractRequest;
import ru.ralveto.sdk.datalayer.IAccountStorage;
import ru.ralveto.sdk.datalayer.IGidApi;
import ru.ralveto.sdk.datalayer.TokenParser;
import ru.ralveto.sdk.log.GidLogger;
import ru.ralveto.sdk.objects.GidAccount;
import ru.ralveto.sdk.objects.GidToken;
import ru.ralveto.sdk.objects.OpenAuthToken;
import ru.ralveto.sdk.objects.UserInfo;

public final class UserInfoRequest extends AbstractRequest {
   public final SynchronizedLazy accountStorageProvider;
   public final SynchronizedLazy tokenParserProvider;
   public final SynchronizedLazy apiProvider;
   public final SynchronizedLazy preferences;

   public UserInfoRequest() {
      GidServiceLocator locator = GidServiceLocator.INSTANCE;
      ServiceFactory accountStorage = ServiceFactory.ACCOUNT_STORAGE;

      this.accountStorageProvider = new SynchronizedLazy(accountStorage);
      this.tokenParserProvider = new SynchronizedLazy(ServiceFactory.TOKEN_PARSER_ALT);
      this.apiProvider = new SynchronizedLazy(ServiceFactory.GID_API_ALT);
      this.preferences = new SynchronizedLazy(new LazyInitializer((byte)23));
   }

   @Override
   public final UserInfo execute() {
      UserInfo info;
      label57: {
         SynchronizedLazy prefs = this.preferences;
         GidAccount account = ((IAccountStorage)this.accountStorageProvider.getValue()).getCurrentAccount();
         if(account != null) {
            OpenAuthToken token = account.getToken();
            // A blank or expired access token returns null without any network call.
            if(!StringUtils.isBlank(token.getAccessToken()) && !token.isExpired()) {
               GidToken idToken = ((TokenParser)this.tokenParserProvider.getValue()).parseToken(token.getIdToken());
               String id;
               if(idToken != null) {
                  id = idToken.getId();
               } else {
                  id = null;
               }

               // A null or blank id also returns null.
               if(id != null && !StringUtils.isBlank(id)) {
                  try {
                     // Cached user info is reused; otherwise it is fetched and stored.
                     String cached = ((SharedPreferences)prefs.getValue()).getString("gid_user_info", (String)null);
                     if(cached != null) {
                        // If decoding yields null, the check below falls through to a fresh fetch.
                        info = UserInfo.Companion.decodeUserInfo(cached);
                     } else {
                        info = null;
                     }

                     if(info == null) {
                        info = ((IGidApi)this.apiProvider.getValue()).requestUserInfo(token.getAccessToken());
                        String encoded = UserInfo.Companion.encodeUserInfo(info);
                        SharedPreferences.Editor editor = ((SharedPreferences)prefs.getValue()).edit();
                        // Stored under the same key that is read above; apply writes in the
                        // background, so the result is returned before it is saved.
                        editor.putString("gid_user_info", encoded);
                        editor.apply();
                        return info;
                     }

                     return info;
                  } catch (Exception e) {
                     GidLogger.INSTANCE.e("User info request failed", e);
                     // Leaving the labelled block reaches the shared null return.
                     break label57;
                  }
               }
            }
         }
      }

      // Reached from every failed check and from the catch.
      info = null;
      return info;
   }
}
