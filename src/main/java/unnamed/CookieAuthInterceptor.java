/*
 * Network interceptor whose kind byte picks one of four rewrites over the payload object. Kind 0
 * swaps the request for a proxied version, and kind 1 appends every map entry as a query
 * parameter. Kind 2 turns the jwt and refreshToken cookies of the response into a JSON body, and
 * any other kind sets the User-Agent header. Every branch calls proceed on the chain node exactly
 * once. The request or response it builds there is what comes back from convert.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CookieAuthInterceptor implements ValueMapper3 {
    public final byte kind;
    public final Object payload;

    /**
     * Fixes kind 2, so the payload is a ResourceParser. Only this constructor null-checks its
     * argument.
     */
    public CookieAuthInterceptor(ResourceParser resourceParser) {
        this.kind = 2;
        resourceParser.getClass();
        this.payload = resourceParser;
    }

    /**
     * The caller must pair the kind with a payload of the matching type, because convert0 casts
     * the payload by kind. Kind 0 needs a ProxyHolder, kind 1 a Map, kind 2 a ResourceParser and
     * any other kind a String.
     */
    public CookieAuthInterceptor(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    private final Response convert0(Node2 node2) {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                NetworkRequest2 e = node2.request;
                NetworkRequest2 proxied = ViewModelExtensions.withProxy(e, (ProxyHolder) obj, false);
                // When no proxied request is produced, the original request goes on unchanged.
                if (proxied == null) {
                    proxied = e;
                }
                return node2.proceed(proxied);
            case 1:
                NetworkRequest2 e2 = node2.request;
                WebUrlBuilder urlBuilder = e2.url.newBuilder();
                ((Map) obj).forEach((new BoundFunctionReference(2, urlBuilder, WebUrlBuilder.class, "addQueryParameter", "addQueryParameter(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/HttpUrl$Builder;", 8))::invoke);
                WebUrl url = urlBuilder.build();
                RequestBuilder2 builder = e2.newBuilder();
                builder.url = url;
                return node2.proceed(new NetworkRequest2(builder));
            case 2:
                Response response = node2.proceed(node2.request);
                String jwtToken = getCookieValue(response, "jwt");
                // The body is replaced only when a jwt cookie exists. The refresh token may still
                // be null inside the model.
                if (jwtToken != null) {
                    String refreshToken = getCookieValue(response, "refreshToken");
                    String json = ((ResourceParser) obj).toJson(new TokenModel(jwtToken, refreshToken));
                    BodyContent defaultBody = BodyContents.DEFAULT_BODY;
                    ContentType defaultType = ContentTypes.DEFAULT_TYPE;
                    BodyContent body = BodyFactory.create(json, ContentTypeParser.parse("application/json; charset=utf-8"));
                    ResponseBuilder responseBuilder = response.newBuilder();
                    responseBuilder.body = body;
                    response = responseBuilder.build();
                }
                return response;
            default:
                RequestBuilder2 requestBuilder = node2.request.newBuilder();
                requestBuilder.header("User-Agent", (String) obj);
                return node2.proceed(new NetworkRequest2(requestBuilder));
        }
    }

    @Override
    public final Response convert(Node2 node2) {
        return convert0(node2);
    }

    /**
     * Takes the first Set-Cookie header whose text begins with the name and splits it on
     * semicolons. It then takes the first segment beginning with the name and drops the name plus
     * one character. For "jwt=abc; Path=/" and the name jwt, the first segment "jwt=abc" matches
     * and yields "abc". Null is returned when there are no Set-Cookie headers, no header starts
     * with the name or no segment does.
     */
    public static String getCookieValue(Response response, String str) {
        Object obj;
        Object obj2;
        response.getClass();
        List list = response.headers.values("Set-Cookie");
        // An empty header list is treated the same as a missing one.
        if (((Collection) list).isEmpty()) {
            list = null;
        }
        if (list != null) {
            Iterator it = ((Iterable) list).iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (StringUtils.startsWith((String) obj, str, false)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            String str3 = (String) obj;
            if (str3 != null) {
                Iterator it2 = ((Iterable) StringUtils.split(str3, new String[]{";"}, 6)).iterator();
                while (true) {
                    if (it2.hasNext()) {
                        obj2 = it2.next();
                        if (StringUtils.startsWith((String) obj2, str, false)) {
                            break;
                        }
                    } else {
                        obj2 = null;
                        break;
                    }
                }
                String str4 = (String) obj2;
                if (str4 != null) {
                    // The +1 skips the "=" between the cookie name and its value.
                    return str4.substring(str.length() + 1);
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
