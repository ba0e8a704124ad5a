/*
 * Keeps login tokens in the Android AccountManager under one fixed account type. Each account
 * stores one auth-token string holding a JSON object that maps keys to serialized OpenAuthToken
 * values. findAccount resolves a login to an account for every other method, and
 * getOrCreateAccount adds the account when it is missing. getToken parses the stored string and
 * returns an entry for the identifier, falling back to the older single-token format. removeToken
 * parses the same string, drops the matching entries and writes the rest back. Reads go through
 * blockingGetAuthToken, so callers must stay off the main thread.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ralveto.sdk.log.GidLogger;
import ru.ralveto.sdk.objects.OpenAuthToken;

public final class AccountStore {
  /**
   * Every lookup and every account created here uses this type, so accounts of other types are
   * never seen.
   */
  private static final String GID_ACCOUNT_TYPE = "ru.ralveto.sdk.account";
  /**
   * Auth-token type under which the whole JSON map of tokens is stored and read.
   */
  private static final String TOKEN_TYPE = "Bearer";

  public final Context context;
  public final AccountManager accountManager;

  /** Account entity. Provides access to tokens. */
  public AccountStore(Context context) {
    this.context = context;
    this.accountManager = AccountManager.get(context);
  }

  /**
   * Returns null when no account of this type exists or none has this exact, case-sensitive name;
   * a null username selects the first account the manager lists.
   */
  public final Account findAccount(String username) {
    Account[] accounts = accountManager.getAccountsByType(GID_ACCOUNT_TYPE);
    if (accounts.length == 0) {
      return null;
    }
    if (username == null) {
      return accounts[0];
    }
    for (Account account : accounts) {
      if (account.name.equals(username)) {
        return account;
      }
    }
    return null;
  }

  /**
   * Returns the existing account for the name or adds a new one with no password and no extras; an
   * empty name gives null, and a null name throws from length().
   */
  public final Account getOrCreateAccount(String username) {
    if (username.length() == 0) {
      return null;
    }
    Account account = findAccount(username);
    if (account != null) {
      return account;
    }
    account = new Account(username, GID_ACCOUNT_TYPE);
    if (!accountManager.addAccountExplicitly(account, null, null)) {
      // Adding also fails when the account appeared in the meantime.
      if (findAccount(account.name) == null) {
        GidLogger.INSTANCE.d("Can't add account " + account + " to AM");
        return null;
      }
    }
    return account;
  }

  /**
   * Returns the token whose key passes jh6.g against identifier, or null when there is no account,
   * no stored string or no qualifying key.
   */
  public final OpenAuthToken getToken(
    String login,
    String identifier
  ) {
    try {
      Account account = findAccount(login);
      if (account != null) {
        // Blocks until the manager answers; false asks it not to show a notification when
        // authentication fails.
        String data = accountManager.blockingGetAuthToken(account, TOKEN_TYPE, false);
        Map<String, OpenAuthToken> tokens;
        if (data != null) {
          try {
            JSONObject tokensJson = new JSONObject(data);
            Iterator<String> keysIt = tokensJson.keys();
            Map<String, OpenAuthToken> result;
            // A LinkedHashMap keeps the JSON key order, so the first qualifying key in that order
            // is the one returned below.
            result = new LinkedHashMap<String, OpenAuthToken>();
            while (keysIt.hasNext()) {
              String key = keysIt.next();
              if (tokensJson.has(key)) {
                OpenAuthToken token = OpenAuthToken.Companion
                  .fromJson(tokensJson.getJSONObject(key));
                result.put(key, token);
              }
            }
            tokens = result;
          } catch (Exception ex) {
            GidLogger.INSTANCE.e("Failed to parse token to map, token with old structure");
            return OpenAuthToken.Companion.fromString(data);
          }

          Set<String> iterable;
          iterable = tokens.keySet();
          for (String tokenKey: iterable) {
            if (jh6.g(tokenKey, identifier)) {
              return tokens.get(tokenKey);
            }
          }
        }
      }
      return null;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rewrites the stored map without the entries whose key passes jh6.g against identifier; the
   * remaining entries are serialized again with toJson and stored under the same token type.
   */
  public final void removeToken(
    String login,
    String identifier
  ) throws AuthenticatorException, OperationCanceledException, IOException, JSONException {
    Account account = findAccount(login);
    Account storedAccount = findAccount(login);
    AccountManager am = accountManager;
    // Stays empty when there is no account, no stored string, an empty string or a string that
    // cannot be parsed; an empty JSON object is then written back.
    Map<String, OpenAuthToken> data = new LinkedHashMap<String, OpenAuthToken>();
    if (storedAccount != null) {
      String token = am.blockingGetAuthToken(storedAccount, TOKEN_TYPE, false);
      if (token != null && token.length() > 0) {
        try {
          JSONObject rawTokens = new JSONObject(token);
          Iterator<String> keysIt = rawTokens.keys();
          Map<String, OpenAuthToken> result;
          result = new LinkedHashMap<String, OpenAuthToken>();
          while (keysIt.hasNext()) {
            String key = keysIt.next();
            if (rawTokens.has(key)) {
              OpenAuthToken converted = OpenAuthToken.Companion
                .fromJson(rawTokens.getJSONObject(key));
              result.put(key, converted);
            }
          }
          data= result;
        } catch (Exception ignored) {
          GidLogger.INSTANCE.e("Failed to parse token to map, token with old structure");
        }
      }
    }
    // Entries whose value parsed to null are dropped along with the matching ones.
    Map<String, OpenAuthToken> filtered = new LinkedHashMap<String, OpenAuthToken>();
    for (String key: data.keySet()) {
      if (!jh6.g(key, identifier)) {
        OpenAuthToken entry = data.get(key);
        if (entry != null) {
          filtered.put(key, entry);
        }
      }
    }
    JSONObject tokens = new JSONObject();
    for (Map.Entry<String, OpenAuthToken> entry: filtered.entrySet()) {
      JSONObject itemJson = OpenAuthToken.Companion.toJson(entry.getValue());
      tokens.put(entry.getKey(), itemJson);
    }
    // setAuthToken replaces the previous string for this account and type with the filtered map.
    am.setAuthToken(account, TOKEN_TYPE, tokens.toString());
  }

  // Rethrows the account manager's checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
