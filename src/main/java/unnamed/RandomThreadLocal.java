/*
 * Gives each thread its own lazily created value, chosen by the kind byte: 0 yields a plain
 * Random, 1 a SecureRandom, and any other kind Boolean.FALSE. For kind 1 it first tries SHA1PRNG
 * from the provider that Tink's ConscryptUtil returns. Next it tries a Conscrypt provider loaded
 * by reflection, and last it falls back to the default SecureRandom.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Object> {
    /**
     * Fixed at construction, so one instance always produces one kind of value.
     */
    public final byte kind;

    public RandomThreadLocal(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            case 1:
                SecureRandom secureRandom = null;
                Provider provider = com.google.crypto.tink.internal.ConscryptUtil.providerOrNull();
                if (provider != null) {
                    try {
                        secureRandom = SecureRandom.getInstance("SHA1PRNG", provider);
                    } catch (GeneralSecurityException e) {
                        // Ignore
                    }
                }
                if (secureRandom == null) {
                    Provider provider2 = null;
                    try {
                        // Reflection avoids a compile-time link. Any Throwable, including a
                        // missing class, leaves provider2 null.
                        provider2 = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider", new Class[0]).invoke(null, new Object[0]);
                    } catch (Throwable th) {
                        // Ignore failure to load/initialize Conscrypt. We only want it
                        // if it's available/initializable.
                    }
                    if (provider2 != null) {
                        try {
                            secureRandom = SecureRandom.getInstance("SHA1PRNG", provider2);
                        } catch (GeneralSecurityException e2) {
                            // Ignore
                        }
                    }
                    if (secureRandom == null) {
                        secureRandom = new SecureRandom();
                    }
                }
                // Drawing one long before returning makes the generator seed itself on the thread
                // that creates it, before the value is first used.
                secureRandom.nextLong();
                return secureRandom;
            default:
                return Boolean.FALSE;
        }
    }
}
