package com.misavel.prevention;

import java.io.InputStream;

/**
 * Supplies the SDK's root certificate text as a stream (CertificateSource implements it, Defaults holds one,
 * CertificateChainVerifier reads its roots from it -- that left-out file calls it open()).
 */
public interface InputStreamSource {
    InputStream openStream();
}
