/*
 * Encodes a client-info value as two keyed entries through the e49 context: the client type, fixed
 * to o82.ANDROID_FIREBASE whatever the input, and the a field of the input cast to ts0.
 */
package unnamed;

import java.io.IOException;

public final class ClientInfoEncoder implements d49 {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final kv4 CLIENT_TYPE_KEY = kv4.a("clientType");
    public static final kv4 CLIENT_INFO_KEY = kv4.a("androidClientInfo");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        p82 clientInfo = (p82) obj;
        e49 context = (e49) obj2;
        ((ts0) clientInfo).getClass();
        o82 clientType = o82.ANDROID_FIREBASE;
        context.a(CLIENT_TYPE_KEY, clientType);
        qs0 androidClientInfo = ((ts0) clientInfo).a;
        context.a(CLIENT_INFO_KEY, androidClientInfo);
    }
}
