package com.misavel.prevention;

import java.util.List;

/**
 * One signing certificate of the app as the signature event reports it: every value as text, extended key usage as
 * a list. Written from its implementer (CertificateInfo) and its reader (AppSignatureEvent).
 */
public interface CertificateSource2 {
    String getSerialNumber();

    String getSignature();

    String getTbsCertificate();

    String getSubjectName();

    String getIssuerName();

    String getSignatureParams();

    String getSignatureAlgorithm();

    String getSignatureOid();

    String getNotBefore();

    String getNotAfter();

    List getExtendedKeyUsage();
}
