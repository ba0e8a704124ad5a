/*
 * Read-only view of a certificate's names, serial number, extended key usage, encoded to-be-signed
 * part and validity bounds, the latter both as text and as milliseconds.
 */
package com.misavel.prevention;

import java.util.List;

public interface CertificateData {
    public long getNotBeforeMillis();

    public String getSubjectName();

    public String getSerialNumber();

    public String getIssuerName();

    public List getExtendedKeyUsage();

    public String getNotAfter();

    public long getNotAfterMillis();

    public String getTbsCertificate();
}
