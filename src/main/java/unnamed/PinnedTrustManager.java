/*
 * Trust manager that defers to the platform's default X509 trust manager. When the platform
 * rejects a server chain, it falls back to public-key pins. The constructor picks the first
 * X509ExtendedTrustManager from the default factory. Every checkServerTrusted overload routes to
 * verifyChain, while client checks go straight to the platform manager. Each pin is "sha256/"
 * followed by the base64 of the SHA-256 digest of a certificate's encoded public key.
 */
package unnamed;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Set;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

import ru.renritec.network.compositetrustmanager.EmptyCertificateChainException;
import ru.renritec.network.compositetrustmanager.InvalidChainException;

public final class PinnedTrustManager extends X509ExtendedTrustManager {

    /**
     * Expected pin strings, matched by exact Set.contains against the computed form.
     */
    public final Set pins;
    /**
     * First X509ExtendedTrustManager from the default factory; it checks every chain before any
     * pin is consulted.
     */
    public final X509ExtendedTrustManager platformTrustManager;

    // When the platform rejects the chain, accept it if a certificate's public key matches a pin
    // and the part of the chain below it validates against that certificate.
    public final void verifyChain(X509Certificate[] x509CertificateArr, String str, Socket socket, SSLEngine sSLEngine) throws CertificateException {
        try {
            PKIXParameters pKIXParameters;
            CertPathValidatorException e;
            // A null or empty chain is rejected before the platform is asked.
            if (x509CertificateArr == null || x509CertificateArr.length == 0) {
                throw new EmptyCertificateChainException();
            }
            try {
                // The socket overload wins over the engine overload, and the two-argument check
                // runs only when both are null; any platform acceptance returns immediately.
                if (socket != null) {
                    this.platformTrustManager.checkServerTrusted(x509CertificateArr, str, socket);
                    return;
                }
                if (sSLEngine != null) {
                    this.platformTrustManager.checkServerTrusted(x509CertificateArr, str, sSLEngine);
                    return;
                } else {
                    this.platformTrustManager.checkServerTrusted(x509CertificateArr, str);
                    return;
                }
            } catch (CertificateException e2) {
                // Scans from the leaf at index 0 upward for the first certificate whose key hash
                // is pinned. If none matches, i becomes -1 and the platform's own exception is
                // rethrown.
                int length = x509CertificateArr.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    }
                    Certificate certificate = x509CertificateArr[i];
                    certificate.getClass();
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    byte[] digest = messageDigest.digest(certificate.getPublicKey().getEncoded());
                    okio.ByteString byteString = okio.ByteString.EMPTY;
                    digest.getClass();
                    if (this.pins.contains("sha256/" + okio.ByteString.of(digest).base64())) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i == -1) {
                    throw e2;
                }
                // If the leaf itself is pinned (i is 0), only its validity period is checked.
                // Otherwise certificates 0 to i-1 are validated as a PKIX path whose only trust
                // anchor is the pinned certificate, with revocation off. For [leaf, intermediate,
                // root] with the intermediate pinned, i is 1 and the path holds just the leaf.
                X509Certificate x509Certificate = x509CertificateArr[i];
                if (i != 0) {
                    CertPath certPath = CertificateFactory.getInstance("X.509").generateCertPath(ArrayUtils.asList(x509CertificateArr).subList(0, i));
                    TrustAnchor trustAnchor = new TrustAnchor(x509Certificate, null);
                    pKIXParameters = new PKIXParameters(java.util.Collections.singleton(trustAnchor));
                    pKIXParameters.setRevocationEnabled(false);
                    try {
                        CertPathValidator.getInstance("PKIX").validate(certPath, pKIXParameters);
                        return;
                    } catch (CertPathValidatorException e3) {
                        e = e3;
                        // A path validation failure is wrapped in InvalidChainException.
                        throw new InvalidChainException(e);
                    }
                }
                x509Certificate.checkValidity();
            }
        } catch (Throwable undeclared) {
            // Everything caught here is rethrown unchanged, including checked exceptions such as
            // NoSuchAlgorithmException that the method does not declare.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        this.platformTrustManager.checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        verifyChain(x509CertificateArr, str, null, null);
    }

    @Override
    public final java.security.cert.X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, so no accepted issuers are listed.
        return new java.security.cert.X509Certificate[0];
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str, Socket socket) throws CertificateException {
        verifyChain(x509CertificateArr, str, socket, null);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str, Socket socket) throws CertificateException {
        this.platformTrustManager.checkClientTrusted(x509CertificateArr, str, socket);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str, SSLEngine sSLEngine) throws CertificateException {
        verifyChain(x509CertificateArr, str, null, sSLEngine);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str, SSLEngine sSLEngine) throws CertificateException {
        this.platformTrustManager.checkClientTrusted(x509CertificateArr, str, sSLEngine);
    }

    public PinnedTrustManager(Set set) throws KeyStoreException, NoSuchAlgorithmException {
        this.pins = set;
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        trustManagers.getClass();
        ArrayList arrayList = new ArrayList();
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509ExtendedTrustManager) {
                arrayList.add(trustManager);
            }
        }
        // Throws NoSuchElementException if the factory yields no X509ExtendedTrustManager.
        this.platformTrustManager = (X509ExtendedTrustManager) kotlin.collections.CollectionsKt.first(arrayList);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
