/*
 * Pairs a check of whether an SSLSocket matches with creation of an okhttp SocketAdapter for it;
 * creation may throw NoSuchMethodException.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SslSocketAdapterFactory {
    boolean matchesSocket(SSLSocket sSLSocket);

    okhttp3.internal.platform.android.SocketAdapter createSocketAdapter(SSLSocket sSLSocket) throws NoSuchMethodException;
}
