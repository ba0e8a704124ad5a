/*
 * Fetches a Firebase Messaging token and records it. fetchToken starts an RPC for the default
 * sender id with scope "*". On success it hands the token to a new TokenRegistrar carrying the
 * same fields. That registrar's then stores the token in preferences and, for the default app,
 * broadcasts a new-token intent when the token differs from previousToken. then returns a task
 * already completed with the token.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRegistrar implements TaskContinuation {

    public final FirebaseMessaging messaging;

    public final TokenState previousToken;

    public final String senderKey;

    public TokenRegistrar(FirebaseMessaging messaging, String senderKey, TokenState previousToken) {
        this.messaging = messaging;
        this.senderKey = senderKey;
        this.previousToken = previousToken;
    }

    public ParsedMessage fetchToken() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        RpcClient rpcClient = firebaseMessaging.c;
        return rpcClient.startRpc(SenderIds.defaultSenderId((com.google.firebase.a) rpcClient.app), "*", new Bundle())
                .continueWith(new ModeExecutor((byte) 0), new TaggedDispatcher(rpcClient, (byte) 6))
                .onSuccessTask(firebaseMessaging.g, new TokenRegistrar(firebaseMessaging, this.senderKey, this.previousToken));
    }

    @Override
    public ParsedMessage then(Object o) {
        FirebaseMessaging firebaseMessaging = this.messaging;
        String senderKey = this.senderKey;
        TokenState emptyToken = this.previousToken;
        String str = (String) o;
        PrefsCache prefsCacheC = FirebaseMessaging.c(firebaseMessaging.b);
        com.google.firebase.a aVar = firebaseMessaging.a;
        aVar.a();
        // For the app named [DEFAULT] the preference key starts with an empty prefix; for any
        // other app it starts with whatever aVar.d() returns.
        String appIdentifier = "[DEFAULT]".equals(aVar.b) ? "" : aVar.d();
        String appVersion = firebaseMessaging.h.a();
        // Holding the PrefsCache monitor stops concurrent writers from interleaving, and commit
        // writes synchronously before the lock is released.
        synchronized (prefsCacheC) {
            long currentTimeMillis = System.currentTimeMillis();
            String tokenJson;
            try {
                JSONObject object = new JSONObject();
                object.put("token", str);
                object.put("appVersion", appVersion);
                object.put("timestamp", currentTimeMillis);
                tokenJson = object.toString();
            } catch (JSONException e) {
                e.toString();
                tokenJson = null;
            }
            if (tokenJson != null) {
                SharedPreferences.Editor editor = prefsCacheC.prefs.edit();
                // The key has the form "<prefix>|T|<senderKey>|*", and the value is JSON holding
                // the token, appVersion and a millisecond timestamp.
                editor.putString(new StringBuilder(appIdentifier).append("|T|").append(senderKey).append("|*").toString(), tokenJson);
                editor.commit();
            }
        }
        // A token equal to previousToken's value is not broadcast, while a null previousToken
        // always counts as changed; str must be non-null here.
        if (emptyToken == null || !str.equals(emptyToken.tokenValue)) {
            com.google.firebase.a app = firebaseMessaging.a;
            app.a();
            if ("[DEFAULT]".equals(app.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    app.a();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", str);
                new TokenBroadcaster(firebaseMessaging.b).send(intent);
            }
        }
        return ResultFactory.forResult(str);
    }
}
