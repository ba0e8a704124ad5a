/*
 * Returns an object for an algorithm name, or throws lookup exceptions.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

public interface EngineFactory {
    Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
