/*
 * Creates a KeyResolver as a CertificateChainVerifier, built from the defaults' default
 * implementation and the given decoder, after rejecting null for either input.
 */
package com.misavel.prevention;

public abstract class WrapperFactory {

    public static final KeyResolver createWrapper(Defaults defaults, Decoder2 decoder) {
        defaults.getClass();
        decoder.getClass();
        return new CertificateChainVerifier(defaults.getDefaultImpl(), decoder);
    }
}
