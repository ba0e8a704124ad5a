/*
 * Decides whether a request rejected with 401 should be sent again. f keeps the request only for
 * the first 401 in a response chain. It then logs a breadcrumb comparing the Authorization header
 * value, after StringHelper.withPrefix, with the token from tokenProvider, and reports
 * NoTokenProvidedException if the request carried no header value. Finally it passes the request
 * to ViewModelExtensions.retry; every other case returns null, so no follow-up request is made.
 */
package ru.renritec.dranevik.network.service.authorization;

import unnamed.Context3;
import unnamed.CrashLogger;
import unnamed.NetworkRequest2;
import unnamed.ProxyHolder;
import unnamed.StringHelper;
import unnamed.ViewModelExtensions;
import unnamed.bdb;
import unnamed.d26;
import unnamed.ghb;
import unnamed.jh6;
import unnamed.so0;

public final class TokenAuthenticator implements so0 {
    /**
     * Its target is cast to Context3 on each call to read the current token, and the same holder
     * is handed on to the retry.
     */
    public final ProxyHolder tokenProvider;

    public TokenAuthenticator(ProxyHolder proxyHolder) {
        this.tokenProvider = proxyHolder;
    }

    @Override
    public final NetworkRequest2 f(ghb route, bdb response) {
        NetworkRequest2 networkRequest2 = response.a;
        String withPrefix = null;
        if (response.d == 401) {
            // Count the responses in the chain; give up if a retry was already made.
            int i = 1;
            while (true) {
                response = response.k;
                if (response == null) {
                    break;
                }
                i++;
            }
            // Example: a first 401 has no earlier link, so i stays 1 and the retry goes ahead; a
            // 401 with one earlier link makes i 2 and null is returned.
            if (i > 1) {
                networkRequest2 = null;
            }
        } else {
            networkRequest2 = null;
        }
        if (networkRequest2 == null) {
            return null;
        }
        d26 url = networkRequest2.url;
        String authorizationHeader = networkRequest2.headers.get("Authorization");
        if (authorizationHeader != null) {
            withPrefix = StringHelper.withPrefix("Bearer ", authorizationHeader);
        }
        final String token = ((Context3) this.tokenProvider.target).getToken();
        CrashLogger crashLogger = CrashLogger.INSTANCE;
        StringBuilder sb = new StringBuilder("Получили 401 ошибку. url=");
        sb.append(url);
        sb.append(" tokenFromHeader isNullOrEmpty=");
        sb.append(withPrefix == null || withPrefix.length() == 0);
        sb.append(" localToken isNullOrEmpty=");
        sb.append(token == null || token.length() == 0);
        sb.append("tokens the same = ");
        sb.append(jh6.g(withPrefix, token));
        crashLogger.addBreadcrumb(sb.toString());
        if (withPrefix == null || withPrefix.length() == 0) {
            crashLogger.capture(new NoTokenProvidedException("Не положили токен в запрос ".concat(url.i)));
        }
        return ViewModelExtensions.retry(networkRequest2, this.tokenProvider, true);
    }
}
