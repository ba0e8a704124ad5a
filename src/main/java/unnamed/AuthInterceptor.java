/*
 * Decides whether a request rejected with a 401 should be retried with a token. f skips requests
 * already marked by addAuthHeader, takes the request's own auth scheme or falls back to
 * tokenProvider, and reads the token the request carried. It then logs a breadcrumb that hides
 * header values and blocks on TokenValidationContinuation, whose result (a new request or null) is
 * returned. addAuthHeader writes a token into a copy of a request and tags the copy, so a request
 * built by it is not retried again by f.
 */
package unnamed;

import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.exceptions.NoTokenProvidedException;

public final class AuthInterceptor implements so0 {
    public final HttpClient client;
    public final NotCollapsible tokenProvider;
    public final zr8 tokenHolder;

    public AuthInterceptor(HttpClient httpClient, NotCollapsible scheme) {
        CrashLogger crashLogger = CrashLogger.INSTANCE;

        this.client = httpClient;
        this.tokenProvider = scheme;
        this.tokenHolder = as8.a();
    }

    /**
     * Ordinal 0 writes an Authorization header and ordinal 1 a Cookie header, each after removing
     * the old header so the value is replaced rather than duplicated; e.g. token "abc" gives
     * "Bearer abc" or "jwt=abc". Any other ordinal ends in throwNoWhenBranchMatched.
     */
    public static NetworkRequest2 addAuthHeader(NetworkRequest2 request, AuthScheme scheme, String token) {
        NetworkRequestBuilder builder = request.toBuilder();
        // This marker tag is the first thing f checks, so a request passed through here gets null
        // from f on a later 401, which stops endless retries.
        builder.tag(PreferencesSerializer.class, new PreferencesSerializer((byte) 0));

        switch (scheme.type.ordinal()) {
            case 0: // Bearer
                builder.headers.remove("Authorization");
                builder.addHeader("Authorization", "Bearer ".concat(token));
                break;
            case 1: // Cookie
                builder.headers.remove("Cookie");
                builder.addHeader("Cookie", "jwt=".concat(token));
                break;
            default:
                Assertions.throwNoWhenBranchMatched();
                return null;
        }
        return new NetworkRequest2(builder);
    }

    @Override
    public final NetworkRequest2 f(ghb route, bdb response) {
        CrashLogger crashLogger = CrashLogger.INSTANCE;
        NetworkRequest2 originalRequest = response.a;

        Object authTag = originalRequest.tag(PreferencesSerializer.class);
        d26 url = originalRequest.url;
        ms5 headers = originalRequest.headers;

        // A tagged request was already built by addAuthHeader, so it is not retried again.
        if (authTag != null) {
            return null;
        }

        // A scheme attached to the request wins; tokenProvider is only the default.
        AuthScheme scheme = MapUtils.findScheme(originalRequest);
        if (scheme == null) {
            scheme = this.tokenProvider;
        }

        // With isAuthEnabled set, f returns null and the 401 is not retried.
        if (scheme.isAuthEnabled) {
            return null;
        }

        // tokenToUse is the token this request sent, taken from the header matching the scheme and
        // passed through StringHelper.withPrefix with the prefix addAuthHeader writes; it stays
        // null when that header is absent.
        String tokenToUse;
        int index = scheme.type.ordinal();
        if (index == 0) { // Bearer
            String authHeader = headers.a("Authorization");
            if (authHeader != null) {
                authHeader = StringHelper.withPrefix("Bearer ", authHeader);
            }
            tokenToUse = authHeader;
        } else if (index == 1) { // Cookie
            String cookieHeader = headers.a("Cookie");
            if (cookieHeader != null) {
                cookieHeader = StringHelper.withPrefix("jwt=", cookieHeader);
            }
            tokenToUse = cookieHeader;
        } else {
            Assertions.throwNoWhenBranchMatched();
            return null;
        }

        // A missing token is only recorded as an exception report; the flow continues and the
        // continuation receives null.
        if (tokenToUse == null) {
            StringBuilder sb = new StringBuilder("Fatal exception. Отсутствует токен в запросе ");
            sb.append(url);
            crashLogger.recordException(new NoTokenProvidedException(sb.toString()));
        }

        // The header values carry the token, so only their presence is logged
        String authLogHeader = headers.a("Authorization") != null ? "<hidden>" : null;
        String cookieLogHeader = headers.a("Cookie") != null ? "<hidden>" : null;
        Object bodyResult;

        // The 1024 argument bounds the body read; any Throwable is wrapped in xdb so a failed read
        // does not abort f, and the breadcrumb then shows "empty".
        try {
            bodyResult = response.d(1024L).g();
        } catch (Throwable throwable) {
            bodyResult = new xdb(throwable);
        }
        Object bodyString = bodyResult instanceof xdb ? "empty" : bodyResult;

        StringBuilder sb = new StringBuilder("\n               Получили 401 ошибку.\n               url=");
        sb.append(url);
        sb.append(".\n               AuthorizationHeader=");
        sb.append(authLogHeader);
        sb.append(".\n               CookieHeader=");
        sb.append(cookieLogHeader);
        sb.append(".\n               body=");
        sb.append(bodyString);
        sb.append("\n            ");

        crashLogger.addBreadcrumb(Strings.trimIndent(sb.toString()));

        // runBlocking holds the calling thread until the continuation completes.
        TokenValidationContinuation continuation = new TokenValidationContinuation(this, tokenToUse, originalRequest, scheme, null);
        return (NetworkRequest2) AnimationSpecs.runBlocking(dc4.a, continuation);
    }
}
