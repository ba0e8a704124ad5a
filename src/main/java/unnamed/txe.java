/*
 * Declares a single method that takes and returns an X509Certificate.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface txe {

    X509Certificate a(X509Certificate certificate);
}
