/*
 * Holds shared defaults created once at class load: a CertificateSource exposed as the
 * InputStreamSource default, and access to Holder's shared instance.
 */
package com.misavel.prevention;


public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final InputStreamSource defaultImpl;
    public static final int getDefaultSize = 8;

    static {
        CertificateSource defaultImpl2 = new CertificateSource();
        defaultImpl = defaultImpl2;
    }

    public final InputStreamSource getDefaultImpl() {
        return defaultImpl;
    }

    public static final Holder getDefaultInstance() {
        return Holder.INSTANCE;
    }
}
