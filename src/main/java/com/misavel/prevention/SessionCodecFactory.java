/*
 * Returns a codec that keeps nothing from its input: toName gives an empty name for any Signal and
 * fromName gives a fresh EmptyIdentifier for any name, so a round trip never returns the original
 * Signal.
 */
package com.misavel.prevention;

public abstract class SessionCodecFactory {
    public static final SessionCodec create() {
        SessionCodec sessionCodec = new SessionCodec() {
            @Override
            public String toName(Signal param1) {
                param1.getClass();
                return "";
            }
            @Override
            public Signal fromName(String param1) {
                param1.getClass();
                return new EmptyIdentifier();
            }
        };
        return sessionCodec;
    }

    /**
     * Signal subtype with no state; each fromName call creates a new one.
     */
    public static final class EmptyIdentifier extends Signal {
    }
}
