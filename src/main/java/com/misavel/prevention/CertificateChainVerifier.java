/*
 * Checks a JSON-serialized JWS and, only if every signature passes, returns its decoded payload.
 * resolve parses the document, loads root certificates from certificateSource and checks that they
 * are in date. It then calls verifyChain once per signature. verifyChain decodes the header's
 * certificate chain, asks the platform trust manager to validate it against those roots, and
 * requires RS256 in the protected header. verifySignature then checks SHA256withRSA over
 * "protected.payload". resolve returns the payload string on success and otherwise returns a
 * ResultWrapper2 holding the error, instead of throwing.
 */
package com.misavel.prevention;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.IndexedLambda;
import unnamed.Json;
import unnamed.CharsetHolder;
import unnamed.Objects2;
import unnamed.JsonSettings;
import unnamed.ResourceUtils;
import unnamed.CloseablesKt;
import unnamed.DelayHelper2;
import unnamed.FailureResult;
import unnamed.ResultWrapper2;
import kotlin.Unit;

public final class CertificateChainVerifier implements KeyResolver {
    /**
     * Stream source for the root certificates; resolve opens it once per call and closes it after
     * parsing.
     */
    public final InputStreamSource certificateSource;
    /**
     * Decoder for the encoded JWS parts: chain entries, protected header, signature and payload.
     */
    public final Decoder2 cipher;
    /**
     * JSON parser used for both the full JWS document and the protected header.
     */
    public final Json json;
    public CertificateChainVerifier(InputStreamSource certificateSource, Decoder2 cipher) {
        certificateSource.getClass();
        cipher.getClass();
        this.certificateSource = certificateSource;
        this.cipher = cipher;
        this.json = ResourceUtils.createJsonInstance(new IndexedLambda((byte) 20));
    }
    /**
     * Turns one chain entry string into certificates. The string is UTF-8 encoded and decoded by
     * cipher with flag false, then parsed. The in-memory stream is closed on both paths, and on
     * failure the original error is rethrown after closing. A single entry yields every
     * certificate its bytes contain.
     */
    public final Collection decodeCertificates(String jwsSignature) throws IOException {
        InputStream byteStream = new ByteArrayInputStream(this.cipher.decodeBytes(jwsSignature.getBytes(CharsetHolder.UTF_8), false));
        try {
            Collection allCertificates = parseCertificates(byteStream);
            CloseablesKt.closeFinally(byteStream, null);
            return allCertificates;
        } catch (Throwable error) {
            CloseablesKt.closeFinally(byteStream, error);
            throw error;
        }
    }
    /**
     * Parses every X.509 certificate in the stream into a new ArrayList of X509Certificate. Any
     * failure, such as a CertificateException, is rethrown unchanged through sneakyThrow, so
     * callers see it without a checked declaration.
     */
    public final Collection parseCertificates(InputStream inputStream) {
        try {
            Collection allCertificates = CertificateFactory.getInstance("X.509").generateCertificates(inputStream);
            allCertificates.getClass();
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(allCertificates, 10));
            Iterator iterator = allCertificates.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return arrayList;
                }
                Object next = iterator.next();
                next.getClass();
                arrayList.add((X509Certificate) next);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }
    /**
     * Validates one signature. Its chain must be in date and must lead to one of the given roots,
     * its protected header must name RS256, and its signature must verify. Any failure is rethrown
     * unchanged.
     */
    public final void verifyChain(JwsPayloadModel jwsPayloadModel, JwsSignatureModel jwsSignatureModel, Collection collection) {
        try {
            ArrayList arrayList = new ArrayList();
            Iterator chainIterator = jwsSignatureModel.getHeader().getCertificateChain().iterator();
            chainIterator.getClass();
            while (chainIterator.hasNext()) {
                Object next = chainIterator.next();
                next.getClass();
                // Every chain entry is decoded and appended in header order, so a multi-entry
                // chain becomes one flat list.
                arrayList.addAll(decodeCertificates((String) next));
            }
            Iterator certificateIterator = arrayList.iterator();
            // checkValidity throws on the first expired or not-yet-valid certificate, which stops
            // the check before any trust test.
            while (certificateIterator.hasNext()) {
                ((X509Certificate) certificateIterator.next()).checkValidity();
            }
            // After reversing, the first decoded certificate sits last; that element is passed as
            // the signing key in the call at the end of this method.
            Collections.reverse(arrayList);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) sets up an empty key store; setCertificateEntry would throw on a store
            // that was never loaded.
            keyStore.load(null);
            Iterator rootIterator = collection.iterator();
            int index = 0;
            while (true) {
                if (!rootIterator.hasNext()) {
                    break;
                }
                Object nextRoot = rootIterator.next();
                int nextIndex = index + 1;
                // Guards the int counter against wrapping; with real root counts it never fires.
                if (index < 0) {
                    DelayHelper2.throwIndexOverflow();
                    throw null;
                }
                X509Certificate rootCertificate = (X509Certificate) nextRoot;
                // Each root gets a unique alias ("root 0", "root 1", ...), so every root stays in
                // the store. Example: the third root is stored as "root 2".
                StringBuilder alias = new StringBuilder("root ");
                alias.append(index);
                keyStore.setCertificateEntry(alias.toString(), rootCertificate);
                index = nextIndex;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Takes the first trust manager the factory returns and casts it to X509TrustManager.
            // checkClientTrusted with auth type "RSA" throws a CertificateException when the chain
            // does not build to a root in keyStore.
            TrustManager trustManager = trustManagerFactory.getTrustManagers()[0];
            trustManager.getClass();
            ((X509TrustManager) trustManager).checkClientTrusted((X509Certificate[]) arrayList.toArray(new X509Certificate[0]), "RSA");
            Json json = this.json;
            // The protected part is decoded to text, then parsed as ProtectedModel.
            String protectedHeader = Decoder2.DefaultImpls.decodeString$default(this.cipher, jwsSignatureModel.getProtectedPart(), false, 2, null);
            json.getClass();
            ProtectedModel protectedModel = (ProtectedModel) json.decodeFromString(protectedHeader, ProtectedModel.Companion.serializer());
            // Only RS256 is accepted; any other alg throws UnsupportedAlgorithm carrying that
            // value. Adding an algorithm would also mean changing the fixed SHA256withRSA in
            // verifySignature.
            if (!Objects2.areEqual(protectedModel.getAlg(), "RS256")) {
                throw new VerificationException.UnsupportedAlgorithm(protectedModel.getAlg());
            }
            verifySignature(jwsPayloadModel, jwsSignatureModel, (Certificate) CollectionUtils.last(arrayList));
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }
    /**
     * Decodes the signature text to bytes, then verifies SHA256withRSA over the still-encoded
     * protected part and payload joined by ".", using the certificate's public key. A mismatch
     * throws the shared InvalidSignature instance.
     */
    public final void verifySignature(JwsPayloadModel jwsPayloadModel, JwsSignatureModel jwsSignatureModel, Certificate certificate) throws VerificationException.InvalidSignature, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Decoder2 decoder = this.cipher;
        byte[] bytes = jwsSignatureModel.getSignature().getBytes(CharsetHolder.UTF_8);
        byte[] signatureBytes = Decoder2.DefaultImpls.decodeBytes$default(decoder, bytes, false, 2, null);
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(certificate);
        StringBuilder signedContent = new StringBuilder();
        signedContent.append(jwsSignatureModel.getProtectedPart());
        signedContent.append(".");
        signedContent.append(jwsPayloadModel.getPayload());
        byte[] signedBytes = signedContent.toString().getBytes(CharsetHolder.UTF_8);
        signature.update(signedBytes);
        if (signature.verify(signatureBytes)) {
            return;
        }
        throw VerificationException.InvalidSignature.instance;
    }
    /**
     * Sets ignoreUnknownKeys so that extra JSON fields do not fail decoding; Unit is returned as
     * the Kotlin lambda result.
     */
    public static final Unit configure(JsonSettings settings) {
        settings.getClass();
        settings.ignoreUnknownKeys = true;
        return Unit.INSTANCE;
    }
    @Override // com.misavel.prevention.KeyResolver
    public Object resolve(String jws) {
        jws.getClass();
        try {
            JwsPayloadModel jwsPayloadModel = (JwsPayloadModel) this.json.decodeFromString(jws, JwsPayloadModel.Companion.serializer());
            if (jwsPayloadModel.getSignatures().isEmpty()) {
                // A document with an empty signature list is rejected before any certificate work.
                throw VerificationException.NoSignatures.instance;
            }
            Object verification;
            try {
                InputStream stream = this.certificateSource.open();
                Collection<X509Certificate> allCertificates;
                try {
                    allCertificates = parseCertificates(stream);
                } catch (Throwable error) {
                    // The root stream is closed whether parsing fails or not; on failure the parse
                    // error is rethrown.
                    CloseablesKt.closeFinally(stream, error);
                    throw error;
                }
                CloseablesKt.closeFinally(stream, null);
                // The roots must also be within their validity period, or the whole call fails.
                Iterator certificateIterator = allCertificates.iterator();
                while (certificateIterator.hasNext()) {
                    ((X509Certificate) certificateIterator.next()).checkValidity();
                }
                Iterator signatureIterator = jwsPayloadModel.getSignatures().iterator();
                signatureIterator.getClass();
                // Every signature must pass; the first failure stops the loop, and later
                // signatures are not checked.
                while (signatureIterator.hasNext()) {
                    Object next = signatureIterator.next();
                    next.getClass();
                    verifyChain(jwsPayloadModel, (JwsSignatureModel) next, allCertificates);
                }
                verification = Unit.INSTANCE;
            } catch (Throwable error) {
                // The failure is captured here, then logged and rethrown below, and the outer
                // catch wraps it again as the return value.
                verification = new ResultWrapper2(error);
            }
            Throwable failure = FailureResult.exceptionOrNull(verification);
            if (failure != null) {
                Logger.log$default(this, "Error: " + failure.getMessage(), null, null, 6, null);
                throw failure;
            }
            // The payload is decoded to text only after all checks have passed.
            return Decoder2.DefaultImpls.decodeString$default(this.cipher, jwsPayloadModel.getPayload(), false, 2, null);
        } catch (Throwable error) {
            return new ResultWrapper2(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original throwable is thrown as it is;
        // the return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
