/*
 * Adapts an X509Certificate to CertificateSource2 by reading its fields once in the constructor
 * into strings and a list, so the stored fields are never null. Byte-valued fields go through
 * decodeField, which turns them into text with the supplied Encoder2 and falls back to an empty
 * string; only the validity dates are formatted on each call.
 */
package com.misavel.prevention;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.List;

import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import unnamed.FailureResult;

public final class CertificateInfo implements CertificateSource2 {
    public final Encoder2 codec;
    public final X509Certificate certificate;
    public final String serialNumber;
    public final String signature;
    public final String signatureParams;
    public final String tbsCertificate;
    public final String subjectName;
    public final String signatureAlgorithm;
    public final String signatureOid;
    public final List extendedKeyUsage;
    public final String issuerName;

    /**
     * Throws CertificateEncodingException when the to-be-signed bytes cannot be encoded and
     * CertificateParsingException when the extended key usage extension cannot be decoded.
     */
    public CertificateInfo(Encoder2 codec, X509Certificate certificate) throws CertificateEncodingException, CertificateParsingException {
        codec.getClass();
        certificate.getClass();
        this.codec = codec;
        this.certificate = certificate;
        String from = certificate.getSerialNumber().toString();
        from.getClass();
        this.serialNumber = from;
        byte[] sig = certificate.getSignature();
        this.signature = decodeField(sig);
        // getSigAlgParams returns null when the algorithm has no parameters; decodeField maps that
        // to an empty string.
        this.signatureParams = decodeField(certificate.getSigAlgParams());
        this.tbsCertificate = decodeField(certificate.getTBSCertificate());
        String formatSubject = certificate.getSubjectX500Principal().getName();
        this.subjectName = formatSubject == null ? "" : formatSubject;
        String formatAlgo = certificate.getSigAlgName();
        this.signatureAlgorithm = formatAlgo == null ? "" : formatAlgo;
        String formatAlgoOid = certificate.getSigAlgOID();
        this.signatureOid = formatAlgoOid == null ? "" : formatAlgoOid;
        List formatExtUsage = certificate.getExtendedKeyUsage();
        // getExtendedKeyUsage returns null when the extension is absent, stored here as an empty
        // list.
        this.extendedKeyUsage = formatExtUsage == null ? CollectionsKt.emptyList() : formatExtUsage;
        String formatIssuer = certificate.getIssuerX500Principal().getName();
        this.issuerName = formatIssuer != null ? formatIssuer : "";
    }

    /**
     * Encodes the bytes with the codec and reads the result as UTF-8 text; null input or any
     * throwable from the codec yields an empty string, so a bad field never aborts construction.
     */
    public final String decodeField(byte[] input) {
        String decoded = null;
        if (input != null) {
            Object res;
            try {
                byte[] encodedBytes = this.codec.encodeBytes(input, false, false, true);
                res = new String(encodedBytes, Charsets.UTF_8);
            } catch (Throwable t) {
                res = new FailureResult(t);
            }
            decoded = (String) (res instanceof FailureResult ? null : res);
        }
        return decoded == null ? "" : decoded;
    }

    @Override public String getSubjectName() { return subjectName; }
    @Override public String getSerialNumber() { return serialNumber; }
    @Override public List getExtendedKeyUsage() { return extendedKeyUsage; }
    @Override public String getIssuerName() { return issuerName; }
    /**
     * Unlike the other getters, the validity dates are formatted from epoch milliseconds on each
     * call.
     */
    @Override public String getNotAfter() { return DateFormats.INSTANCE.formatWithZone(certificate.getNotAfter().getTime()); }
    @Override public String getNotBefore() { return DateFormats.INSTANCE.formatWithZone(certificate.getNotBefore().getTime()); }
    @Override public String getTbsCertificate() { return tbsCertificate; }
    @Override public String getSignature() { return signature; }
    @Override public String getSignatureParams() { return signatureParams; }
    @Override public String getSignatureOid() { return signatureOid; }
    @Override public String getSignatureAlgorithm() { return signatureAlgorithm; }
}
